/*
 * Handles sign-in screen events on SignInNewDesignActivity, with caseIndex choosing the event that
 * one instance answers. Some cases start Google, Truecaller or Facebook sign-in. Others open
 * VerifyOtpFragment, forward a Firebase token, send a Google social-login request, toggle the
 * progress dialog or show verification and not-registered dialogs. Each case casts the value to
 * the type it expects, so an instance must only receive that type. The activity's fields must
 * already be set, such as googleSignInClient for cases 0 and 7.
 */
package app.signin

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import app.account.ui.VerifyOtpFragment
import app.network.NetworkUtils
import app.logging.LogHelper
import app.regex.StringUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.LoginRequest
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.truecaller.android.sdk.TruecallerSDK
import java.util.UUID

/**
 * Values 0 to 9 have their own branches, and any other value is treated as the user-not-registered
 * notice.
 */
class SignInNewDesignLambda(val activity: SignInNewDesignActivity, val caseIndex: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The Boolean only marks the trigger; cases 0 to 2 never read its value.
                value as Boolean
                // Google's account picker, built by the client from its options.
                activity.googleSignInLauncher.launch(activity.googleSignInClient!!.signInIntent)
            }
            1 -> {
                value as Boolean
                // An exception from the Truecaller SDK or from building the dialog is logged
                // rather than rethrown.
                try {
                    if (TruecallerSDK.getInstance().isUsable) {
                        TruecallerSDK.getInstance().getUserProfile(activity)
                    } else {
                        // Truecaller app missing: show an alert instead
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage("Truecaller app is not installed")
                        val okListener = DialogDismissListener(0)
                        builder.setPositiveButton("OK", okListener)
                        builder.setIcon(2131231384)
                        builder.setTitle(" ")
                        val dialog = builder.create()
                        dialog.show()
                    }
                } catch (e: Exception) {
                    StringUtils.logError(e, StringBuilder("callTrueCallerLogin:"), "SinInNewDAct_Mvk\$123", null)
                }
            }
            2 -> {
                value as Boolean
                if (AccessToken.getCurrentAccessToken() != null) {
                    // A current access token exists: reauthorize data access
                    LoginManager.getInstance().reauthorizeDataAccess(activity)
                } else {
                    Log.d("SinInNewDAct_Mvk\$123", "startFacebookSignIn")
                    // Only the email read permission is requested.
                    LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email"))
                }
            }
            3 -> {
                val mobileEmail = value as String
                // The tag is stored on the activity before the transaction, so the same tag names
                // both the fragment and its back-stack entry.
                activity.currentFragmentTag = activity.fragmentTags[1]
                val manager: FragmentManager = activity.supportFragmentManager
                val transaction = LogHelper.newTransaction(manager, manager)
                val newFragment: Fragment = VerifyOtpFragment()
                val bundle = Bundle()
                bundle.putString("mobileEmail", mobileEmail)
                // This is the only argument that differs from case 4: it marks mobileEmail as a
                // mobile number. registeredMobile and name are sent empty.
                bundle.putString("emailOrMobile", "mobile")
                bundle.putString("registeredMobile", "")
                bundle.putString("name", "")
                newFragment.setArguments(bundle)
                transaction.replace(R.id.fragment_container_view, newFragment, activity.currentFragmentTag)
                transaction.addToBackStack(activity.currentFragmentTag)
                transaction.commit()
            }
            4 -> {
                val mobileEmail = value as String
                activity.currentFragmentTag = activity.fragmentTags[1]
                val manager: FragmentManager = activity.supportFragmentManager
                val transaction = LogHelper.newTransaction(manager, manager)
                val newFragment: Fragment = VerifyOtpFragment()
                val bundle = Bundle()
                bundle.putString("mobileEmail", mobileEmail)
                // Here mobileEmail is treated as an email address.
                bundle.putString("emailOrMobile", "email")
                bundle.putString("registeredMobile", "")
                bundle.putString("name", "")
                newFragment.setArguments(bundle)
                transaction.replace(R.id.fragment_container_view, newFragment, activity.currentFragmentTag)
                transaction.addToBackStack(activity.currentFragmentTag)
                transaction.commit()
            }
            5 -> {
                val firebaseToken = value as String
                // The token is passed with the activity's Firebase token view model, which carries
                // out the update.
                activity.callUpdateFireBaseTokenApi(firebaseToken, activity.firebaseTokenRegViewModel)
            }
            6 -> {
                // Every code, including null, ends in the same call, so 200, 400 and anything else
                // all go home and finish the activity.
                val code = value as String?
                when (code) {
                    "200" -> {
                        SignInNewDesignActivity.goToHomeAndFinish(activity)
                    }
                    "400" -> {
                        SignInNewDesignActivity.goToHomeAndFinish(activity)
                    }
                    else -> SignInNewDesignActivity.goToHomeAndFinish(activity)
                }
            }
            7 -> {
                val token = value as String?
                if (activity.loadingDialog != null) {
                    activity.loadingDialog!!.dismiss()
                }
                // A null token is sent as an empty string rather than stopping the request.
                val firebaseToken = token ?: ""
                val request = LoginRequest()
                val deviceId = Settings.Secure.getString(activity.contentResolver, "android_id")
                // String concatenation turns a null googleEmail into the text "null".
                request.mobEmail = "" + activity.googleEmail
                request.deviceType = "1"
                request.firebaseToken = firebaseToken
                request.deviceToken = deviceId
                request.loginType = "gmail"
                // The Google client is signed out after its email has been copied into the
                // request, whether or not a network is available.
                activity.googleSignInClient!!.signOut()
                // Without a network the request is never sent, and only a message dialog appears.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    activity.startSocialLoginApi(request)
                } else {
                    SignInNewDesignActivity.showMessageDialog(activity, activity.getString(2131952184))
                }
            }
            8 -> {
                val showVerifyParam = value as String
                SignInNewDesignActivity.showVerifyOtpDialog(activity, activity.pendingValue, showVerifyParam)
            }
            9 -> {
                val show = value as Boolean
                // True shows the activity's progress dialog if one exists; false hides it through
                // the activity.
                if (show) {
                    Log.d("SinInNewDAct_Mvk\$123", "showProgressDialog")
                    val progressDialog = activity.progressDialog
                    progressDialog?.show()
                } else {
                    activity.hideProgressDialog()
                }
            }
            else -> {
                val showNotRegisteredParam = value as String?
                if (showNotRegisteredParam != null && !StringUtils.isBlankTrimmed(showNotRegisteredParam) && !StringUtils.equalsTrimmed(showNotRegisteredParam, "null")) {
                    activity.showErrorBottomDialog(activity, "User doesn't registered with the mobile number $showNotRegisteredParam")
                }
                Log.d("SinInNewDAct_Mvk\$123", "Observed:showUserNotRegisteredAlert")
            }
        }
    }
}
