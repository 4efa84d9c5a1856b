package utils

import android.content.Intent
import app.callback.CacheHolder
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * The handler the sign-in screen registers for the Facebook login's request code: it hands the
 * login activity's result to the login manager, which reports it to callback.
 */
class FacebookCallback(
    private val loginManager: LoginManager,
    private val callback: com.facebook.FacebookCallback<LoginResult>
) : CacheHolder.Callback {

    override fun onActivityResult(data: Intent?, resultCode: Int): Boolean {
        return loginManager.onActivityResult(resultCode, data, callback)
    }
}
