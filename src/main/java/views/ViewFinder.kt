package views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The view look-ups of the hand-written bindings: each finds the view with the id among the
 * descendants of root (root itself excluded), as ViewBindings.findChildViewById does, and answers
 * null when there is none, so the bind code can report the first missing id. The plain forms give a
 * View for the caller to cast; the typed forms (findChildViewById<T>) give the type asked for.
 */
object ViewFinder {

    @JvmStatic
    @JvmName("findChildViewByIdTyped")
    fun <T : View> findChildViewById(root: View?, id: Int): T? =
        if (root == null) null else ViewBindings.findChildViewById<T>(root, id)

    @JvmStatic
    fun findChildViewById(root: View?, id: Int): View? = findChildViewById<View>(root, id)

    @JvmStatic
    @JvmName("findViewTyped")
    fun <T : View> findView(root: View?, id: Int): T? = findChildViewById<T>(root, id)

    @JvmStatic
    fun findView(root: View?, id: Int): View? = findChildViewById<View>(root, id)

    @JvmStatic
    fun <T : View> findById(root: View?, id: Int): T? = findChildViewById<T>(root, id)

    @JvmStatic
    fun find(root: View?, id: Int): View? = findChildViewById<View>(root, id)

    @JvmStatic
    fun findChild(root: View?, id: Int): View? = findChildViewById<View>(root, id)

    @JvmStatic
    fun findChildById(root: View?, id: Int): View? = findChildViewById<View>(root, id)

    @JvmStatic
    fun findChildView(root: View?, id: Int): View? = findChildViewById<View>(root, id)

    /** A trace line tagged with the class of the owner (a screen's view model) that wrote it. */
    @JvmStatic
    fun log(owner: Any?, message: String?) {
        Log.d(owner?.javaClass?.simpleName ?: "ViewFinder", message ?: "")
    }

    /** The drawable drawn into a bitmap of its own size (1x1 when it has none). */
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
