/*
 * The RFQ success screen. onCreateView inflates the layout and checks that every required child
 * view exists. It then builds the binding from the root, the two buttons and the icon.
 * onViewCreated then attaches a RfqSuccessClickListener to each of those three views. This order
 * matters because binding is set only in onCreateView.
 */
package app.rfq3

import app.logging.ErrorLogger
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import app.ui.binding.RfqSuccessBinding
import com.raldarel.melsalia.R

@SuppressLint("StaticFieldLeak")
class RfqSuccessFragment : Fragment() {
    /**
     * Reading this before onCreateView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RfqSuccessBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If binding were unset, the exception is logged here and the three views get no
        // listeners.
        try {
            binding.iconImage.setOnClickListener(RfqSuccessClickListener(this, 0))
            binding.firstButton.setOnClickListener(RfqSuccessClickListener(this, 1))
            binding.secondButton.setOnClickListener(RfqSuccessClickListener(this, 2))
        } catch (e: Exception) {
            ErrorLogger.logError(e, "RfqSuccessFrag_Mvk\$123", "onViewCreated")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container is not changed and the returned view is added by
        // the caller.
        val view: View =
            layoutInflater.inflate(R.layout.new_fragment_rfq_success, container, false)
        // Every required child view is checked in turn; i holds the id that is missing
        var i = 2131361977
        // Ten views are checked, but only the two buttons and the icon are kept for the binding.
        val firstButton: Button? = view.findViewById(2131361977)
        if (firstButton != null) {
            i = 2131361982
            val secondButton: Button? = view.findViewById(2131361982)
            if (secondButton != null) {
                i = 2131362228
                if (view.findViewById<RelativeLayout>(2131362228) != null) {
                    i = 2131362495
                    val iconImage: ImageView? = view.findViewById(2131362495)
                    if (iconImage != null) {
                        i = 2131362802
                        if (view.findViewById<LinearLayoutCompat>(2131362802) != null) {
                            i = 2131363212
                            if (view.findViewById<RelativeLayout>(2131363212) != null) {
                                i = 2131364011
                                if (view.findViewById<TextView>(2131364011) != null) {
                                    i = 2131364095
                                    if (view.findViewById<TextView>(2131364095) != null) {
                                        i = 2131364113
                                        if (view.findViewById<TextView>(2131364113) != null) {
                                            // The root of the layout must be a RelativeLayout, or
                                            // this cast throws ClassCastException.
                                            val layout = view as RelativeLayout
                                            binding = RfqSuccessBinding(
                                                layout, firstButton, secondButton, iconImage
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns i into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }
}
