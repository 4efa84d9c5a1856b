/*
 * Routes taps on a sign-in fragment by the integer viewType fixed at construction, so one listener
 * class serves several buttons. Most branches hand navigation to the host's
 * SignInNewDesignActivity or set a flag LiveData on SignInViewModel. Branch 2 instead reads the
 * input field, validates it as an email, clears the field's error state and, when the network is
 * up, sends a send-OTP request through a liveData coroutine whose result goes to an
 * ApiResponseHandler. Every branch ends with return, so nothing runs after the when.
 */
package app.signin2

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.liveData
import app.callbacks.ApiResponseHandler
import app.bradaren.ui.BradaRenFragment
import app.binding.VerificationBinding
import app.repository.flow.SignInViewModel
import app.coroutines.IoDispatchers
import app.feedback.FunctionObserver
import app.logging.ErrorLogger
import app.network.NetworkUtils
import app.regex.StringUtils
import app.repository.flow.SendOtpCoroutine
import com.google.android.material.snackbar.Snackbar
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.google.gson.Gson
import java.util.HashMap
import java.util.regex.Pattern

/**
 * This class represents a click listener for SignIn screen. It delegates the click event
 * to respective objects in the screen.
 *
 * @param mHostActivity The fragment whose views this listener handles.
 * @param viewType The type of click listener.
 */
class SignInOtpClickListener(
    val mHostActivity: BradaRenFragment,
    val viewType: Int
) : View.OnClickListener {
    /**
     * The view argument is never read; the branch depends only on viewType, so the listener
     * behaves the same whichever view it is attached to.
     */
    override fun onClick(view: View?) {
        when (viewType) {
            // viewType 0 passes the input field's text, untrimmed and unvalidated, to
            // showSocialFragment.
            0 -> {
                // The form binding's input is the email field here.
                val email = ((mHostActivity.formBinding as VerificationBinding).input as EditText).text.toString()
                (mHostActivity.activity as SignInNewDesignActivity).showSocialFragment(email)
                return
            }

            // viewType 1 opens the mobile fragment with an empty string rather than the typed
            // text.
            1 -> {
                (mHostActivity.activity as SignInNewDesignActivity).showMobileFragment("")
                return
            }

            2 -> {
                val str = ((mHostActivity.formBinding as VerificationBinding).input as EditText).text.toString()
                // Input the helpers treat as blank or as the text "null" gets a prompt under the
                // field and stops here, before any network work.
                if (AppUtils.isBlankTrimmed(str) || AppUtils.equalsTrimmed(str, "null")) {
                    mHostActivity.setPhoneFieldStatus("Please enter email address")
                    return
                }
                var isEmail: Boolean
                try {
                    val hasDoubleDot = StringUtils.contains(str, "..")
                    isEmail = if (!hasDoubleDot && !StringUtils.contains(str, " ")) {
                        Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
                            .matcher(str).matches()
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    isEmail = false
                }
                if (!isEmail) {
                    mHostActivity.setPhoneFieldStatus("Please enter valid email address")
                    return
                }
                AppUtils.logConcat(
                    "Observed validationSuccess:",
                    str,
                    "message",
                    "LWEOF_Mvk\$123"
                )
                ((mHostActivity.formBinding as VerificationBinding).input as EditText).setBackgroundResource(2131230878)
                ((mHostActivity.formBinding as VerificationBinding).field as TextView).text = ""
                ((mHostActivity.formBinding as VerificationBinding).field as TextView).visibility = View.GONE
                val signInNewDesignActivity = mHostActivity.listBinding as SignInNewDesignActivity
                // The keyboard is hidden before the network check, so it closes on both the
                // request path and the offline path.
                signInNewDesignActivity.hideKeyBoard()
                if (NetworkUtils.isNetworkAvailable(signInNewDesignActivity)) {
                    try {
                        // The request map carries type "signin", flag "email" and mob_email set to
                        // the validated input. The same map is serialized for the debug line and
                        // handed to the coroutine.
                        val hashMap: HashMap<String, String> = HashMap()
                        hashMap["type"] = "signin"
                        hashMap["flag"] = "email"
                        hashMap["mob_email"] = str
                        val json: String = Gson().toJson(hashMap)
                        Log.d("LWEOF_Mvk\$123", "callGlobalSendBuyerOtp:Req:$json")
                        // liveData starts SendOtpCoroutine on the IO dispatcher once it gains an
                        // active observer. Observing with the activity as lifecycle owner ties
                        // result delivery to that activity. FunctionObserver forwards results to
                        // an ApiResponseHandler that also receives the email.
                        liveData(
                            IoDispatchers.io,
                            block = SendOtpCoroutine(mHostActivity.viewModel, hashMap, null)
                        ).observe(
                            mHostActivity.activity as SignInNewDesignActivity,
                            FunctionObserver(
                                ApiResponseHandler(11, mHostActivity, str),
                                24
                            )
                        )
                        return
                    } catch (e2: Exception) {
                        ErrorLogger.logException(e2, "LWEOF_Mvk\$123", "callGlobalSendBuyerOtp")
                        return
                    }
                }
                // Reached only when isNetworkAvailable returned false. A long Snackbar, anchored
                // on the input field, shows a string resource as its text.
                val message = mHostActivity.getString(2131952184)
                signInNewDesignActivity.hideKeyBoard()
                Snackbar.make(
                    (mHostActivity.formBinding as VerificationBinding).input as EditText,
                    message,
                    Snackbar.LENGTH_LONG
                ).show()
                return
            }

            3 -> {
                // viewType 3 opens the sign-up screen through a static helper on the activity.
                SignInNewDesignActivity.openSignupScreen(mHostActivity.activity as SignInNewDesignActivity)
                return
            }

            // viewTypes 4, 5 and any other value each set a different SignInViewModel LiveData to
            // true, and that field's observers decide what follows. setValue needs the main
            // thread, which a click callback runs on.
            4 -> {
                (mHostActivity.viewModel as SignInViewModel).firstLiveData.setValue(true)
                return
            }

            5 -> {
                (mHostActivity.viewModel as SignInViewModel).secondLiveData.setValue(true)
                return
            }

            else -> {
                (mHostActivity.viewModel as SignInViewModel).thirdLiveData.setValue(true)
                return
            }
        }
    }
}
