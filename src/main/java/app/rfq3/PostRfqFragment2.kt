/*
 * Shows a post-RFQ screen. onCreateView inflates post_rfq_fragment2, checks that ten child views
 * exist and builds the binding holder. onViewCreated then fills in the shared title, underlines
 * the "RFQ" text and attaches RfqPostClickListener to four views with actions 0 to 3. Those
 * listeners either finish the host or set showRfqList on the PostRfqActivity view model through
 * baseActivity, so the host must be a PostRfqActivity. Order matters: binding is set in
 * onCreateView and baseActivity in onViewCreated, and both must be set before any listener runs.
 */
package app.rfq3

import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.auth.BuyerBaseActivity
import app.binding2.ViewBindingHolder
import dialogs.ActivityUtils
import app.logging.ErrorLogger
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity

/**
 * A simple [Fragment] subclass.
 */
class PostRfqFragment2 : Fragment() {

    companion object {
        /**
         * One value shared by every instance. It is read only once, in onViewCreated, so it must
         * be set before the view is created, and later changes don't reach a screen already shown.
         */
        var title = ""
        private const val TAG = "PostRfqFragSuc_Mvk\$123"
    }
    
    /**
     * Assigned only at the end of onCreateView, once every required child is found; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBindingHolder
    /**
     * Set at the start of onViewCreated; RfqPostClickListener casts it to PostRfqActivity for
     * actions 1 and 3.
     */
    lateinit var baseActivity: BuyerBaseActivity

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {

            // If this cast fails, the catch below takes over before any text or listener is set,
            // so the screen stays unwired.
            baseActivity = activity as BuyerBaseActivity

            (binding.certificates as TextView).text = title
            (binding.preferences as ImageView).setOnClickListener(RfqPostClickListener(this,0))
            (binding.queue as TextView).text = Html.fromHtml("<u>RFQ</u>", Html.FROM_HTML_MODE_LEGACY)

            (binding.queue as TextView).setOnClickListener(
                RfqPostClickListener( this, 1)
            )


            (binding.key as Button).setOnClickListener(RfqPostClickListener( this, 2))
            (binding.separator as Button).setOnClickListener(RfqPostClickListener( this, 3))

        } catch (e: java.lang.Exception) {
            // Logs and swallows the failure under the same text as TAG; nothing is rethrown.
            ErrorLogger.logException(e, "PostRfqFragSuc_" + "Mvk$" + "123", "onViewCreated")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        // Not caught: this throws if the host isn't a PostRfqActivity.
        ActivityUtils.setupActivity(this@PostRfqFragment2.activity as PostRfqActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.post_rfq_fragment2, container, false)
        // Each required child is checked in turn; the id of the first missing one is reported.
        var id = R.id.btn_close
        val closeButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_close)
        if (closeButton != null) {
            id = R.id.btn_view_rfq
            val viewRfqButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_view_rfq)
            if (viewRfqButton != null) {
                id = R.id.iv_back
                val backImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
                if (backImage != null) {
                    id = R.id.iv_success
                    // Only checked for presence. This view, like ll_content, ll_buttons, rl_header
                    // and tv_message, is not passed to the holder.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_success) != null) {
                        id = R.id.ll_content
                        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_content) != null) {
                            id = R.id.ll_buttons
                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_buttons) != null) {
                                id = R.id.rl_header
                                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_header) != null) {
                                    id = R.id.tv_rfq
                                    val rfqText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rfq)
                                    if (rfqText != null) {
                                        id = R.id.tv_title
                                        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                        if (titleText != null) {
                                            id = R.id.tv_message
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_message) != null) {
                                                // The layout's root must be a RelativeLayout or this
                                                // cast throws.
                                                val root = view as RelativeLayout
                                                binding = ViewBindingHolder(root, closeButton, viewRfqButton, backImage,
                                                    rfqText, titleText, 14)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that child's id. For
        // example, a missing tv_title leaves id = R.id.tv_title, and the message ends with its
        // full package:id/tv_title name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")
    }

}
