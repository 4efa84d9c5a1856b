/*
 * Receives each Resource that the social sign-in LiveData emits, LOADING first and then SUCCESS or
 * ERROR, and acts on the calling activity. On success it writes the user to DataHolder and
 * AppPreferences before checkDeletedAccount runs, so that step finds the session already stored.
 */
package responses

import android.util.Log
import app.network.AppPreferences
import app.network.Resource
import app.network.ResourceStatus
import com.google.gson.Gson
import com.raldarel.melsalia.data.model.user.LoginRequest
import com.raldarel.melsalia.data.model.user.LoginResponse
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import data.DataHolder

/**
 * The answer to a social sign-in (SignInNewDesignActivity.startSocialLoginApi, kind 1): status 200
 * stores the session token, the user and the sign-in type, then hands the user to
 * checkDeletedAccount; any other answer or an error closes the progress dialog and shows the
 * message.
 */
class ApiResponseHandler2(
    val kind: Int,
    val activity: SignInNewDesignActivity,
    val request: LoginRequest
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A null value is ignored.
        val result = value as Resource<*>? ?: return
        when (result.status) {
            ResourceStatus.LOADING -> activity.progressDialog?.show()
            ResourceStatus.SUCCESS -> {
                val response = result.data as LoginResponse?
                Log.d("SinInNewDAct_Mvk\$123", "startSocialLoginApi:Res:" + response?.status)
                // A null response, or any status other than 200, goes to the else branch. That
                // branch shows the response's message, or null when there is no response.
                if (response?.status == 200) {
                    val user = response.data?.userResponse
                    // DataHolder.user is set even when the user is null.
                    DataHolder.user = user
                    // The token is stored only when present. A missing token does not overwrite
                    // the saved one here.
                    response.data?.token?.let { AppPreferences.setAccessToken(activity, it) }
                    // Gson turns a null user into the string "null".
                    AppPreferences.saveUser(activity, Gson().toJson(user))
                    AppPreferences.putString2(activity, "social_login_type", request.loginType)
                    // This branch does not hide the progress dialog itself; only the failure
                    // branches do.
                    if (user != null) {
                        activity.checkDeletedAccount(user)
                    } else {
                        activity.hideProgressDialog()
                        activity.showErrorMessage(response.message)
                    }
                } else {
                    activity.hideProgressDialog()
                    activity.showErrorMessage(response?.message)
                }
            }
            ResourceStatus.ERROR -> {
                activity.hideProgressDialog()
                activity.showErrorMessage(result.message)
            }
        }
    }
}
