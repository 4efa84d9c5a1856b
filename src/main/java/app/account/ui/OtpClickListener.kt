/*
 * Handles the three buttons of the OTP screen, picked by the constructor's type: 0 joins four
 * input fields into a code and submits it, 1 clears those fields and asks for a new code, and any
 * other value pops the host's back stack. Each branch reads the fragment's binding and
 * hostActivity and switches on the host activity's class, so one screen serves the signup, sign-in
 * and steps flows. The network calls themselves are the fragment's verify and resend methods.
 */
package app.account.ui

import android.widget.EditText
import android.widget.TextView
import android.view.View
import android.widget.LinearLayout
import app.logging.ErrorLogger
import app.network.NetworkUtils

import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import com.google.android.material.snackbar.Snackbar

// type 0: verify the entered OTP, 1: resend the OTP, else: go back
class OtpClickListener(private val fragment: VerifyOtpFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val binding = fragment.binding

                // The code is the four fields' text joined in order; with one digit in each, "1",
                // "2", "3", "4" gives "1234".
                val otp =
                    "${(binding.contentLayout as EditText).text}${(binding.emailField as EditText).text}${(binding.userId as EditText).text}${(binding.otherCompanyId as EditText).text}"
                // Text reading "null" in any letter case counts as empty, and a blank result stops
                // here with a status message.
                if (otp.isNullOrBlank() || otp.equals("null", ignoreCase = true)) {
                    fragment.setStatusText("Please enter OTP")
                    return
                } else if (otp.length != 4) {
                    // Any other length is rejected, e.g. "123" or "12345", and no request is made.
                    fragment.setStatusText("Please enter valid OTP")
                } else {
                    // The fcmToken view is emptied and hidden before the connectivity check, and
                    // any exception in this block is logged instead of thrown.
                    try {
                        (binding.fcmToken as TextView).text = ""
                        (binding.fcmToken as TextView).visibility = View.GONE
                        if (NetworkUtils.isConnected(fragment.hostActivity)) {
                            fragment.hostActivity.hideKeyBoard()
                            // A host of any other class makes no request.
                            when (fragment.hostActivity) {
                                is SignupNewDesignActivity -> fragment.verifyOtpForSignupApp(otp)
                                is SignInNewDesignActivity -> fragment.verifyOtpForSignIn(otp)
                                is SignupStepsActivity -> fragment.verifyOtpForEmailSignup(otp)
                            }
                        } else {
                            // When offline, the keyboard is hidden and a long Snackbar with the
                            // no-internet string is shown on the root view.
                            val msg = fragment.getString(R.string.no_internet_is_coming_from_down)
                            fragment.hostActivity.hideKeyBoard()
                            Snackbar.make(binding.rootView as LinearLayout, msg, Snackbar.LENGTH_LONG)
                                .show()
                        }
                    } catch (e: java.lang.Exception) {
                        ErrorLogger.log(e, "VOTPFrag_Mvk\$123", "otpValidationSuccess:Exception")
                    }
                }
            }

            1 -> {
                val binding = fragment.binding
                // All four fields are cleared and focus goes back to the first one before the
                // resend, so the next code is typed from the start.
                try {
                    (binding.otherCompanyId as EditText).setText("")
                    (binding.userId as EditText).setText("")
                    (binding.emailField as EditText).setText("")
                    (binding.contentLayout as EditText).setText("")
                    (binding.contentLayout as EditText).requestFocus()
                    // Both signup hosts send the purpose "signup" and the sign-in host sends
                    // "signin"; any other host sends nothing.
                    when (fragment.hostActivity) {
                        is SignupNewDesignActivity -> {
                            fragment.resendOtp("signup", fragment.emailOrMobile, fragment.mobileEmail)
                        }

                        is SignInNewDesignActivity -> {
                            fragment.resendOtp("signin", fragment.emailOrMobile, fragment.mobileEmail)
                        }

                        is SignupStepsActivity-> {
                            fragment.resendOtp("signup", fragment.emailOrMobile, fragment.mobileEmail)
                        }
                    }

                } catch (ex: java.lang.Exception) {
                    ErrorLogger.log(ex, "VOTPFrag_Mvk\$123", "callActionEvents:tvResendOtp")
                }
            }

            else -> {
                // Each known host pops its own supportFragmentManager; for any other host the tap
                // does nothing.
                when (fragment.hostActivity) {
                    is SignupNewDesignActivity -> (fragment.hostActivity as SignupNewDesignActivity).supportFragmentManager.popBackStack()

                    is SignInNewDesignActivity -> (fragment.hostActivity as SignInNewDesignActivity).supportFragmentManager.popBackStack()

                    is SignupStepsActivity -> (fragment.hostActivity as SignupStepsActivity).supportFragmentManager.popBackStack()
                }

            }
        }
    }
}
