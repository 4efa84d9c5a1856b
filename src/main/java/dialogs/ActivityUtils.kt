package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import java.lang.ref.WeakReference

/**
 * Activity helpers shared by the screens: the blocking progress dialog shown while an API call runs,
 * the activity currently in front, and opening a product's details.
 */
object ActivityUtils {

    private var current: WeakReference<Activity>? = null

    /** The activity that last registered itself as current, if it is still alive. */
    @JvmStatic
    val currentActivity: Activity?
        get() = current?.get()

    /** Registers the activity as the current one and gives it back. */
    @JvmStatic
    fun <T : Activity> prepare(activity: T): T {
        current = WeakReference(activity)
        return activity
    }

    @JvmStatic
    fun <T : Activity> setup(activity: T): T = prepare(activity)

    @JvmStatic
    fun <T : Activity> setupActivity(activity: T): T = prepare(activity)

    @JvmStatic
    fun <T : Activity> setCurrentActivity(activity: T): T = prepare(activity)

    /**
     * A dialog with only a spinner that the user can't dismiss; not yet shown (callers call show()
     * when the request starts and dismiss() when the answer arrives).
     */
    @JvmStatic
    fun createProgressDialog(activity: Context?): AlertDialog {
        val context = requireNotNull(activity) { "no activity to show the dialog in" }
        val frame = FrameLayout(context)
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        frame.setPadding(pad, pad, pad, pad)
        frame.addView(ProgressBar(context), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return AlertDialog.Builder(context)
            .setView(frame)
            .setCancelable(false)
            .create()
    }

    @JvmStatic
    fun createLoadingDialog(context: Context?): AlertDialog = createProgressDialog(context)

    @JvmStatic
    fun createDialog(context: Context?): AlertDialog = createProgressDialog(context)

    @JvmStatic
    fun createLoader(context: Context?): AlertDialog = createProgressDialog(context)

    /** As createProgressDialog, and shown at once. */
    @JvmStatic
    fun showProgressDialog(context: Context?): AlertDialog = createProgressDialog(context).also { it.show() }

    @JvmStatic
    fun showLoadingDialog(context: Context?): AlertDialog = showProgressDialog(context)

    /**
     * Opens the product details screen for the product (the id travels as the String extra
     * "product_id", as the list adapters send it); flags are added to the Intent.
     */
    @JvmStatic
    fun openProductDetails(productId: Any?, flags: Int, activity: Activity) {
        val intent = Intent()
            .setClassName(activity, "com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity")
            .putExtra("product_id", "" + productId)
        if (flags != 0) intent.addFlags(flags)
        activity.startActivity(intent)
    }
}
