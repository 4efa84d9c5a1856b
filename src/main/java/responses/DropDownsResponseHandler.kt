package responses

import android.util.Log
import app.inquiry.model.BaseResponse
import app.network.Resource
import app.network.ResourceStatus
import com.google.gson.Gson
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import data.AppData

/**
 * Answer to the RFQ form's dropdown request (PostRfqActivity.loadDropDowns). A 200 answer is
 * kept in AppData, so later forms reuse it without a request, and handed to the form through the
 * view model; any other answer is only logged. [home] tells whether the request page asked (true)
 * or the form itself (false); the kind only tells the callers apart.
 */
class DropDownsResponseHandler(
    private val activity: PostRfqActivity,
    private val home: Boolean,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val resource = value as Resource<*>? ?: return
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                val response = resource.data as BaseResponse?
                Log.d(TAG, "getProductEnquiryDropDowns Res:" + Gson().toJson(response) + " home:" + home)
                if (response != null && response.status == 200) {
                    AppData.productEnquiryDropDownsResponseModel = response
                    AppData.optionsResponse = response
                    AppData.rfqOptionsResponse = response
                    AppData.baseResponse = response
                    activity.getViewModel().dropDownsResponse.value = response
                }
            }
            ResourceStatus.ERROR -> Log.d(TAG, "getProductEnquiryDropDowns ERROR:" + resource.message)
            ResourceStatus.LOADING -> {}
        }
    }

    companion object {
        private const val TAG = "PostRfqAct_Mvk\$123"
    }
}
