/*
 * Routes taps on the password sign-in fragment by viewType, one branch per type, with the same
 * shape as SignInOtpClickListener. Branches 0 to 3 navigate through the host's
 * SignInNewDesignActivity, and two of them pass along the typed login. Any other value validates
 * the login as an email and the password as non-blank, then clears the field error. When online,
 * it builds a sign-in request that includes the device's ANDROID_ID and runs
 * VerifyPasswordCoroutine through a liveData observed on the fragment's view lifecycle.
 */
package app.signin2

import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.liveData
import app.company.contacts.CompanyProfileFragment
import app.coroutines.IoDispatchers
import app.feedback.FunctionObserver
import app.feedback.ApiResponseHandler as ResponseCallback
import app.listeners3.PasswordFormBinding
import app.logging.ErrorLogger
import app.network.NetworkUtils
import app.regex.StringUtils
import app.repository.flow.VerifyPasswordCoroutine
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.google.android.material.textfield.TextInputEditText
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
class SignInPasswordClickListener(
    val mHostActivity: CompanyProfileFragment,
    val viewType: Int
) : View.OnClickListener {
    /**
     * view is never read; behaviour depends only on viewType.
     */
    override fun onClick(view: View?) {
        when (viewType) {
            0 -> {
                (mHostActivity.signInActivity as SignInNewDesignActivity).showPasswordFragment("")
                return
            }

            // Here the login goes through StringUtils.trim before reaching the email fragment,
            // whereas branch 3 passes the raw text.
            1 -> {
                val mFormBinding = mHostActivity.binding as PasswordFormBinding
                val email = StringUtils.trim((mFormBinding.mobile as TextInputEditText).text.toString())
                    .toString()
                (mHostActivity.signInActivity as SignInNewDesignActivity).showEmailFragment(email)
                return
            }

            2 -> {
                (mHostActivity.signInActivity as SignInNewDesignActivity).showMobileFragment("")
                return
            }

            // Opens the forgot-password dialog in "email" mode, prefilled with the login text
            // exactly as typed.
            3 -> {
                val login = ((mHostActivity.binding as PasswordFormBinding).mobile as TextInputEditText).text.toString()
                (mHostActivity.signInActivity as SignInNewDesignActivity).showForgotPasswordDialog(
                    "email", login
                )
                return
            }

            else -> {
                // Default branch, taken for any viewType other than 0 to 3, including negative
                // values. trim holds the raw login text and obj the raw password.
                val bindingForm = mHostActivity.binding as PasswordFormBinding
                val trim = (bindingForm.mobile as TextInputEditText).text.toString()
                val obj = (bindingForm.otp as TextInputEditText).text.toString()
                // Checks run in order: login blank, login format, password blank. The first
                // failure shows its message and returns, so each tap shows at most one message.
                if (AppUtils.isBlankTrimmed(trim) || AppUtils.equalsTrimmed(
                        trim,
                        "null"
                    )
                ) {
                    mHostActivity.showPrimaryFieldStatus("Please enter email address")
                    return
                }
                var isEmail: Boolean
                try {
                    val hasDoubleDot = StringUtils.contains(trim, "..")
                    isEmail = if (!hasDoubleDot && !StringUtils.contains(trim, " ")) {
                        Pattern.compile(
                            "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
                        ).matcher(trim).matches()
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    isEmail = false
                }
                if (!isEmail) {
                    mHostActivity.showPrimaryFieldStatus("Please enter valid email address")
                    return
                }
                // The password is checked only for being blank or the text "null"; no length or
                // character rule applies here.
                if (AppUtils.isBlankTrimmed(obj) || AppUtils.equalsTrimmed(
                        obj,
                        "null"
                    )
                ) {
                    mHostActivity.showSecondaryFieldStatus("Please enter password")
                    return
                }
                // Only the login goes to the log at this point; the password does not.
                Log.d(
                    "LWMPF_Mvk\$123",
                    "Observed :$trim"
                )
                (bindingForm.mobile as TextInputEditText).setBackgroundResource(2131230878)
                (bindingForm.password as TextView).text = ""
                (bindingForm.password as TextView).visibility = View.GONE
                val signInNewDesignActivity =
                    mHostActivity.signInActivity as SignInNewDesignActivity
                // The keyboard is hidden before the network check, so it closes whether or not a
                // request is sent.
                signInNewDesignActivity.hideKeyBoard()
                if (NetworkUtils.isNetworkAvailable(signInNewDesignActivity)) {
                    val string: String = "android_id"
                    // Reads the device's ANDROID_ID through Settings.Secure, which is sent below
                    // as device_token.
                    val androidId = Settings.Secure.getString(signInNewDesignActivity.contentResolver, string)
                    // The request carries type "signin", flag "email", the login as mob_email, the
                    // password, the ANDROID_ID as device_token and device_type "1".
                    val hashMap: HashMap<String, String> = HashMap()
                    hashMap["type"] = "signin"
                    hashMap["flag"] = "email"
                    hashMap["mob_email"] = trim
                    hashMap["password"] = obj
                    hashMap["device_token"] = androidId!!
                    hashMap["device_type"] = "1"
                    try {
                        // filterKeys builds a new map without "password", so the logged JSON omits
                        // it while hashMap still carries it to the coroutine.
                        Log.d(
                            "LWMPF_Mvk\$123",
                            "callGlobalVerifyBuyerPassword:Input:" + Gson().toJson(
                                hashMap.filterKeys { it != "password" }
                            )
                        )
                        // Observed with viewLifecycleOwner, so LiveData drops this observer when
                        // the fragment's view is destroyed. FunctionObserver forwards results to a
                        // ResponseCallback built on the fragment.
                        liveData(
                            IoDispatchers.io,
                            block = VerifyPasswordCoroutine(mHostActivity.viewModel, hashMap, null)
                        ).observe(
                            mHostActivity.viewLifecycleOwner,
                            FunctionObserver(
                                ResponseCallback(mHostActivity, 27),
                                25
                            )
                        )
                        return
                    } catch (exception: Exception) {
                        // Exceptions while starting the request are logged under the
                        // "callGlobalVerifyBuyerPassword" label, and the tap ends without a
                        // message.
                        ErrorLogger.logException(
                            exception,
                            "LWMPF_Mvk\$123",
                            "callGlobalVerifyBuyerPassword"
                        )
                        return
                    }
                }
                return
            }
        }
    }
}
