/*
 * Handles clicks in the OTP verification dialog, with the action number fixed at construction
 * choosing what a click does. Actions 0, 1 and 2 clear the four digit fields, lock the resend text
 * for 3000 ms, show the progress bar and ask the host activity to send a fresh code. Action 3
 * clears the view model's status message and closes the dialog. Any other action joins the four
 * digits, checks them and, when a network is available, sends them for verification either through
 * the sign-in screen's view model or through MyProfileActivity.
 */
package app.listeners3

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import data.DataHolder
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger
import app.network.NetworkUtils
import app.network.DelayedViewAction
import app.otp.OtpVerificationDialog
import app.regex.StringHelper
import app.signin.ResponseHandler
import app.util2.AppUtils
import app.repository.flow.OtpViewModel
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import java.util.HashMap

/**
 * Action 0 casts the host to SignInNewDesignActivity and actions 1 and 2 cast it to
 * MyProfileActivity without checking, so each listener must be attached to a dialog opened from
 * the matching screen.
 */
class OtpClickListener(
    @JvmField val dialog: OtpVerificationDialog,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Blocks the resend button for a few seconds.
                val resendView: View = dialog.requireBindingGlobal().resendText as TextView
                try {
                    resendView.isEnabled = false
                    // The view is disabled first and DelayedViewAction is then queued on the main
                    // looper to run 3000 ms later.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(resendView, 0), 3000L)
                } catch (e: Exception) {
                    // A failure in the lock is only logged, so the fields are still cleared and
                    // the new code is still requested.
                    ErrorLogger.log(e, "DisplayUtils_Mvk\$123", "disableForSomeTime")
                }
                (dialog.requireBindingGlobal().firstDigitInput as EditText).setText("")
                (dialog.requireBindingGlobal().secondDigitInput as EditText).setText("")
                (dialog.requireBindingGlobal().thirdDigitInput as EditText).setText("")
                (dialog.requireBindingGlobal().fourthDigitInput as EditText).setText("")
                (dialog.requireBindingGlobal().firstDigitInput as EditText).requestFocus()
                (dialog.requireBindingGlobal().progressBar as ProgressBar).visibility = View.VISIBLE
                (dialog.requireActivity() as SignInNewDesignActivity)
                    .sendForgotPasswordOtp(
                        dialog.type as String,
                        dialog.contact as String,
                        "old"
                    )
            }

            // Same steps as action 0 but for MyProfileActivity; here the fields are cleared before
            // the resend lock and focus is not moved to the first field.
            1 -> {
                (dialog.requireBindingGlobal().firstDigitInput as EditText).setText("")
                (dialog.requireBindingGlobal().secondDigitInput as EditText).setText("")
                (dialog.requireBindingGlobal().thirdDigitInput as EditText).setText("")
                (dialog.requireBindingGlobal().fourthDigitInput as EditText).setText("")
                val resendView: View = dialog.requireBindingGlobal().resendText as TextView
                try {
                    resendView.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(resendView, 0), 3000L)
                } catch (e: Exception) {
                    ErrorLogger.log(e, "DisplayUtils_Mvk\$123", "disableForSomeTime")
                }
                (dialog.requireBindingGlobal().progressBar as ProgressBar).visibility = View.VISIBLE
                (dialog.requireActivity() as MyProfileActivity)
                    .callGlobalSendBuyerOtp(dialog.type as String, dialog.contact as String)
            }

            // Differs from action 1 only in returning focus to the first digit field.
            2 -> {
                (dialog.requireBindingGlobal().firstDigitInput as EditText).setText("")
                (dialog.requireBindingGlobal().secondDigitInput as EditText).setText("")
                (dialog.requireBindingGlobal().thirdDigitInput as EditText).setText("")
                (dialog.requireBindingGlobal().fourthDigitInput as EditText).setText("")
                (dialog.requireBindingGlobal().firstDigitInput as EditText).requestFocus()
                val resendView: View = dialog.requireBindingGlobal().resendText as TextView
                try {
                    resendView.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(resendView, 0), 3000L)
                } catch (e: Exception) {
                    ErrorLogger.log(e, "DisplayUtils_Mvk\$123", "disableForSomeTime")
                }
                (dialog.requireBindingGlobal().progressBar as ProgressBar).visibility = View.VISIBLE
                (dialog.requireActivity() as MyProfileActivity)
                    .callGlobalSendBuyerOtp(dialog.type as String, dialog.contact as String)
            }

            3 -> {
                val viewModel = (dialog.mViewModel
                        as OtpViewModel?)
                val statusMessage =
                    viewModel?.statusMessage

                // With a null mViewModel the safe calls skip the reset, and the dialog is still
                // dismissed below.
                statusMessage?.setValue("")

                val Tag = "D_V_OTP_Mvk\$123"
                Log.d(Tag, "alertDialog.isShowing:" + dialog.requireAlertDialog().isShowing)

                // Checking isShowing first makes a click on a dialog that is already dismissed do
                // nothing.
                if (dialog.requireAlertDialog().isShowing) {
                    dialog.requireAlertDialog().dismiss()
                }
            }

            else -> {
                // The leading "" turns + into string concatenation of the four Editable contents;
                // fields holding "1", "2", "" and "4" give "124".
                val otp = "" + (dialog.requireBindingGlobal().firstDigitInput as EditText)
                    .text + (dialog.requireBindingGlobal().secondDigitInput as EditText)
                    .text + (dialog.requireBindingGlobal().thirdDigitInput as EditText)
                    .text + (dialog.requireBindingGlobal().fourthDigitInput as EditText).text
                // Empty or whitespace input and the literal text "null" get the empty-input
                // message; anything else must be exactly four characters, so "124" gets "Please
                // enter valid OTP".
                if (AppUtils.isBlankTrimmed(otp) || AppUtils.equalsTrimmed(otp, "null")) {
                    dialog.setStatusMessage("Please enter OTP")
                } else if (otp.length != 4) {
                    dialog.setStatusMessage("Please enter valid OTP")
                } else {
                    (dialog.requireBindingGlobal().statusText as TextView).text = ""
                    (dialog.requireBindingGlobal().statusText as TextView).visibility = View.GONE

                    // Without a network the click does nothing more and shows no message, though
                    // the status text has already been cleared.
                    if (NetworkUtils.isNetworkAvailable(dialog.requireActivity())) {
                        dialog.requireActivity()
                            .hideKeyBoard()
                        // The host type picks the route: the sign-in screen builds and sends the
                        // request here, the profile screen does the request itself, and any other
                        // host gets no request.
                        val isSignIn = dialog.requireActivity() is SignInNewDesignActivity
                        val contact: String = dialog.contact as String
                        if (isSignIn) {
                            val instance = dialog.requireActivity() as SignInNewDesignActivity
                            val flag = dialog.type as String
                            val postMap = HashMap<String, String>()
                            val user: UserAccount? = DataHolder.user
                            // With no stored user, toString on the null ID gives the text "null",
                            // which is then sent as user_id.
                            postMap["user_id"] = (user?.pkMobileUserID).toString()
                            postMap["type"] = "forgot"
                            postMap["flag"] = flag
                            postMap["mob_email"] = contact
                            postMap["otp"] = otp
                            // The OTP is kept out of the log.
                            val loggedMap = HashMap(postMap)
                            loggedMap.remove("otp")
                            AppUtils.logMap(
                                loggedMap,
                                StringBuilder("callGlobalVerifyBuyerOtpApiForEmailSignup:Req:"),
                                "message",
                                "SinInNewDAct_Mvk\$123"
                            )
                            val response = instance.verifyOtpViewModel.verifyOtp(
                                "empty-token",
                                postMap
                            )
                            val callback = ResponseHandler(
                                instance,
                                contact,
                                otp
                            )
                            // Observing with the activity as lifecycle owner delivers the result
                            // to ResponseHandler only while the activity is active, and the
                            // observer is dropped when the activity is destroyed.
                            response.observe(
                                instance,
                                ObserverWrapper(2, callback)
                            )
                        } else if (dialog.requireActivity() is MyProfileActivity) {
                            if (StringHelper.containsText(contact, "@")) {
                                (dialog.requireActivity() as MyProfileActivity).callGlobalVerifyBuyerOtpApiForUpdate(
                                    otp,
                                    "email",
                                    contact
                                )
                            } else {
                                (dialog.requireActivity() as MyProfileActivity).callGlobalVerifyBuyerOtpApiForUpdate(
                                    otp,
                                    "mobile",
                                    contact
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
