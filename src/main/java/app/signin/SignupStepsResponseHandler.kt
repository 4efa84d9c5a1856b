/*
 * A callback that handles Resource results for three signup requests, and caseId picks which one.
 * Together they form a chain. A successful steps result stores the step list and starts the user
 * fetch. A valid user result stores the user and asks the activity for settings. A valid settings
 * result saves them and navigates to the computed step. Each handler logs the whole response as
 * JSON and dismisses the activity's progress dialog on error. The settings and user handlers catch
 * and log exceptions rather than let them escape. The steps handler catches only inside its
 * non-null check.
 */
package app.signin

import android.util.Log
import app.network.Resource
import app.network.ResourceStatus
import app.network.AppPreferences
import app.logging.ErrorLogger
import com.raldarel.melsalia.data.model.user.SignupConfigResponse
import com.raldarel.melsalia.data.model.user.UserAccount as UserDetails
import com.raldarel.melsalia.data.model.user.UserResponse
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import com.google.gson.Gson
import data.DataHolder
import model.ListResponse

class SignupStepsResponseHandler(private val activity: SignupStepsActivity, private val caseId: Int) : Function1<Resource<Any?>?, Unit> {
    override fun invoke(response: Resource<Any?>?) {
        when (caseId) {
            0 -> {
                fetchSettingsResponse(response)
            }
            1 -> {
                fetchUserResponse(response)
            }
            else -> {
                fetchSignupStepsResponse(response)
            }
        }
    }

    private fun fetchSettingsResponse(response: Resource<Any?>?) {
        try {
            // Serializes the whole Resource only for the debug log. A serialization failure lands
            // in the catch below.
            val gson = Gson().toJson(response)
            val logMsg = "Response:" + gson
            Log.d("SignupStep_Mvk\$123", logMsg)
            // A null response throws here and is only logged by the catch, so the dialog stays as
            // it was.
            when (response!!.status) {
                ResourceStatus.SUCCESS -> if (response.data != null) {
                    val settingsResource = response.data as SignupConfigResponse
                    // Settings are saved before the status check, so a non-200 response is stored
                    // too.
                    AppPreferences.saveSettings(activity, settingsResource)
                    if (settingsResource.status != null && settingsResource.status == 200) {
                        activity.progressDialog?.dismiss()
                        // Asserts that data is present. A null throws after the dialog is already
                        // dismissed, and the catch logs it without navigating.
                        settingsResource.data!!
                        // The step name comes from the activity's current state and then decides
                        // which step screen is shown.
                        val stepName: String = SignupStepsActivity.calculateStep(activity)
                        Log.d("SignupStep_Mvk\$123", "Step Name:$stepName")
                        SignupStepsActivity.navigateToStep(activity, stepName)
                    }
                    else {
                        activity.progressDialog?.dismiss()
                    }
                }
                // Loading results are ignored in this handler, and the dialog is left unchanged.
                ResourceStatus.ERROR -> activity.progressDialog?.dismiss()
                else -> {}
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, "SignupStep_Mvk\$123", "callGetSettingsApi")
        }
    }


    private fun fetchUserResponse(response: Resource<Any?>?) {
        try {
            val gson = Gson().toJson(response)
            val logMsg = "callGetUser Res:" + gson
            Log.d("SignupStep_Mvk\$123", logMsg)
            when (response!!.status) {
                ResourceStatus.SUCCESS -> {
                    // Any success dismisses the dialog before the payload is checked.
                    activity.progressDialog?.dismiss()
                    if (response.data != null) {
                        val userModel = response.data as UserResponse
                        // A missing or non-200 status only logs the message. No settings fetch
                        // follows, so the chain stops here.
                        if (userModel.status == null || userModel.status != 200) {
                            Log.d("SignupStep_Mvk\$123", "Error:" + userModel.message)
                        } else {
                            if (userModel.status != null && userModel.status == 200) {
                                // A 200 response with null data throws here, and the catch logs
                                // it.
                                val userDetails: UserDetails = userModel.data!!
                                activity.user = userDetails

                                // The user is kept both on the activity and in the shared
                                // DataHolder, for code that does not hold the activity.
                                DataHolder.user = userModel.data
                                // Moves the chain on to the settings request.
                                activity.fetchSettings()
                            } else {
                                userModel.message
                            }
                        }
                    }
                }
                ResourceStatus.ERROR -> activity.progressDialog?.dismiss()
                else -> {}
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, "SignupStep_Mvk\$123", "callGetUser")
        }
    }

    private fun fetchSignupStepsResponse(response: Resource<Any?>?) {
        // A null response is ignored entirely. Nothing is logged and the dialog is left unchanged.
        if (response != null) {
            try {
                val gson = Gson().toJson(response)
                val logMsg = "Response:" + gson
                Log.d("SignupStep_Mvk\$123", logMsg)
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // A null data or list dismisses the dialog, keeps the old list and skips
                        // the user fetch.
                        val listResponse = response.data as ListResponse?
                        val steps = listResponse?.data
                        if (steps == null) {
                            activity.progressDialog?.dismiss()
                        } else {
                            // Clearing empties the old list object in place, so anything else
                            // still holding that reference sees it empty. The field then points to
                            // the new list.
                            activity.stepList.clear()
                            activity.stepList = steps

                            // The dialog stays open, because the user fetch continues the chain.
                            SignupStepsActivity.fetchUser(activity)
                        }
                    }
                    ResourceStatus.ERROR -> {
                        activity.progressDialog?.dismiss()
                    }
                    ResourceStatus.LOADING -> {
                        // Only this handler shows the dialog on a loading result.
                        activity.progressDialog?.show()
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "SignupStep_Mvk\$123", "fetchSignupSteps")
            }
        }
    }
}
