package app.signin

import H3.r_2
import O4.g_2
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.X_2
import androidx.fragment.app.x_2
import app.account.ui.VerifyOtpFragment
import app.network.NetworkUtils
import app.logging.LogHelper
import app.regex.StringUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.LoginRequest
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.truecaller.android.sdk.TruecallerSDK
import java.util.UUID

/**
 * One callback type serves many observers, and caseIndex picks the branch. Each branch casts value
 * to the type its source delivers, so a mismatched index fails with ClassCastException.
 */
class SignInNewDesignLambda(val activity: SignInNewDesignActivity, val caseIndex: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                value as Boolean
                val client = activity.mGoogleSignInClient
                val applicationContext = client.applicationContext
                val mode = client.c()
                // mode is 1-based. After shifting, index 2 builds the fallback intent, index 3 the
                // plain sign-in intent, and any other value the no-implementation intent.
                val modeIndex = mode - 1
                val intent: Intent
                // A mode of 0 is rejected before any intent is built.
                if (mode == 0) throw NullPointerException()
                // Builds the sign-in intent that matches the client's implementation mode
                when (modeIndex) {
                    2 -> {
                        val apiOptions = client.apiOptions as GoogleSignInOptions
                        g_2.a.a("getFallbackSignInIntent()")
                        intent = g_2.a(applicationContext, apiOptions)
                        // The same options are reused, and replacing the action sends them to the
                        // fallback sign-in flow instead.
                        intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                    }
                    3 -> intent = g_2.a(applicationContext, client.apiOptions as GoogleSignInOptions)
                    else -> {
                        val apiOptions = client.apiOptions as GoogleSignInOptions
                        g_2.a.a("getNoImplementationSignInIntent()")
                        intent = g_2.a(applicationContext, apiOptions)
                        intent.action = "com.google.android.gms.auth.NO_IMPL"
                    }
                }
                activity.googleSignInLauncher.a(intent)
            }
            1 -> {
                value as Boolean
                try {
                    if (TruecallerSDK.getInstance().isUsable) {
                        TruecallerSDK.getInstance().getUserProfile(activity)
                    } else {
                        // Truecaller app missing: show an alert instead
                        val builder = l.g_2(activity)
                        val params = builder.a
                        params.g = "Truecaller app is not installed"
                        val okListener = OkClickListener(0)
                        params.h = "OK"
                        params.i = okListener
                        params.c = 2131231384
                        builder.setTitle(" ")
                        val dialog = builder.create()
                        dialog.show()
                    }
                } catch (e: Exception) {
                    // Any failure from the SDK or from building the dialog is logged and
                    // swallowed, so the click never crashes the screen.
                    StringUtils.logError(e, StringBuilder("callTrueCallerLogin:"), "SinInNewDAct_Mvk\$123", null)
                }
            }
            2 -> {
                value as Boolean
                if (L3.i_2.j() != null) {
                    // A current access token exists: reauthorize data access
                    val loginManager = com.facebook.login.k_2.b_2.a()
                    val permissions = HashSet<String>()
                    val applicationId = r_2.b()
                    val authId = UUID.randomUUID().toString()
                    // Reauthorization asks for no new permissions: the set is empty and a fresh
                    // random id tags this request.
                    val request = LoginClient.Request(5, permissions, "reauthorize", applicationId, authId, 1, null,
                            null, null, 0)
                    request.u = false
                    request.v = false
                    loginManager.d(d3.n(activity), request)
                } else {
                    Log.d("SinInNewDAct_Mvk\$123", "startFacebookSignIn")
                    val loginManager = com.facebook.login.k_2.b_2.a()
                    // Only the email read permission is requested. Publish or manage permissions
                    // are rejected before any request is built.
                    val permissions = U3.e_2.p("email") as Collection<String>
                    for (permission in permissions) {
                        if (com.facebook.login.j_2.b(permission)) {
                            throw H3.m("Cannot pass a publish or manage permission ($permission) to a request for read authorization")
                        }
                    }
                    val configuration = C.c_2(permissions)
                    Log.w(com.facebook.login.k_2.d,
                            "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().")
                    // The challenge starts as the raw verifier with method 2. If hashing succeeds,
                    // it is replaced and the method becomes 1; otherwise the plain verifier is
                    // sent.
                    var codeChallenge = configuration.d as String
                    var codeChallengeMethod = 2
                    try {
                        codeChallenge = com.bumptech.glide.e_2.d(codeChallenge)
                        codeChallengeMethod = 1
                    } catch (ignored: H3.m) {
                    }
                    val permissionSet = f8.g_2.i0(configuration.b_2 as Set<*>)
                    val applicationId = r_2.b()
                    val authId = UUID.randomUUID().toString()
                    val codeVerifier = configuration.d as String
                    val nonce = configuration.c_3 as String
                    val request = LoginClient.Request(1, permissionSet, "rerequest", applicationId, authId, 1, nonce,
                            codeVerifier, codeChallenge, codeChallengeMethod)
                    request.f = L3.i_2.l()
                    request.r = null
                    request.s = false
                    request.u = false
                    request.v = false
                    loginManager.d(d3.n(activity), request)
                }
            }
            3 -> {
                val mobileEmail = value as String
                // The OTP screen uses fragmentTags[1]. It is stored first so the replace and the
                // back-stack entry share the tag.
                activity.currentFragmentTag = activity.fragmentTags[1]
                val manager: X_2 = activity.supportFragmentManager
                val transaction = LogHelper.newTransaction(manager, manager)
                val newFragment: x_2 = VerifyOtpFragment()
                val bundle = Bundle()
                bundle.putString("mobileEmail", mobileEmail)
                bundle.putString("emailOrMobile", "mobile")
                // registeredMobile and name are always empty here. Only mobileEmail and the
                // "mobile" flag carry data.
                bundle.putString("registeredMobile", "")
                bundle.putString("name", "")
                newFragment.S(bundle)
                transaction.j(R.id.signinLayout, newFragment, activity.currentFragmentTag)
                // Adding to the back stack lets back navigation return to the sign-in form.
                transaction.c(activity.currentFragmentTag)
                transaction.e(false)
            }
            4 -> {
                // Same as case 3, except that emailOrMobile is "email".
                val mobileEmail = value as String
                activity.currentFragmentTag = activity.fragmentTags[1]
                val manager: X_2 = activity.supportFragmentManager
                val transaction = LogHelper.newTransaction(manager, manager)
                val newFragment: x_2 = VerifyOtpFragment()
                val bundle = Bundle()
                bundle.putString("mobileEmail", mobileEmail)
                bundle.putString("emailOrMobile", "email")
                bundle.putString("registeredMobile", "")
                bundle.putString("name", "")
                newFragment.S(bundle)
                transaction.j(R.id.signinLayout, newFragment, activity.currentFragmentTag)
                transaction.c(activity.currentFragmentTag)
                transaction.e(false)
            }
            5 -> {
                val firebaseToken = value as String
                activity.callUpdateFireBaseTokenApi(firebaseToken, activity.getFirebaseTokenRegViewModel())
            }
            6 -> {
                // Every response code, including null, ends on the home screen.
                val code = value as String?
                when (code) {
                    "200" -> {
                        activity.goToHomeAndFinish()
                    }
                    "400" -> {
                        activity.goToHomeAndFinish()
                    }
                    else -> activity.goToHomeAndFinish()
                }
            }
            7 -> {
                val token = value as String?
                if (activity.loadingDialog != null) {
                    activity.loadingDialog!!.dismiss()
                }
                // A null token is sent as an empty string rather than left out.
                val firebaseToken = token ?: ""
                val request = LoginRequest()
                val deviceId = Settings.Secure.getString(activity.contentResolver, "android_id")
                // String concatenation turns a null userEmail into the text "null".
                request.setMobEmail("" + activity.userEmail)
                request.setDeviceType("1")
                request.setFirebaseToken(firebaseToken)
                request.setDeviceToken(deviceId)
                request.setLoginType("gmail")
                // Sign-out happens before the network check, so it runs whether or not the API
                // call is made.
                activity.mGoogleSignInClient.signOut()
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    activity.callSocialLoginApi(request)
                } else {
                    // Offline: nothing is sent and only a message is shown, though the Google
                    // session is already signed out.
                    activity.showMessage(activity.getString(2131952184))
                }
            }
            8 -> {
                val showVerifyParam = value as String
                activity.showVerifyOtpDialog(activity.pendingValue, showVerifyParam)
            }
            9 -> {
                val show = value as Boolean
                if (show) {
                    Log.d("SinInNewDAct_Mvk\$123", "showProgressDialog")
                    val progressDialog = activity.progressDialog
                    // If progressDialog is null, nothing is shown.
                    progressDialog?.show()
                } else {
                    activity.hideProgressDialog()
                }
            }
            else -> {
                // Null, blank and the literal text "null" all skip the dialog. The log line below
                // is written in every case.
                val showNotRegisteredParam = value as String?
                if (showNotRegisteredParam != null && !StringUtils.isBlankTrimmed(showNotRegisteredParam) && !StringUtils.equalsTrimmed(showNotRegisteredParam, "null")) {
                    activity.showErrorBottomDialog(activity, "User doesn't registered with the mobile number $showNotRegisteredParam")
                }
                Log.d("SinInNewDAct_Mvk\$123", "Observed:showUserNotRegisteredAlert")
            }
        }
    }
}
