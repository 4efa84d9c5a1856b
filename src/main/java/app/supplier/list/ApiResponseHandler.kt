/*
 * Routes a network Resource result into shared AppData state, acting as a function object so it
 * can be passed wherever a callback taking a Resource is expected. The mode chosen at construction
 * picks one of two branches. Each branch logs the whole resource as JSON and stores the payload in
 * AppData only on SUCCESS with a status of 200, leaving the stored value untouched otherwise. Any
 * exception in a branch, such as a failed cast, is caught and passed to ErrorLogger.
 */
package app.supplier.list

import android.util.Log
import app.logging.ErrorLogger
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.newdesign.CategoryListResponse
import app.inquiry.model.BaseResponse
import com.google.gson.Gson
import data.AppData

/**
 * Handler for API responses that differ only by logging message
 * and data storage location.
 *
 * @param mode 0 handles the enquiry dropdown response, any other value the main category response
 */
class ApiResponseHandler(private val mode: Int) : (Resource<*>?) -> Unit {
    override fun invoke(resource: Resource<*>?) {
        when (mode) {
            0 ->
                try {
                    if (resource != null) {
                        Log.d(
                            "NewHome_Mvk\$123",
                            "callGetEnquiryFromDropDownsValuesApi :Response:" + Gson().toJson(resource)
                        )
                        if (resource.status == ResourceStatus.SUCCESS) {
                            // The cast is nullable, so null data skips storing without error, but
                            // data of another type throws ClassCastException into the catch below.
                            val baseResponse: BaseResponse? = resource.data as BaseResponse?
                            if (baseResponse != null) {
                                if (baseResponse.status == 200) {
                                    AppData.enquiryDropDowns = baseResponse
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e, "NewHome_Mvk\$123", "callGetEnquiryFromDropDownsValuesApi:Res")
                }
            else ->
                try {
                    if (resource != null) {
                        Log.d(
                            "NewHome_Mvk\$123",
                            "Response:"+Gson().toJson(resource)
                        )

                        if (resource.status == ResourceStatus.SUCCESS) {
                            // Here the not-null assertion makes null data throw, which the catch
                            // logs instead of skipping. The status is compared as the string
                            // "200", while the dropdown branch compares a number.
                            val categoryListResponse: CategoryListResponse = resource.data!! as CategoryListResponse
                            if (categoryListResponse.status == "200") {
                                AppData.mainCategories = categoryListResponse
                            } else if (categoryListResponse.status == "400") {

                            }
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e, "NewHome_Mvk\$123", "getMainCategoriesV2")
                }

        }
    }

    companion object {
        /**
         * Each instance holds only its mode, so one instance of each can serve every call.
         */
        val dropDownHandler = ApiResponseHandler(0)
        val categoryHandler = ApiResponseHandler(1)
    }
}
