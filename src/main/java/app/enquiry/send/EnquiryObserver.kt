/*
 * Observes LiveData for the same dialog form. With action 0, values are status codes from the
 * enquiry submission; with any other action, they are a loading flag that switches between the
 * shimmer loader and the content.
 */
package app.enquiry.send

import app.supplier.ContactSupplierDialogBinding
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.listeners3.PasswordFormBinding

class EnquiryObserver(private val form: PasswordFormBinding, private val action: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (action) {
            0 -> onChangedSubmitResponse(data as Int?)
            else -> onChangedLoading(data as Boolean?)
        }
    }

    private fun onChangedSubmitResponse(res: Int?) {
        Log.d("SendEnqFD_Acme\$123", "submitEnquiryResponseLiveData Observed:$res")
        // 200 restores the content and closes the dialog, while 400 and 500 only restore the
        // content. Any other code, or null, changes nothing.
        when (res) {
            200 -> {
                form.showContent()
                // Throws if the shared static bottomSheetDialog is null.
                PasswordFormBinding.bottomSheetDialog!!.dismiss()
            }
            400 -> {
                form.showContent()
            }
            500 -> {
                form.showContent()
            }
        }
    }

    private fun onChangedLoading(isLoading: Boolean?) {
        Log.d("SendEnqFD_Acme\$123", "sendEnquiryV3Loading Observed:$isLoading")
        // A null value throws because of !!.
        if (isLoading!!) {
            (form.binding as ContactSupplierDialogBinding).loaderLayout.visibility = View.VISIBLE
            (form.binding as ContactSupplierDialogBinding).contentScrollView.visibility = View.GONE
            (form.binding as ContactSupplierDialogBinding).shimmerLayout.shimmer.startShimmer()
        } else {
            form.showContent()
        }
    }
}
