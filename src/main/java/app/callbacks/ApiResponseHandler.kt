package app.callbacks

import android.content.Intent
import android.util.Log
import app.network.AppPreferences
import app.network.Resource
import app.network.ResourceStatus
import com.google.gson.Gson
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.SignupConfigResponse
import com.raldarel.melsalia.data.model.user.UserResponse
import com.raldarel.melsalia.ui.main.activities.SplashActivityForShare
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity
import data.DataHolder

/**
 * Answers of the shared-link splash by kind. 18: the settings fetched by openPage(page); they are
 * saved, then the page is opened (sign-in, sign-up on first run, legal pages), and every other page
 * needs the user first. 19: the user fetched by fetchUser(); a live version above the installed one
 * (versionCode) opens force update under the same rule as the launcher splash, otherwise the link's
 * target opens. 401 shows the session-expired dialog.
 */
class ApiResponseHandler(
    private val kind: Int,
    private val activity: SplashActivityForShare,
    private val argument: Any?
) : (Resource<Any?>?) -> Unit {

    override fun invoke(resource: Resource<Any?>?) {
        if (resource == null || resource.status == ResourceStatus.LOADING) return
        Log.d("SplashShare_Mvk\$123", "Res($kind):" + Gson().toJson(resource))
        when (kind) {
            18 -> {
                val settings = resource.data as SignupConfigResponse?
                // Settings are kept only from a 200 answer; the page opens either way.
                if (resource.status == ResourceStatus.SUCCESS && settings != null && settings.status == 200) {
                    AppPreferences.saveSettings(activity, settings)
                }
                when (argument as String) {
                    "signin" -> open(Intent(activity, SignInNewDesignActivity::class.java))
                    "onboarding" -> open(Intent(activity, SignupNewDesignActivity::class.java))
                    "legal_information" -> open(Intent(activity, LegalInformationActivity::class.java))
                    else -> activity.fetchUser()
                }
            }
            else -> {
                val res = resource.data as UserResponse?
                if (resource.status != ResourceStatus.SUCCESS || res == null) {
                    if (res?.status == 401) activity.showSessionExpired(activity, res.message ?: "Your session has been expired")
                    else activity.showErrorDialog("", activity.getString(R.string.unknown_error_msg), activity, true)
                    return
                }
                when (res.status) {
                    200 -> {
                        val user = res.data ?: return
                        DataHolder.user = user
                        AppPreferences.saveUser(activity, Gson().toJson(user))
                        val info = user.appVersionInfo
                        val level = info?.shouldForceUpdate
                        val live = info?.liveVersionCode?.trim()?.toIntOrNull()
                        // Level 1 always forces the update, level 2 only while it has not been skipped.
                        if (info != null && live != null && (level == 1 || level == 2 && !DataHolder.isOptionalUpdateSkipped)
                            && (argument as Long) < live
                        ) {
                            activity.openForceUpdate(info)
                        } else {
                            activity.onUserDataRetrieved(user)
                        }
                    }
                    401 -> activity.showSessionExpired(activity, res.message ?: "Your session has been expired")
                    else -> activity.showErrorDialog("Error", "" + res.message)
                }
            }
        }
    }

    private fun open(intent: Intent) {
        activity.startActivity(intent)
        activity.finish()
    }
}
