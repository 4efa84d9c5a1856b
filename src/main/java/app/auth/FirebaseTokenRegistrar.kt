/*
 * Fetches the Firebase Cloud Messaging token and publishes it to FirebaseTokenRegViewModel, and
 * the flow starts in the constructor. With signInFirst and a usable userId it calls FirebaseAuth's
 * c and leaves the next step to SignInCompleteListener; otherwise it requests the token directly.
 * TokenCompleteListener receives each token result and calls back into setFirebaseToken,
 * fetchMessageToken or signIn2. The token lands in socialFirebaseToken when loginType is "social"
 * and in firebaseToken otherwise.
 */
package app.auth

import android.text.TextUtils
import android.util.Log
import app.listeners4.SignInCompleteListener
import app.loader.FirebaseTokenRegViewModel
import app.regex.StringUtils
import app.util2.AppUtils
import com.google.android.gms.common.api.internal.TokenRegistrationParams
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import data.DataHolder

/**
 * Each field of p is cast to its expected type; activity must be a BuyerBaseActivity, while
 * viewModel, auth, userId and loginType may be null.
 */
class FirebaseTokenRegistrar(p: TokenRegistrationParams) {
    val viewModel: FirebaseTokenRegViewModel? = p.viewModel as FirebaseTokenRegViewModel?
    private val activity: BuyerBaseActivity = p.activity as BuyerBaseActivity
    private var firebaseToken = ""
    /** The e-mail the Firebase account is created with when sign-in fails (SignInCompleteListener). */
    var emailStr: String = ""
    var auth: FirebaseAuth? = p.auth as FirebaseAuth?
    private val userId: String? = p.userId as String?
    private val loginType: String? = p.loginType as String?

    init {
        Log.d("FirebaseReg_Mvk\$123", "initAll")
        // Construction starts the flow at once: sign-in when p.signInFirst is true, otherwise a direct token
        // fetch.
        if (p.signInFirst) signIn2()
        else fetchMessageToken()
    }

    fun fetchMessageToken() {
        Log.d("FirebaseReg_Mvk\$123", "getFirebaseMessageToken")
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(TokenCompleteListener(this,0))
    }

    fun setFirebaseToken(token: String) {
        firebaseToken = token
        AppUtils.logConcat("setFirebaseToken:", firebaseToken, "message", "FirebaseReg_Mvk\$123")
        if (loginType == "social") viewModel?.socialFirebaseToken?.setValue(firebaseToken)
        else viewModel?.firebaseToken?.setValue(firebaseToken)
    }

    fun signIn2() {
        try {
            // A userId that is null, empty after StringUtils.trim, or the text "null" skips
            // sign-in and goes straight to a token request.
            if (userId != null && !TextUtils.isEmpty(
                    StringUtils.trim(userId).toString()
                ) && !TextUtils.equals(
                    StringUtils.trim(userId).toString(),
                    "null"
                )
            ) {
                // When no user is cached, the phone is logged as null.
                Log.d(
                    "FirebaseReg_Mvk\$123",
                    "signIn(): " + DataHolder.user?.mobUserPhone + "==" + userId
                )
                val authTask1 =
                    FirebaseAuth.getInstance().c(userId)
                // Binding the listener to the activity lets the Tasks API remove it when that
                // activity stops.
                authTask1.addOnCompleteListener(
                    activity,
                    SignInCompleteListener(1, this, userId)
                )
            } else {
                FirebaseMessaging.getInstance()
                    .token.addOnCompleteListener(
                        TokenCompleteListener(this,1)
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e, StringBuilder("SignIn Exception:"), "FirebaseReg_Mvk\$123", null)
            // Any exception from the checks or from starting either task is logged and also shown
            // through showTestingErrorMessage.
            activity.showTestingErrorMessage("258" + e.message)
        }
    }

}
