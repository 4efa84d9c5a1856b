/*
 * Handles every tap on the sign-in fragment's controls, choosing the action from the index it was
 * built with rather than from the clicked view. SignInFragment creates one instance per control
 * with indexes 0 to 6. The OTP branch validates the typed number, then subscribes a
 * coroutine-backed LiveData whose result goes to ApiResponseHandler; the other branches navigate
 * through the host activity or set view model flags.
 */
package app.signin2

import android.util.Log
import android.view.View
import androidx.lifecycle.liveData
import app.callbacks.ApiResponseHandler
import app.feedback.FunctionObserver
import app.network.NetworkUtils
import app.repository.flow.SendOtpCoroutine
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.google.gson.Gson
import app.coroutines.IoDispatchers
import app.logging.ErrorLogger
import com.google.android.material.snackbar.Snackbar
import java.util.HashMap

/**
 * Every field it touches belongs to the fragment, so a click must come after that fragment's
 * onCreateView and onViewCreated have set binding, mActivity and viewModel.
 */
class SignInClickListener(
    private val fragment: SignInFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Index 6, and any value outside 0 to 5, falls through to the else branch.
        when (index) {
            0 -> {
                // The number is saved on the fragment and passed on without validation, so the
                // password screen gets whatever the field holds.
                fragment.phoneNumber = fragment.binding.mobileNumberEditText.text.toString()
                val signInScreen = fragment.activity as SignInNewDesignActivity
                signInScreen.showPasswordFragment(fragment.phoneNumber)
            }

            1 -> {
                val signInScreen = fragment.activity as SignInNewDesignActivity
                signInScreen.showEmailFragment("")
            }

            2 -> {
                val mobile_number2 = fragment.binding.mobileNumberEditText.text.toString()
                Log.d(
                    "LWMNF_Mvk\$123",
                    "validateMobileNumber"
                )
                // Checks run in order and the first failure wins. For example, 98765 fails on
                // length, 5123456789 fails on its first character, and 9876543210 passes; only
                // length and the first character are checked.
                if (mobile_number2 == null || mobile_number2.isBlank() || mobile_number2.equals(
                        "null",
                        ignoreCase = true
                    )
                ) {
                    fragment.showMobileNumberError("Please enter mobile number")
                } else if (mobile_number2.length != 10) {
                    fragment.showMobileNumberError("Please enter valid mobile number")
                } else if (mobile_number2.startsWith(
                        "0",
                        false
                    ) || mobile_number2.startsWith("1", false) || mobile_number2.startsWith(
                        "2",
                        false
                    ) || mobile_number2.startsWith(
                        "3",
                        false
                    ) || mobile_number2.startsWith("4", false) || mobile_number2.startsWith(
                        "5",
                        false
                    )
                ) {
                    // Numbers starting with 0-5 are rejected
                    fragment.showMobileNumberError("Please enter valid mobile number")
                } else {
                    Log.d(
                        "LWMNF_Mvk\$123",
                        "Observed validationSuccess:$mobile_number2"
                    )
                    // Clears the error by hand, using the same background resource that
                    // showMobileNumberError uses for an empty message.
                    fragment.binding.mobileNumberLayout.setBackgroundResource(2131230878)
                    fragment.binding.errorText.text = ""
                    fragment.binding.errorText.visibility = View.GONE
                    fragment.mActivity.hideKeyBoard()
                    if (NetworkUtils.isNetworkAvailable(fragment.mActivity)) {
                        val mobile_number = fragment.binding.mobileNumberEditText.text.toString()
                        try {
                            // type and flag are fixed values; mob_email carries the ten-character
                            // number.
                            val map = HashMap<String, String>()
                            map["type"] = "signin"
                            map["flag"] = "mobile"
                            map["mob_email"] = mobile_number
                            val str2 =
                                "callGlobalSendBuyerOtp:Req:" + Gson().toJson(map)
                            Log.d(
                                "LWMNF_Mvk\$123",
                                str2
                            )
                            // The liveData builder runs SendOtpCoroutine on IoDispatchers.io once
                            // the observer is active, and that observer follows the activity's
                            // lifecycle. Each valid tap builds a new LiveData and observer, so
                            // repeated taps send repeated requests.
                            liveData(
                                IoDispatchers.io,
                                block = SendOtpCoroutine(fragment.viewModel, map, null)
                            ).observe(
                                fragment.activity as SignInNewDesignActivity,
                                FunctionObserver(ApiResponseHandler(12, fragment, mobile_number), 26)
                            )
                        } catch (e: Exception) {
                            // Only the setup on this thread is covered; a failure here is logged
                            // and the tap does nothing more.
                            ErrorLogger.log(
                                e,
                                "LWMNF_Mvk\$123",
                                "callGlobalSendBuyerOtp"
                            )
                        }
                    } else {
                        val string = fragment.getString(2131952184)
                        fragment.mActivity.hideKeyBoard()
                        Snackbar.make(fragment.binding.mobileNumberLayout, string, Snackbar.LENGTH_LONG).show()
                    }
                }
            }

            3 -> {
                val signInScreen = fragment.activity as SignInNewDesignActivity
                SignInNewDesignActivity.openSignupScreen(signInScreen)
            }

            4 -> {
                // Social buttons only raise a flag on the shared view model; no sign-in happens in
                // this listener. The activity observes the flags in the order Google, Truecaller,
                // Facebook (SignInNewDesignLambda kinds 0, 1, 2).
                fragment.viewModel.mobileSignInResponse.setValue(true)
            }

            5 -> {
                fragment.viewModel.googleSignInResponse.setValue(true)
            }

            else -> {
                fragment.viewModel.emailSignInResponse.setValue(true)
            }
        }
    }

}
