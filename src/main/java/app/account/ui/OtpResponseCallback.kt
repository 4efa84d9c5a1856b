/*
 * Handles the Resource results that reach the OTP screen from its API calls, with the
 * constructor's type picking the handler: 0 takes the signup config, 1 to 3 take the verify-OTP
 * result for the signup host, the email step and the sign-in host, and any other value takes the
 * resend result. The verify and resend handlers follow the Resource status: LOADING opens a
 * dialog, ERROR closes it, and SUCCESS reads the server's status string, where "200" goes ahead
 * and most other codes show the server message as a toast. A successful verification writes shared
 * state (the token and user in AppPreferences and DataHolder.user) or returns a fragment result.
 * Types 1 to 3 cast the host activity to a fixed class, so each must be wired to the matching
 * screen.
 */
package app.account.ui

import com.airbnb.lottie.LottieAnimationView
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.raldarel.melsalia.data.model.user.GlobalSendOtpResponse
import com.raldarel.melsalia.data.model.user.SignupConfigResponse
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import com.google.gson.Gson
import data.DataHolder
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.Resource
import app.network.Status
import model.GlobalVerifyOtpResponse

// type selects which API response of the OTP screen is handled
class OtpResponseCallback(private val fragment: VerifyOtpFragment, private val type: Int) : (Resource<*>) -> Unit {
    override fun invoke(value: Resource<*>) {
        when (type) {
            0 -> {
                // Only SUCCESS is acted on, and loading and error results are just logged; this
                // branch has no try, so an exception here reaches the caller.
                Log.d("VOTPFrag_Mvk\$123", "Response:" + Gson().toJson(value))
                if (value.status == Status.SUCCESS) {
                    value.data?.let {
                        val data: SignupConfigResponse? = it as SignupConfigResponse
                        if (data != null) {
                            // The whole config is saved first, so the settings are stored even
                            // when no icon is given.
                            AppPreferences.saveSettings(fragment.hostActivity, data)
                            if (data.data?.verifyOtpIcon != null) {
                                // The Lottie animation is loaded into the buyerId view only when
                                // the config names a verify-OTP icon, with null passed as the
                                // second argument.
                                fragment.loadLottieAnimation(fragment.binding.buyerId as LottieAnimationView, null)
                            }
                        }
                    }
                }
            }

            1 -> {
                try {
                    value?.let {
                        // the response carries the access token, so only the status is logged
                        Log.d("VOTPFrag_Mvk\$123", "globalVerifyBuyerOtpApiForSignIn:Res:" + it.status)
                        when (it.status) {
                            Status.LOADING -> {
                                // LOADING and ERROR show and dismiss the fragment's own
                                // loadingDialog, and ERROR shows no message.
                                fragment.loadingDialog.show()
                            }

                            Status.SUCCESS -> {
                                fragment.loadingDialog.dismiss()
                                val res = it.data as GlobalVerifyOtpResponse
                                // The server status is a string, so "200" is compared as text;
                                // "400" and every other code act the same and only toast
                                // res.message.
                                when (res.status) {
                                    "200" -> {
                                        Toast.makeText(fragment.hostActivity, res.message, Toast.LENGTH_SHORT).show()
                                        // The token is stored only when present, while the user
                                        // model is stored in any case, in memory and as JSON in
                                        // preferences.
                                        res.data.token?.let { tok ->
                                            AppPreferences.setAccessToken(fragment.hostActivity, tok)
                                        }
                                        DataHolder.user = res.data.userModel
                                        val save = Gson().toJson(res.data.userModel)
                                        AppPreferences.saveUser(fragment.hostActivity, save)
                                        // Both the intent's context and the finish call cast
                                        // fragment.activity to SignupNewDesignActivity; any other
                                        // host throws ClassCastException, which the catch below
                                        // logs.
                                        val intent = Intent(
                                            fragment.activity as SignupNewDesignActivity,
                                            SignupStepsActivity::class.java
                                        )
                                        // CLEAR_TASK together with NEW_TASK starts
                                        // SignupStepsActivity in a fresh task with the old
                                        // activities removed, so Back cannot return to the OTP
                                        // screen.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                        fragment.startActivity(intent)
                                        (fragment.activity as SignupNewDesignActivity).finish()
                                    }

                                    "400" -> {
                                        Toast.makeText(fragment.activity, res.message, Toast.LENGTH_SHORT).show()
                                    }

                                    else -> {
                                        Toast.makeText(fragment.activity, res.message, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }

                            Status.ERROR -> {
                                fragment.loadingDialog.dismiss()
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ErrorLogger.log(ex, "VOTPFrag_Mvk\$123", "callGlobalVerifyBuyerOtpApi")
                }
            }

            2 -> {
                try {
                    value?.let {
                        // the response carries the access token, so only the status is logged
                        Log.d("VOTPFrag_Mvk\$123", "callGlobalVerifyBuyerOtpApiForEmailSignup:Res:" + it.status)
                        when (it.status) {
                            Status.LOADING -> {
                                fragment.loadingDialog.show()
                            }

                            Status.SUCCESS -> {
                                fragment.loadingDialog.dismiss()
                                val res = it.data as GlobalVerifyOtpResponse
                                // Here a success goes back to the previous screen instead of
                                // starting an activity, and nothing is written to preferences or
                                // DataHolder.
                                when (res.status) {
                                    "200" -> {
                                        // The result bundle is set under "email_verified" before
                                        // this screen is popped.
                                        val result = Bundle()
                                        result.putString("email_verified", "true")
                                        // A listener registered on the parent fragment manager for
                                        // this key gets a bundle whose "email_verified" value is
                                        // "true".
                                        fragment.parentFragmentManager.setFragmentResult("email_verified", result)
                                        fragment.parentFragmentManager.popBackStack()
                                    }

                                    "400" -> {
                                        Toast.makeText(fragment.activity, res.message, Toast.LENGTH_SHORT).show()
                                    }

                                    else -> {
                                        Toast.makeText(fragment.activity, res.message, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }

                            Status.ERROR -> {
                                // ERROR only closes the dialog, so a failed call leaves the user
                                // on this screen with no message.
                                fragment.loadingDialog.dismiss()
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ErrorLogger.log(ex, "VOTPFrag_Mvk\$123", "callGlobalVerifyBuyerOtpApiForEmailSignup")
                }
            }

            3 -> {
                try {
                    value?.let {
                        // the response carries the access token, so only the status is logged
                        Log.d("VOTPFrag_Mvk\$123", "callGlobalVerifyBuyerOtpApiForSignIn:Res:" + it.status)
                        when (it.status) {
                            Status.LOADING -> {
                                // This handler uses the host's progressDialog, not the fragment's
                                // loadingDialog; each cast to SignInNewDesignActivity throws for
                                // any other host, and the catch below logs it.
                                val activity2 = fragment.activity as SignInNewDesignActivity
                                activity2.progressDialog?.show()
                            }

                            Status.SUCCESS -> {
                                // Unlike types 1 and 2, SUCCESS does not dismiss the dialog first;
                                // each result branch below decides whether to close it.
                                val res = it.data as GlobalVerifyOtpResponse
                                when (res.status) {
                                    "200" -> {
                                        // The shared user and token are stored only when
                                        // userModel is present.
                                        // With a user, the progress dialog stays open here and
                                        // control passes to checkDeletedAccount. Without one, the
                                        // dialog is dismissed and an error is shown.
                                        res.data.userModel?.let { user ->
                                            DataHolder.user = user
                                            res.data.token?.let { tok ->
                                                AppPreferences.setAccessToken(fragment.hostActivity, tok)
                                            }
                                            val save = Gson().toJson(user)
                                            AppPreferences.saveUser(fragment.hostActivity, save)
                                            (fragment.hostActivity as SignInNewDesignActivity).checkDeletedAccount(user)
                                        } ?: kotlin.run {
                                            val activity2 = fragment.activity as SignInNewDesignActivity
                                            activity2.progressDialog?.dismiss()
                                            Toast.makeText(
                                                fragment.hostActivity,
                                                "User not found",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }

                                    "400" -> {
                                        // A "400" and any other code both close the dialog and
                                        // show the server message.
                                        val activity2 = fragment.activity as SignInNewDesignActivity
                                        activity2.progressDialog?.dismiss()
                                        Toast.makeText(fragment.activity, res.message, Toast.LENGTH_SHORT).show()
                                    }

                                    else -> {
                                        val activity2 = fragment.activity as SignInNewDesignActivity
                                        activity2.progressDialog?.dismiss()
                                        Toast.makeText(fragment.activity, res.message, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }

                            Status.ERROR -> {
                                val activity2 = fragment.activity as SignInNewDesignActivity
                                activity2.progressDialog?.dismiss()
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ErrorLogger.log(ex, "VOTPFrag_Mvk\$123", "checkIsUserExistedOrNot")
                }
            }

            else -> {
                value?.let {
                    try {
                        // Unlike the verify handlers, the full resend response is logged as JSON.
                        Log.d("VOTPFrag_Mvk\$123", "callResendGlobalSendBuyerOtp:Res:" + Gson().toJson(it))
                        when (it.status) {
                            Status.LOADING -> {
                                fragment.loadingDialog.show()
                            }

                            Status.SUCCESS -> {
                                fragment.loadingDialog.dismiss()
                                val res = it.data as GlobalSendOtpResponse
                                when (res.status) {
                                    "200" -> {
                                        // Only a "200" restarts the resend countdown; every other
                                        // code leaves the timer alone.
                                        fragment.startResendTimer()
                                    }

                                    "400" -> {
                                        Toast.makeText(fragment.activity, res.message, Toast.LENGTH_SHORT).show()
                                    }

                                    "404" -> {
                                        Toast.makeText(fragment.activity, res.message, Toast.LENGTH_SHORT).show()
                                    }

                                    "409" -> {
                                        // A "409" pops the fragment's child back stack before
                                        // showing the message, while "400", "404" and other codes
                                        // only show a toast.
                                        fragment.childFragmentManager.popBackStack()
                                        Toast.makeText(fragment.activity, res.message, Toast.LENGTH_SHORT).show()
                                    }

                                    else -> {
                                        Toast.makeText(fragment.activity, res.message, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }

                            Status.ERROR -> {
                                // ERROR closes the dialog without a message, and the timer is not
                                // restarted.
                                fragment.loadingDialog.dismiss()
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        ErrorLogger.log(ex, "VOTPFrag_Mvk\$123", "callResendGlobalSendBuyerOtp")
                    }
                }
            }
        }
    }
}
