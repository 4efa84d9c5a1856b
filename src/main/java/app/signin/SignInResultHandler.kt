/*
 * Sends activity results back into SignInNewDesignActivity. The mode fixed at construction picks
 * either a Google sign-in path or an SMS OTP path for every result. The Google path turns the
 * returned intent into an account and hands it to firebaseAuthWithGoogle. An ApiException becomes
 * a log entry and, for some status codes, a snackbar on the activity's root layout. The OTP path
 * reads the SMS text extra, passes it to getOtpFromMessage, and reports failures through
 * ErrorLogger.
 */
package app.signin

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.ActivityResultCallback
import app.logging.ErrorLogger
import com.google.android.material.snackbar.Snackbar
import com.google.android.gms.common.api.CommonStatusCodes
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson

/**
 * Handles activity results for [SignInNewDesignActivity].
 *
 * Mode 0 handles the Google sign-in result, any other mode the SMS OTP result.
 */
class SignInResultHandler(
    val activity: SignInNewDesignActivity,
    val mode: Int   // 0: Google sign-in result, otherwise: SMS OTP result
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Any mode other than 0, negative values included, goes to the OTP path.
        when (mode) {
            0    -> handleGmail(result)
            else -> handleOtp(result)
        }
    }

    // ── Google sign-in result ────────────────────────────────────────────
    private fun handleGmail(result: ActivityResult) {
        Log.d("SinInNewDAct_Mvk$123",
            "launchGmailActivity:registerForActivityResult" +
                Gson().toJson(result))

        // A non-OK result code skips intent parsing and is only logged through AppUtils.
        if (result.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult throws ApiException on failure, and the !! then requires a successful
                // task to carry a non-null account.
                val account = task.getResult(ApiException::class.java)!!
                activity.firebaseAuthWithGoogle(account)
            } catch (e: ApiException) {
                // Status 16 (cancelled) and codes above 10 are only logged
                if (e.statusCode != 16 && e.statusCode <= 10) {
                    // For example, status 7 passes both checks and shows the snackbar, while 12 or
                    // 16 falls to the else branch and is only logged.
                    val errorCode = CommonStatusCodes.getStatusCodeString(e.statusCode)
                    ErrorLogger.logError(null, "SinInNewDAct_Mvk$123", "Exception:$errorCode")
                    activity.hideKeyBoard()
                    // The cast throws ClassCastException unless the binding's root view is a
                    // ConstraintLayout.
                    Snackbar.make(
                        activity.binding.rootLayout as ConstraintLayout, "Google signin failed", Snackbar.LENGTH_LONG).show()
                } else {
                    ErrorLogger.logError(
                        null, "SinInNewDAct_Mvk$123",
                        "Exception:" + CommonStatusCodes.getStatusCodeString(e.statusCode))
                }
            }
        } else {
            AppUtils.logDebugWithTag(
                result.resultCode, "Result Code:",
                "message", "SinInNewDAct_Mvk$123")
        }
    }

    // ── SMS OTP result ───────────────────────────────────────────────────
    private fun handleOtp(result: ActivityResult) {
        // Returns silently on a non-OK code or a missing intent, so nothing is logged in those
        // cases.
        if (result.resultCode != Activity.RESULT_OK || result.data == null) return
        try {
            val message = result.data!!.getStringExtra(
                "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
            // message is null when the extra is absent and is passed on as is; anything thrown
            // here is caught and logged below.
            activity.getOtpFromMessage(message)
        } catch (e: Exception) {
            ErrorLogger.logError(
                null, "SinInNewDAct_Mvk$123",
                "launchOtpReceiver :Exception:$e")
        }
    }
}
