/*
 * Handles two splash-screen responses, selected by action: 0 for the app version check and any
 * other value for the signup settings. The type string decides where the user goes next. It is
 * passed to the version check in the first case and matched against "signin" and "onboarding" in
 * the second. Both branches log the response first and expect a non-null resource, because
 * resource!! throws otherwise. The settings branch opens the same next screen whether or not the
 * settings loaded, and only a 200 body saves them first.
 */
package app.splash

import android.content.Intent
import android.widget.Toast
import app.util2.AppUtils
import app.logging.LogHelper
import app.model.AppVersionResponse
import app.network.AppPreferences
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.SignupConfigResponse
import com.raldarel.melsalia.ui.main.activities.SplashActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity

class SplashResponseHandler(
    private val activity: SplashActivity,
    private val type: String,
    private val action: Int
) : (Resource<Any?>?) -> Unit {

    override fun invoke(resource: Resource<Any?>?) {

        when (action) {

            0 -> {

                AppUtils.logJson(resource!!, StringBuilder("Response:"), "message", "Splash_Acme$123")

                when (resource.status) {

                    ResourceStatus.SUCCESS -> {

                        // A null body or any status other than 200 counts as failure and takes the
                        // else branch.
                        val data: AppVersionResponse? = resource.data as AppVersionResponse?

                        if (data != null && data.status == 200) {
                            // The user argument is null here, whereas the profile path in
                            // SplashApiCallback passes the loaded user.
                            SplashActivity.checkAppVersion(
                                activity,
                                data.appVersionInfo,
                                null,
                                type
                            )
                        } else {
                            LogHelper.logError(
                                StringBuilder("Error:"),
                                resource.message,
                                "message",
                                "Splash_Acme$123"
                            )
                            // The toast shows the Resource message, not the body's, and finish()
                            // then closes the splash activity.
                            Toast.makeText(
                                activity,
                                resource.message,
                                Toast.LENGTH_SHORT
                            ).show()
                            activity.finish()
                        }
                    }

                    // A request-level error keeps the activity open and shows the generic
                    // unknown-error text in a dialog.
                    ResourceStatus.ERROR -> activity.showErrorDialog(
                        "", activity.getString(R.string.unknown_error_msg),
                        activity, true
                    )

                    else -> {}
                }
            }

            else -> {
                AppUtils.logJson(resource!!, StringBuilder("Response:"), "message", "Splash_Acme$123")

                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        val data = resource.data as SignupConfigResponse?

                        if (data != null && data.status == 200) {
                            // Settings are saved only for a 200 body. The navigation that follows
                            // is the same as on failure.
                            AppPreferences.saveSettings(activity, data)
                            // Any type other than "signin" or "onboarding" matches no branch, so
                            // nothing is started and the splash activity stays open.
                            when (type) {
                                "signin" -> {
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            SignInNewDesignActivity::class.java
                                        )
                                    )
                                    // Calling finish() after startActivity removes the splash
                                    // screen from the back stack.
                                    activity.finish()
                                }
                                "onboarding" -> {
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            SignupNewDesignActivity::class.java
                                        )
                                    )
                                    activity.finish()
                                }
                            }
                        } else {

                            // For example, type "signin" with a body status of 500 logs this error
                            // and still opens the sign-in screen, but without saving settings.
                            LogHelper.logError(
                                StringBuilder("Error:"),
                                resource.message,
                                "message",
                                "Splash_Acme$123"
                            )

                            when (type) {
                                "signin" -> {
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            SignInNewDesignActivity::class.java
                                        )
                                    )
                                    activity.finish()
                                }
                                "onboarding" -> {
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            SignupNewDesignActivity::class.java
                                        )
                                    )
                                    activity.finish()
                                }
                            }
                        }
                    }

                    // Even a failed request opens the screen for a known type, so that type never
                    // leaves the user on the splash screen.
                    ResourceStatus.ERROR -> when (type) {
                        "signin" -> {
                            activity.startActivity(Intent(activity, SignInNewDesignActivity::class.java))
                            activity.finish()
                        }
                        "onboarding" -> {
                            activity.startActivity(Intent(activity, SignupNewDesignActivity::class.java))
                            activity.finish()
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
