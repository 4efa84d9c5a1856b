/*
 * Reacts to two kinds of network results for the settings screen, chosen by the kind given at
 * construction. Kind 0 handles the user-info response requested from SettingsClickListener. It
 * re-enables the listener layout and caches and persists the returned user. It then opens either
 * the cancel-delete dialog or the delete-account dialog, depending on whether the cached delete
 * request is "Pending". Any other kind handles a logout response: it drives the progress dialog
 * and, on success, clears the session and restarts at the sign-in screen. DataHolder and
 * AppPreferences hold the state it shares with the other handlers, and
 * DeleteAccountResponseHandler later changes the delete request read here.
 */
package app.resetpassword

import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.dialog.DialogOwner
import app.listeners4.ActivityWishListBinding
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.Resource
import app.network.Status
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.data.model.user.UserResponse
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import data.DataHolder

class SettingsResponseHandler(
    val activity: SettingsActivity,
    val kind: Int
) : Function1<Resource<*>, Unit> {
    override fun invoke(it: Resource<*>) {
        val hostActivity = activity
        when (kind) {
            0 -> {
                // The whole kind 0 branch runs inside try. A failed cast of data to UserResponse,
                // or an error from a UI call, is caught and logged below instead of crashing.
                try {
                    Log.d("SettingsAct_Mvk$123", "callGetUserInfoApi:Response:" + Gson().toJson(it))
                    val response = it.data as UserResponse?
                    when (it.status) {
                        Status.LOADING -> {}
                        Status.SUCCESS -> {
                            (hostActivity.binding.listener as android.widget.LinearLayout).isEnabled = true
                            if (response != null) {
                                val bootstrap = hostActivity
                                when (response.status) {
                                    200 -> {
                                        // Status is compared as an Int here. The fetched user
                                        // replaces the cached one and is saved as JSON, so the
                                        // "Pending" check below sees the server's current delete
                                        // request.
                                        DataHolder.user = response.data
                                        AppPreferences.saveUser(bootstrap, Gson().toJson(DataHolder.user))
                                        val deleteRequestData = DataHolder.user?.deleteRequest
                                        Log.d("SettingsAct_Mvk$123", "Delete request Data:" + Gson().toJson(deleteRequestData))
                                        // A pending request offers cancellation, otherwise a new request
                                        if (DataHolder.user?.deleteRequest?.status == "Pending") {
                                            val detailsDialogOwner = DialogOwner(19)
                                            val settingsViewModel = bootstrap.viewModel
                                            val reason = deleteRequestData?.reason ?: ""
                                            detailsDialogOwner.showCancelDeleteDialog(bootstrap, settingsViewModel, reason)
                                        } else {
                                            ActivityWishListBinding(10).showDeleteAccountDialog(bootstrap, bootstrap.viewModel)
                                        }
                                    }
                                    // A 400 reads the user already in DataHolder, not the
                                    // response, and then makes the same dialog choice as 200.
                                    400 -> {
                                        val deleteRequestData = DataHolder.user?.deleteRequest
                                        Log.d("SettingsAct_Mvk$123", "Delete request Data:" + Gson().toJson(deleteRequestData))
                                        if (DataHolder.user?.deleteRequest?.status == "Pending") {
                                            val detailsDialogOwner = DialogOwner(19)
                                            val settingsViewModel = bootstrap.viewModel
                                            val reason = deleteRequestData?.reason ?: ""
                                            detailsDialogOwner.showCancelDeleteDialog(bootstrap, settingsViewModel, reason)
                                        } else {
                                            ActivityWishListBinding(10).showDeleteAccountDialog(bootstrap, bootstrap.viewModel)
                                        }
                                    }
                                    401 -> {
                                        (bootstrap.binding.listener as android.widget.LinearLayout).isEnabled = true
                                        bootstrap.showSessionExpired(
                                            bootstrap,
                                            response.message ?: "Your session has been expired",
                                        )
                                    }
                                    // 402 is handled silently: the layout is already enabled and
                                    // no message is shown.
                                    402 -> {}
                                    else -> {
                                        // Prefixing "" turns a null message into the text "null"
                                        // in the dialog.
                                        bootstrap.showErrorDialog("Error", "" + response.message)
                                        Log.d("SettingsAct_Mvk$123", "Error:" + response.message)
                                    }
                                }
                            }
                        }
                        Status.ERROR -> {
                            (hostActivity.binding.listener as android.widget.LinearLayout).isEnabled = true
                            // On ERROR, a 401 body shows the session-expired message and any other
                            // body only gets the log line below. A missing body calls
                            // showUnKnownErrorServerOff.
                            if (response != null) {
                                if (response.status == 401) {
                                    hostActivity.showSessionExpired(
                                        hostActivity,
                                        response.message ?: "Your session has been expired",
                                    )
                                }
                            } else {
                                hostActivity.showUnKnownErrorServerOff()
                            }
                            val reason = "Error:" + it.message
                            Log.d("SettingsAct_Mvk$123", reason)
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "SettingsAct_Mvk$123", "callGetUserInfoApi")
                }
            }
            else -> {
                val settings = hostActivity
                ErrorLogger.logDebug("SettingsAct_Mvk$123", "callLogoutApi Res:" + Gson().toJson(it))
                when (it.status) {
                    // progressDialog is nullable, so with no dialog set the show and dismiss steps
                    // do nothing.
                    Status.LOADING -> {
                        settings.progressDialog?.show()
                    }
                    Status.SUCCESS -> {
                        settings.progressDialog?.dismiss()
                        // The progress dialog is dismissed before this check, so a SUCCESS without
                        // data ends quietly with no progress left on screen.
                        val response = it.data as CommonResponse? ?: return
                        // Unlike UserResponse, this logout response's status is compared as the
                        // string "200".
                        if (response.status == "200") {
                            // The login type is read before the session is cleared and is used
                            // only in the log line below. clearFacebookCache runs on either path.
                            val loggedInVia = AppPreferences.getSocialLoginType(settings)
                            FirebaseAuth.getInstance().d()
                            DataHolder.reset()
                            val connectivity = AppPreferences
                            // Storing this marker is what SettingsClickListener kind 3 treats as
                            // signed out, so the next info fetch sends the user to sign-in.
                            connectivity.setAccessToken(settings, "Bearer No Value Stored")
                            connectivity.setAccessToken(settings, "Bearer No Value Stored")
                            settings.intent1 = Intent(settings, SignInNewDesignActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK empties the task, so pressing back
                            // on the sign-in screen cannot return to settings. NO_ANIMATION skips
                            // the transition.
                            settings.intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            settings.intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            settings.intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            Log.d("SettingsAct_Mvk$123", "loginType is :" + loggedInVia)
                            if (loggedInVia == "facebook") {
                                SettingsActivity.clearFacebookCache(settings)
                            } else {
                                SettingsActivity.clearFacebookCache(settings)
                            }
                            settings.startActivity(settings.intent1)
                        } else {
                            // A status other than "200" keeps the session and only shows the
                            // server message.
                            Toast.makeText(settings, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    Status.ERROR -> {
                        // A failed logout closes the progress dialog and is only logged. The user
                        // sees no message and nothing is cleared.
                        settings.progressDialog?.dismiss()
                        ErrorLogger.logError(null, "SettingsAct_Mvk$123", "Status.ERROR")
                    }
                }
            }
        }
    }
}
