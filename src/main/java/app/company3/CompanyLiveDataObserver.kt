/*
 * Observes two LiveData streams for the company details screen, and actionId picks the role. Role
 * 0 takes the loaded CompanyDetails, stores its profile and seller details on the activity, and
 * shows the status button only when buyerSellerStatus is "1". Any other role takes a Resource from
 * the call request and reacts by status ordinal. Ordinal 2 opens the call dialog and keeps it on
 * the activity. Ordinal 0 closes the loading dialog and, on a non-200 result, closes the call
 * dialog and shows the server message. Ordinal 1 closes both dialogs and logs the message. The
 * ordinal 2 step has to run first, or the later dismissals find no call dialog to close.
 */
package app.company3

import com.google.gson.Gson
import app.company2.CompanyDetails
import app.network.Resource
import app.message.MessageResponse
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import app.logging.ErrorLogger

class CompanyLiveDataObserver(val activity: CompanyDetailsActivity, val actionId: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {

        when (actionId) {
            0 -> {
                // The value must be a CompanyDetails. Any other type throws ClassCastException
                // here, outside any try block.
                p1 as CompanyDetails
                Log.d(
                    "CompanyActivity_App$123",
                    "liveDataCompanyData Observed"
                )
                activity.companyInfo = p1.companyProfile
                activity.sellerDetails = p1.companyBasicDetails
                // Any other status, including null seller details, hides the button.
                if (activity.sellerDetails?.buyerSellerStatus == "1") {
                    (activity.binding.statusButton as Button).visibility = View.VISIBLE

                } else {
                    (activity.binding.statusButton as Button).visibility = View.GONE
                }
                Unit
            }

            else -> {
                // A null resource is ignored entirely.
                val resource = p1 as Resource<*>?
                if (resource != null)
                    try {
                        when (resource.status.ordinal) {
                            0 -> {
                                try {
                                    // A null payload skips the whole block, so the loading dialog
                                    // stays open.
                                    val call = resource.data as MessageResponse?
                                    if (call != null) {
                                        activity.loadingDialog.dismiss()
                                        Log.d(
                                            "CompanyActivity_App$123",
                                            "Call Res:" + Gson()
                                                .toJson(call)
                                        )
                                        // A missing success code counts as failure. Only exactly
                                        // 200 keeps the call dialog open and shows no toast.
                                        if (call.success == null || call.success != 200) {
                                            activity.bottomSheetDialog?.dismiss()
                                            Toast.makeText(
                                                activity,
                                                "" + call.responseMessage,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                } catch (ex: Exception) {
                                    ErrorLogger.logError(
                                        ex,
                                        "CompanyActivity_App$123",
                                        "makeCallApi"
                                    )
                                }

                            }

                            1 -> {
                                try {
                                    // Both dialogs are closed first, and then the resource message
                                    // is logged with no exception attached.
                                    activity.loadingDialog.dismiss()
                                    activity.bottomSheetDialog?.dismiss()
                                    ErrorLogger.logError(
                                        null,
                                        "CompanyActivity_App$123",
                                        "---> " + resource.message
                                    )
                                } catch (ex: Exception) {
                                    ErrorLogger.logError(
                                        ex,
                                        "CompanyActivity_App$123",
                                        "makeCallApi"
                                    )
                                }
                            }

                            2 -> {
                                try {
                                    // Keeps the returned dialog so the ordinal 0 and 1 branches
                                    // can dismiss it later.
                                    activity.bottomSheetDialog = activity.showCallDialog()
                                } catch (ex: Exception) {
                                    ErrorLogger.logError(
                                        ex,
                                        "CompanyActivity_App$123",
                                        "makeCallApi"
                                    )
                                }

                            }


                        }

                    } catch (e: Exception) {
                        // The outer catch covers failures while reading the status itself.
                        ErrorLogger.logError(
                            e,
                            "CompanyActivity_App$123",
                            "makeCallApi"
                        )
                    }
            }
        }

    }

}
