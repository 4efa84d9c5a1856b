/*
 * Acts as a callback whose behaviour is fixed by kind. Kinds 0 and 1 take a Boolean and, when it
 * is true, select the company tab (index 1) or the product tab (index 0) and set the matching
 * search type. Any other kind takes a Resource and drives the call bottom sheet by its status.
 * Loading shows the sheet, an error dismisses it and logs the message, and a success whose code is
 * not 200 dismisses it and shows the response message. Exceptions in that path are logged, not
 * rethrown.
 */
package app.listing.ui

import android.util.Log
import android.widget.Toast
import app.network.Resource
import app.network.Status
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import app.logging.ErrorLogger
import response.MessageResponse

class ProductListingResultHandler(
    private val activity: ProductListingActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Boolean value makes this cast throw, and nothing in this branch
                // catches it.
                if (value as Boolean) {
                    val tab: TabLayout.Tab? = activity.binding.tabLayout.getTabAt(1)
                    activity.binding.tabLayout.selectTab(tab, true)
                    activity.searchType = "company"
                }
            }
            1 -> {
                if (value as Boolean) {
                    val tab: TabLayout.Tab? = activity.binding.tabLayout.getTabAt(0)
                    activity.binding.tabLayout.selectTab(tab, true)
                    activity.searchType = "product"
                }
            }
            else -> {
                // A null resource is ignored.
                val resource = value as Resource<*>?
                if (resource != null) {
                    try {
                        when (resource.status) {
                            Status.LOADING -> {
                                try {
                                    // The dialog is kept on the activity so the error and success
                                    // branches can dismiss it later.
                                    activity.bottomSheetDialog = activity.showCallDialog()
                                } catch (e: Exception) {
                                    ErrorLogger.logError(e, "PrdLingAct_Mvk\$123", "makeCallApi")
                                }
                            }
                            Status.ERROR -> {
                                try {
                                    activity.bottomSheetDialog?.dismiss()
                                    ErrorLogger.logError(null, "PrdLingAct_Mvk\$123", "---> ${resource.message}")
                                } catch (e: Exception) {
                                    ErrorLogger.logError(e, "PrdLingAct_Mvk\$123", "makeCallApi")
                                }
                            }
                            Status.SUCCESS -> {
                                try {
                                    val res = resource.data as MessageResponse?
                                    res?.let {
                                        Log.d("PrdLingAct_Mvk\$123", "Call Res:${Gson().toJson(res)}")
                                        // A missing success code counts as a failure; with 200 the
                                        // sheet stays open.
                                        if (it.success == null || it.success != 200) {
                                            activity.bottomSheetDialog?.dismiss()
                                            // A null responseMessage is shown as the text null
                                            // because of the string concatenation.
                                            Toast.makeText(activity, "" + res.responseMessage, Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                } catch (e: Exception) {
                                    ErrorLogger.logError(e, "PrdLingAct_Mvk\$123", "makeCallApi")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, "PrdLingAct_Mvk\$123", "makeCallApi")
                    }
                }
            }
        }
    }
}
