package app.supplier

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.ui.binding.ShimmerListBinding
import com.raldarel.melsalia.R
import views.ViewFinder

/**
 * Views of the contact-supplier sheet (layout contact_supplier_sheet) that BuyerBaseActivity opens from a
 * product or company page, as it and the sheet's handlers in app.enquiry.send read them. The note and the
 * send button are read under two names each (noteInput/descriptionInput, button/sendButton), and so are the
 * scroll view and the loader's shimmer block (PasswordFormBinding.showContent reads contentScroll and loaderBinding).
 */
class ContactSupplierDialogBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val companyImage: ImageView,
    @JvmField val companyNameView: TextView,
    @JvmField val productNameLabel: TextView,
    @JvmField val productNameInput: EditText,
    @JvmField val productNameError: TextView,
    @JvmField val descriptionInput: EditText,
    @JvmField val descriptionError: TextView,
    @JvmField val sendButton: Button,
    @JvmField val contentScrollView: NestedScrollView,
    @JvmField val loaderLayout: RelativeLayout,
    @JvmField val shimmerLayout: ShimmerListBinding
) {
    @JvmField val noteInput: EditText = descriptionInput
    @JvmField val button: Button = sendButton
    @JvmField val contentScroll: NestedScrollView = contentScrollView
    @JvmField val loaderBinding: ShimmerListBinding = shimmerLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContactSupplierDialogBinding =
            bind(inflater.inflate(R.layout.contact_supplier_sheet, null, false))

        /** Looks each view up in turn; the first one missing is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): ContactSupplierDialogBinding {
            val ids = intArrayOf(
                R.id.companyImage, R.id.companyNameView, R.id.productNameLabel, R.id.productNameInput,
                R.id.productNameError, R.id.descriptionInput, R.id.descriptionError, R.id.sendButton,
                R.id.contentScrollView, R.id.loaderLayout, R.id.shimmerLayout
            )
            val views = ids.map { id ->
                ViewFinder.findChildViewById(rootView, id)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            }
            return ContactSupplierDialogBinding(
                rootView as RelativeLayout, views[0] as ImageView, views[1] as TextView, views[2] as TextView,
                views[3] as EditText, views[4] as TextView, views[5] as EditText, views[6] as TextView,
                views[7] as Button, views[8] as NestedScrollView, views[9] as RelativeLayout,
                ShimmerListBinding.bind(views[10])
            )
        }
    }
}
