/*
 * Consumes results for SupportChatActivity by mode. Mode 0 reports the customer support call
 * response. Mode 1 refreshes the stored user from the profile response, then either places the
 * support call or reports why it cannot. Any other mode launches an Intent through the activity
 * result launcher. Mode 1 continues the profile request started by SupportChatClickListener mode
 * 2. Its success path ends in callCustomerSupport, the same call that listener makes directly when
 * an assist number is already stored.
 */
package app.chat.callbacks

import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.Resource
import app.util2.AppUtils
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.data.model.user.UserResponse
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.google.gson.Gson
import data.DataHolder

/**
 * Callbacks for [SupportChatActivity]: mode 0 handles the customer support call result,
 * mode 1 the user info result, any other mode launches the given intent.
 */
class SupportChatResponseHandler(
    val activity: SupportChatActivity,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val res = p1 as? Resource<*> ?: return
                AppUtils.logJson(res, StringBuilder("callCustomerSupport:catId:"), "message", "SupportChat_Mvk\$123")
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        // The dialog closes before the body is read, so it is dismissed whatever
                        // the data holds.
                        activity.progressDialog?.dismiss()
                        val userResponse = res.data!! as CommonResponse
                        val status = userResponse.status
                        // Status is compared as a string. Only "200" and "400" show the server
                        // message, and any other value shows nothing.
                        if (status == "200") {
                            Toast.makeText(activity, "" + userResponse.message, Toast.LENGTH_SHORT).show()
                        } else if (status == "400") {
                            Toast.makeText(activity, "" + userResponse.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    Resource.Status.ERROR -> {
                        activity.progressDialog?.dismiss()
                    }
                    Resource.Status.LOADING -> {
                        activity.progressDialog?.show()
                    }
                }
            }
            1 -> {
                try {
                    // Any exception in this branch is caught and logged by the outer handler,
                    // including a null result reaching the !! below or a failed cast.
                    val res = p1 as Resource<*>?
                    Log.d("SettingsAct_Mvk\$123", "callGetUserInfoApi:Response:" + Gson().toJson(res))
                    val status = res!!.status
                    if (status == Resource.Status.SUCCESS) {
                        // Default text for the session dialog when a 401 response carries no
                        // message.
                        var s = "Your session has been expired"
                        try {
                            val user = res.data as UserResponse?
                            if (user != null) {
                                if (user.status == 200) {
                                    // The profile is kept in DataHolder and saved to preferences
                                    // as JSON before the assist number is read back, so the check
                                    // below sees the newly saved user.
                                    DataHolder.user = user.data
                                    val json = Gson().toJson(DataHolder.user)
                                    AppPreferences.saveUser(activity, json)
                                    val assistUserNumber = AppPreferences.getUser(activity)?.getSupportAssistInfo()?.assistUserNumber
                                    // TextChecks.isBlank decides between telling the user no support is
                                    // assigned and placing the call.
                                    if (TextChecks.isBlank(assistUserNumber)) {
                                        Toast.makeText(activity, "Support Not assigned to you", Toast.LENGTH_SHORT).show()
                                    } else {
                                        activity.callCustomerSupport()
                                    }
                                } else if (user.status == 400) {
                                    // nothing to do for 400
                                } else {
                                    // For 401, the server message replaces the default text when
                                    // it is present.
                                    if (user.status == 401) {
                                        val message = user.message
                                        if (message != null) {
                                            s = message
                                        }
                                        activity.showSessionExpired(activity, s)
                                    } else if (user.status == 402) {
                                        // nothing to do for 402
                                    } else {
                                        // Any status other than 200, 400, 401 and 402 shows a
                                        // generic error dialog with the server message.
                                        activity.showErrorDialog("Error", "" + user.message)
                                        Log.d("SettingsAct_Mvk\$123", "Error:" + user.message)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Failures in the success path are logged here, so they never reach
                            // the outer catch.
                            ErrorLogger.logError(e, "SettingsAct_Mvk\$123", "callGetUserInfoApi")
                        }
                    } else if (status == Resource.Status.ERROR) {
                        // On ERROR, a body with status 401 shows session expiry and a body with
                        // any other status shows nothing. When no body is present, the server-off
                        // message is shown.
                        val user = res.data as UserResponse?
                        if (user != null) {
                            if (user.status == 401) {
                                val message = user.message
                                var s = message ?: "Your session has been expired"
                                activity.showSessionExpired(activity, s)
                            }
                        } else {
                            activity.showUnKnownErrorServerOff()
                        }
                        // The error message is logged whether or not a body was present.
                        Log.d("SettingsAct_Mvk\$123", "Error:" + res.message)
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "SettingsAct_Mvk\$123", "callGetUserInfoApi")
                }
            }
            else -> {
                // A value that is not an Intent is ignored. activityResultLauncher must be set
                // before this mode runs.
                val intent = p1 as? Intent ?: return
                activity.activityResultLauncher!!.launch(intent)
            }
        }
    }
}
