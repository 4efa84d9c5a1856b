/*
 * Carries out one of five click actions, chosen by the action number fixed when the listener is
 * built. Action 0 pushes the loaded product name into the view model, and action 1 starts a
 * catalog load for the seller. Action 2 opens the chat screen, action 3 opens the first enquiry
 * dialog, and any other value asks the view model to refresh. The product data comes from the
 * activity's productDetailsResponse or from DataHolder.selectedFilter, so these must be filled
 * before the click.
 */
package app.productdetails.callbacks

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.lifecycle.liveData

import app.coroutines.IoDispatchers
import app.feedback.ApiResponseHandler
import app.listeners.ObserverWrapper
import app.loader2.loadCatalog
import app.network.Resource
import app.message.ChatRoomDto
import app.model.company.CompanyRequest
import app.network.AppPreferences

import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.google.gson.Gson

import data.DataHolder

private const val TAG = "ProDetNewAct_Mvk\$123"

class ProductDetailsClickHandler(
    val activity: ProductDetailsNewActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Click handler to pass the product name to the view model
                activity.viewModel?.nameLiveData?.setValue(activity.productDetailsResponse?.productDetails?.name)
            }
            1 -> {
                // Click handler to request the seller's catalog details
                try {
                    // The seller id is parsed from a string. A null id gives null and skips the
                    // request, while a non-numeric id throws NumberFormatException, which the
                    // catch below logs, so the click then does nothing.
                    val sellerId = activity.productDetailsResponse?.productDetails?.sellerId?.let { Integer.parseInt(it) }
                    val token = AppPreferences.getAccessToken(activity)
                    // A catalog request is sent only when there is both an access token and a
                    // numeric seller id.
                    if (token != null && sellerId != null) {
                        val companyRequest = CompanyRequest()
                        companyRequest.companyId = sellerId
                        activity.viewModel?.let {
                            // The liveData builder runs loadCatalog on the IO dispatcher once
                            // observed, and the result reaches the observer only while the
                            // activity's lifecycle is active. Each click builds a new LiveData and
                            // observer.
                            liveData<Resource<Any?>>(IoDispatchers.IO) { loadCatalog(it, token, companyRequest) }.observe(
                                activity,
                                ObserverWrapper(6, ApiResponseHandler(activity, 3))
                            )
                        }
                    }
                } catch (e: Exception) {
                    // The exception is serialised with Gson so its fields appear in the debug log.
                    Log.d(TAG, "Exception: : ${Gson().toJson(e)}")
                }
            }
            2 -> {
                // Click handler to open the chat with the seller's company
                val chatRoomFilter = ChatRoomDto()
                // String concatenation turns a missing filter or id into the text "null" rather
                // than a Kotlin null.
                chatRoomFilter.companyId = "" + DataHolder.selectedFilter?.productDetails?.accountId
                chatRoomFilter.userId = "" + DataHolder.selectedFilter?.productDetails?.sellerId
                chatRoomFilter.companyLogo = DataHolder.selectedFilter?.companyDetails?.sellerCompanyLogo
                chatRoomFilter.companyName = DataHolder.selectedFilter?.companyDetails?.companyName
                // The chat screen is given its filter through DataHolder.rfqFilterState, not the
                // intent, so this must be stored before startActivity.
                DataHolder.rfqFilterState = chatRoomFilter
                val i = Intent(activity, ChattingActivityNew::class.java)
                activity.startActivity(i)
                activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
            }
            3 -> {
                // Click handler to open the Enquiry Form
                val pinCode = DataHolder.user?.userPincode
                activity.showEnquiryFormStep1Dialog(false, null)
            }
            else -> {
                // Runs for every action number other than 0 to 3.
                activity.viewModel?.refreshLiveData?.setValue(true)
            }
        }

    }
}
