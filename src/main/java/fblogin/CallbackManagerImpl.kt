package fblogin

import android.os.Bundle
import android.util.Log
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity

/**
 * The sign-in screen's answer to a Facebook login: the account's e-mail is read with the granted
 * token and goes the way of a Google sign-in (device push token, then the social login). A
 * cancelled login does nothing; an error is shown on the screen.
 */
class CallbackManagerImpl(private val activity: SignInNewDesignActivity) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        Log.d("SinInNewDAct_Mvk\$123", "facebook:onSuccess")
        val request = GraphRequest.newMeRequest(result.accessToken) { obj, _ ->
            val email = obj?.optString("email")
            activity.googleEmail = "" + email
            activity.getDeviceFirebaseToken(email, false, "social")
        }
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email")
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onCancel() {
        Log.d("SinInNewDAct_Mvk\$123", "facebook:onCancel")
    }

    override fun onError(error: FacebookException) {
        Log.d("SinInNewDAct_Mvk\$123", "facebook:onError " + error.message)
        activity.showErrorMessage(error.message)
    }
}
