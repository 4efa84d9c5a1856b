/*
 * Turns API Resource results into home-screen UI updates, with kind choosing which call's result
 * is expected. Kind 0 ends the session and returns to sign-in, kind 1 sets the notification badge,
 * and any other kind reports a StatusResponse, logged as saveProductApi. Each branch logs the
 * response and then switches on status: in kinds 0 and 2, loading shows the activity's progress
 * dialog and error dismisses it, and success reads the typed data. Dialog, bitmaps and badge all
 * live on the activity, which this handler only reads and writes.
 */
package listeners

import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.model.StatusResponse
import app.network.AppPreferences
import app.network.Resource
import app.network.Status
import app.notification.NotificationListResponse
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import data.DataHolder
import app.logging.ErrorLogger
import app.logging.LogHelper.logJson

class HomeApiResponseHandler(private val activity: HomeActivity, private val kind : Int) : Function1<Any?, Unit> {
     override fun invoke(p1: Any?) {
            when(kind)
            {
                0 ->
                {
                    // This cast is non-null, unlike the other branches, so a null value here
                    // throws before any status is checked.
                    p1 as Resource<*>
                    logJson(p1, StringBuilder("Response:"), "message", "SettingsAct_Mvk\$123")
                    when (p1.status) {
                        Status.ERROR -> {
                            activity.progressDialog?.dismiss()
                        }

                        Status.LOADING -> {
                            activity.progressDialog?.show()
                        }

                        Status.SUCCESS -> {
                            activity.progressDialog?.dismiss()
                            // Success may carry null data; then only the dialog is closed.
                            val res = p1.data as CommonResponse?
                            if (res != null) {
                                Log.d("SettingsAct_Mvk\$123", "ResCode:" + res.status)

                                // Status is compared as a string: "200" completes logout, "401"
                                // shows the session-expired screen, and any other code shows the
                                // server message as a toast.
                                if (res.status == "200") {
                                    try {
                                        // The login type is captured before the resets below and
                                        // is used after them to decide on the Facebook logout.
                                        val socialLoginType = AppPreferences.getSocialLoginType(activity)
                                        FirebaseAuth.getInstance().signOut()
                                        DataHolder.reset()
                                        activity.bitMapBackgroundProfile = null
                                        activity.bitMapBackgroundAccount = null
                                        // The token is overwritten with a placeholder bearer
                                        // string rather than removed.
                                        AppPreferences.setAccessToken(activity, "Bearer No Value Stored")
                                        AppPreferences.setAccessToken(activity, "Bearer No Value Stored")
                                        val intent = Intent(activity, SignInNewDesignActivity::class.java)
                                        // CLEAR_TASK together with NEW_TASK makes the sign-in
                                        // screen the only activity in a fresh task, so Back cannot
                                        // return to the home screen; NO_ANIMATION skips the
                                        // transition.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                                        if (socialLoginType == "facebook") {
                                            val fbLogin = LoginManager.getInstance()
                                            fbLogin.logOut()
                                        }
                                        activity.startActivity(intent)
                                    } catch (e: Exception) {
                                        ErrorLogger.logError(e, "HomeActivity_Mvk\$123", "afterLogOut")
                                    }

                                } else if (res.status == "401") {
                                    activity.showSessionExpired(activity)
                                } else {
                                    Toast.makeText(activity, res.message, Toast.LENGTH_SHORT).show()
                                }

                            }

                        }
                    }
                }

                1 ->
                {
                    // Nullable cast, so a null value skips this branch silently.
                    p1 as Resource<*>?
                    if(p1 != null)
                    {
                        logJson(p1, StringBuilder("callNotificationsCountApi Res:"), "message", "HomeActivity_Mvk\$123")
                        when(p1.status)
                        {
                            Status.SUCCESS ->
                            {
                                try {
                                    val res = p1.data!! as NotificationListResponse
                                    if (res.status == "200") {
                                        // When totalCount is above zero the badge shows
                                        // unreadCount; for example, totalCount 5 and unreadCount 2
                                        // show "2". A null totalCount throws, and the catch leaves
                                        // the badge unchanged.
                                        if (res.totalCount!! > 0) {
                                            activity.showNotificationCount(res.unreadCount.toString())
                                        } else {
                                            activity.showNotificationCount("0")
                                        }
                                    } else if (res.status == "400") {
                                        activity.showNotificationCount("0")
                                    } else {
                                        activity.showNotificationCount("0")
                                    }

                                }
                                catch (e : Exception) {ErrorLogger.logError(e, "HomeActivity_Mvk\$123","callNotificationsCountApi")}
                            }
                            Status.ERROR ->
                            {
                                activity.showNotificationCount("0")
                            }
                            // Loading leaves the badge as it is and shows no progress dialog for
                            // this call.
                            Status.LOADING ->
                            {

                            }
                        }
                    }
                }
                else ->
                {
                    p1 as Resource<*>?
                    if(p1 != null)
                    {
                        logJson(p1, StringBuilder("saveProductApi: Res:"), "message", "HomeActivity_Mvk\$123")
                        when(p1.status)
                        {
                            Status.SUCCESS ->
                            {
                                // Here status is a nullable number, and only 200 counts as
                                // success. With null data the progress dialog is not dismissed.
                                val result = p1.data as StatusResponse?
                                if (result != null) {
                                    activity.progressDialog?.dismiss()
                                    if (result.status != null && result.status == 200) {

                                        // The empty-string prefix turns a null message into the
                                        // text "null" instead of failing.
                                        Toast.makeText(
                                            activity,
                                            "" + result.response_message,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        // Failures go to a dialog with an empty title instead of a
                                        // toast.
                                        activity.showErrorDialog("", "" + result.response_message)
                                    }
                                }
                            }
                            Status.ERROR ->
                            {
                                activity.progressDialog?.dismiss()
                            }
                            Status.LOADING ->
                            {
                                activity.progressDialog?.show()
                            }
                        }
                    }
                }
            }

    }
}
