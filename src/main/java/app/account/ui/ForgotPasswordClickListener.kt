/*
 * One click listener serves three buttons of ForgotPasswordFragment, chosen by mode: 0 closes the
 * activity, 1 requests an OTP for the entered mobile number, and any other value validates the OTP
 * and new password and then submits a reset. Both network paths wrap a flow's load in a liveData
 * block on IoDispatchers.io. That LiveData is observed with the activity as lifecycle owner, so
 * results reach ApiResponseHandler or ForgotPasswordResultHandler only while the activity is
 * active. Every path reads the owner's binding and its minimum-length settings, so the fragment's
 * view must exist when a click arrives.
 */
package app.account.ui

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.liveData
import app.callbacks.ApiResponseHandler
import app.loader.ForgotPasswordFlow
import app.loader.UpdateUserMapFlow
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.network.DelayedViewAction
import app.network.NetworkUtils
import com.bumptech.glide.ValidationUtils
import com.raldarel.melsalia.data.model.user.ForgotPasswordReq
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import com.google.gson.Gson
import app.coroutines.IoDispatchers
import app.logging.ErrorLogger
import com.google.android.material.snackbar.Snackbar

class ForgotPasswordClickListener(private val owner: ForgotPasswordFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                if (owner.activity is ForgotPasswordActivity) {
                    val activity: ForgotPasswordActivity = owner.activity as ForgotPasswordActivity
                    activity.hideKeyBoard()
                    activity.finish()
                }
            }
            1 -> {
                // In this flow emailField holds the mobile number.
                val sMobile: String = owner.binding.emailField.getText().toString()

                if (owner.activity is ForgotPasswordActivity) {
                    val activity: ForgotPasswordActivity = owner.activity as ForgotPasswordActivity
                    // Empty input only shows a Snackbar and sends nothing. With no network, the
                    // activity's no-network dialog is shown instead.
                    if (TextUtils.isEmpty(sMobile)) {
                        Snackbar.make(
                            activity.findViewById<View>(android.R.id.content),
                            "Please enter mobile number",
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } else if (NetworkUtils.isNetworkAvailable(activity)) {
                        val sAccessToken = AppPreferences.getAccessToken(activity).toString()
                        try {
                            // Keep the send button disabled for a short while
                            val saveButton: View = owner.binding.saveButton
                            // A failure while disabling the button is logged on its own and does
                            // not stop the OTP request that follows.
                            try {
                                saveButton.isEnabled = false
                                Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(saveButton, 0), 3000L)
                            } catch (e: Exception) {
                                ErrorLogger.logError(e, "DisplayUtils_Mvk$123", "disableForSomeTime")
                            }
                            // The request map carries fixed type and flag values, with the number
                            // under the key mob_email, and is sent together with the stored access
                            // token.
                            val hParams: HashMap<String, String> = HashMap<String, String>()
                            hParams["type"] = "forgot"
                            hParams["flag"] = "mobile"
                            hParams["mob_email"] = sMobile

                            // The request map is logged as JSON, including the entered number.
                            Log.d("F_P_F_Mvk$123", "callGlobalSendBuyerOtp:Req:"+Gson().toJson(hParams))

                            // The liveData block starts once the LiveData is observed and runs on
                            // IoDispatchers.io. load receives the LiveDataScope so it can emit
                            // results into this LiveData.
                            val tResultLiveData = liveData(IoDispatchers.io) {
                                UpdateUserMapFlow(
                                    owner.viewModel,
                                    sAccessToken,
                                    hParams
                                ).load(this)
                            }
                            val activity1: ForgotPasswordActivity = owner.activity as ForgotPasswordActivity
                            // The activity is used as the lifecycle owner. CallbackWrapper type 12
                            // wraps ApiResponseHandler type 14, which receives the owner and the
                            // entered number.
                            tResultLiveData.observe(activity1, CallbackWrapper(12, ApiResponseHandler(14,
                                owner, sMobile)))
                        } catch (e: Exception) {
                            ErrorLogger.logError(e, "F_P_F_Mvk$123", "callGlobalSendBuyerOtp")
                        }
                    } else {
                        activity.showNoNetworkDialog(false)
                    }
                } else {
                    (owner.activity as? ForgotPasswordActivity)?.hideKeyBoard()
                    // This branch has no ForgotPasswordActivity, so the Snackbar is anchored on
                    // the fragment's footerLayout.
                    Snackbar.make(
                        owner.binding.footerLayout,
                        "not form sign in page",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            else -> {
                Log.d("F_P_F_Mvk$123", "onClick:btnCreatePassword")

                // Fields pair with their use: emailField holds the mobile, phoneField the
                // password, nameField the confirmation and addressField the OTP. Each helper text
                // goes on the matching layout.
                val sMobile: String = owner.binding.emailField.getText().toString()
                val pwd: String = owner.binding.phoneField.getText().toString()
                val confPwd: String = owner.binding.nameField.getText().toString()
                val sOTP: String = owner.binding.addressField.getText().toString()


                // Checks run in order, and only the first failure sets a helper text; nothing is
                // sent until every check passes. For example, "12345" stops at the length check
                // and the OTP is never examined. The check is a minimum only, so 11 digits also
                // pass.
                if (TextUtils.isEmpty(sMobile)) {
                    owner.binding.emailLayout.setHelperText("Please enter mobile number")
                } else if (sMobile.length < 10) {
                    owner.binding.emailLayout.setHelperText("Mobile number should be 10 digits")
                } else if (sOTP.length < owner.minOtpLength) {
                    val activity: ForgotPasswordActivity = owner.activity as ForgotPasswordActivity
                    activity.hideKeyBoard()
                    owner.binding.addressLayout.setHelperText("OTP length not less than 4")
                } else if (TextUtils.isEmpty(pwd)) {
                    owner.binding.phoneLayout.setHelperText("Password is not valid, It should contain at least one Small letter, one Capital letter, Special Symbol & Number")
                }else if (!ValidationUtils.isValidPassword(pwd.toString())) {
                    owner.binding.phoneLayout.setHelperText("Password is not valid, It should contain at least one Small letter, one Capital letter, Special Symbol & Number")
                } else if (pwd.length < owner.minPasswordLength) {
                    owner.binding.phoneLayout.setHelperText("Password length not less than 8")
                } else if (TextUtils.isEmpty(confPwd)) {
                    owner.binding.nameLayout.setHelperText("Passwords did not matched")
                }else if (!ValidationUtils.isValidPassword(confPwd.toString())) {
                    owner.binding.nameLayout.setHelperText("Passwords did not matched")
                }else if (confPwd.length < owner.minPasswordLength) {
                    owner.binding.nameLayout.setHelperText("Passwords did not matched")
                } else if (!confPwd.equals(pwd)) {
                    owner.binding.nameLayout.setHelperText("Passwords did not matched")
                } else {
                    // Only the confirmation helper is cleared; helper texts set on other layouts
                    // by earlier clicks stay.
                    owner.binding.nameLayout.setHelperText("")
                    val activity: ForgotPasswordActivity = owner.activity as ForgotPasswordActivity
                    activity.hideKeyBoard()
                    // The request carries the mobile number, the OTP and the new password.
                    val req: ForgotPasswordReq = ForgotPasswordReq()
                    req.setMobile(sMobile)
                    req.setOtp(sOTP)
                    req.setPassword(pwd)

                    // The network is checked only after validation, so field errors still show
                    // while offline.
                    if (NetworkUtils.isNetworkAvailable(owner.activity as ForgotPasswordActivity)) {
                        val tResultLiveData = liveData(IoDispatchers.io) {
                            ForgotPasswordFlow(
                                owner.viewModel,
                                req
                            ).load(this)
                        }
                        val activity1: ForgotPasswordActivity = owner.activity as ForgotPasswordActivity
                        // Results go to ForgotPasswordResultHandler mode 0, which drives the
                        // loading dialog and the outcome shown to the user.
                        tResultLiveData.observe(activity1, CallbackWrapper(12, ForgotPasswordResultHandler(owner, 0)))
                    } else {
                        (owner.activity as ForgotPasswordActivity).showNoNetworkDialog(false)
                    }
                }
            }
        }
    }
}
