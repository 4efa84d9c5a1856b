/*
 * Reacts to LiveData updates for the send-enquiry screen, with caseId deciding how the untyped
 * value is cast and applied to SendEnquiryFragment. A value of the wrong type for its case throws
 * on the cast.
 */
package app.enquiry.send2

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.inquiry.model.BaseResponse

class EnquiryObserver(private val fragment: SendEnquiryFragment, private val caseId: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when(caseId){
            0->{//submitEnquiryResponseLiveData
                val responseCode = o as Int?
                Log.d("SendEnqFD_Mvk$123","submitEnquiryResponseLiveData Observed:$responseCode")
                // Only 200 dismisses the shared static bottomSheet. 400 and 500 hide progress and
                // re-enable submit, leaving the form open for another try, and any other code or
                // null changes nothing.
                if (responseCode==200){
                    fragment.binding.actionButton.isEnabled = true
                    fragment.hideProgress()
                    SendEnquiryFragment.bottomSheet!!.dismiss()
                }else if (responseCode==400) {
                    fragment.hideProgress()
                    fragment.binding.actionButton.isEnabled = true
                }else if (responseCode==500) {
                    fragment.hideProgress()
                    fragment.binding.actionButton.isEnabled = true
                }

            }
            1->{//sendEnquiryV3Loading
                val loading = o as Boolean
                Log.d("SendEnqFD_Mvk$123","sendEnquiryV3Loading Observed:$loading")
                // While loading is true, the scrolling form is hidden and footerLayout with its
                // shimmer is shown in its place.
                if (loading) {
                    fragment.binding.apply {
                        footerLayout.visibility = View.VISIBLE
                        contentScroll.visibility = View.GONE
                        panelBinding.loadingView.startShimmer()
                    }
                }else{
                    fragment.hideProgress()
                }
            }
            else->{
                // Stores the dropdown response on the fragment, then calls setupDropDowns.
                val response = o as BaseResponse
                fragment.hideProgress()
                fragment.productEnquiryDropDownsResponse = response
                fragment.setupDropDowns()
            }
        }
    }

}
