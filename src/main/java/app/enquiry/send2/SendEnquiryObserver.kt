/*
 * Reacts to observed values for the enquiry sheet, with the branch chosen by an action code fixed
 * at construction. Code 0 takes a submission result code, 1 a loading flag, and any other code a
 * dropdown response. Result and response values end the loading state through hideProgress. A
 * response is stored on the fragment before setupDropDowns runs, because that method reads it back
 * through the lateinit property.
 */
package app.enquiry.send2

import android.util.Log
import android.view.View
import android.widget.Toast
import app.inquiry.model.BaseResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.lifecycle.Observer

class SendEnquiryObserver(
    private val fragment: SendEnquiryFragment,
    private val action: Int
    ) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {

        when (action) {
            // Result code of the enquiry submission
            0 -> {
                // t may be null, and null fails every check below. Only 200 closes the sheet. 400,
                // 500, 404 or null all show the same toast.
                val responseCode = t as Int?
                Log.d(
                    "SendEnqFDM_Mvk\$123",
                    "submitEnquiryResponseLiveData Observed:$responseCode"
                )
                // Every failure path re-enables the button, hides the progress and shows the same
                // message. Only the 500 path writes an extra log line.
                if (responseCode == null || responseCode != 200) {
                    val activity = fragment.activity
                    if (responseCode == null || responseCode != 400) {
                        if (responseCode == null || responseCode != 500) {
                            fragment.hideProgress()
                            fragment.getBinding().actionButton.setEnabled(true)

                            Toast.makeText(
                                activity,
                                "Something went wrong, try again", Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            fragment.hideProgress()
                            fragment.getBinding().actionButton.setEnabled(true)
                            Log.d(
                                "SendEnqFDM_Mvk\$123",
                                "submitEnquiryResponseLiveData Observed:$responseCode"
                            )
                            Toast.makeText(
                                activity,
                                "Something went wrong, try again", Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        fragment.hideProgress()
                        fragment.getBinding().actionButton.setEnabled(true)

                        Toast.makeText(
                            activity,
                            "Something went wrong, try again", Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // On 200 the sheet is dismissed through bottomSheetHolder with !!, which
                    // throws if no dialog is held.
                    fragment.getBinding().actionButton.setEnabled(true)
                    fragment.hideProgress()
                    (fragment.bottomSheetHolder as BottomSheetDialog?)!!.dismiss()
                }
            }

            // Loading state of the enquiry submission
            1 -> {
                // The cast is to a non-null Boolean, so a null value throws here.
                val isLoading = t as Boolean
                Log.d("SendEnqFDM_Mvk\$123", "sendEnquiryV3Loading Observed:$isLoading")
                if (isLoading){
                    // While loading, the footer with the shimmer replaces the scrolling content
                    // until false arrives.
                    fragment.getBinding().footerLayout.visibility = View.VISIBLE
                    fragment.getBinding().contentScroll.visibility = View.GONE
                    fragment.getBinding().panelBinding.loadingView.startShimmer()
                }else{
                    fragment.hideProgress()
                }
            }
            else -> {
                // The value is stored first because setupDropDowns reads
                // productEnquiryDropDownsResponse, and reading it before it is set would throw.
                val getProductEnquiryResponse = t as BaseResponse
                fragment.hideProgress()
                fragment.productEnquiryDropDownsResponse = getProductEnquiryResponse
                fragment.setupDropDowns()
            }
        }


    }
}
