/*
 * Handles clicks on the signup mobile screen, with one handler per view and the integer action
 * choosing what a click does. Each branch reads or writes state on SignupMobileFragment: its
 * binding views, its viewModel events and the isMobileValid flag, which the terms toggle flips and
 * the submit branch checks. Submitting validates the typed number and clears the error display. It
 * requests an OTP only when the flag is set and the network is available, through a LiveData that
 * the hosting activity observes. The other actions fire viewModel events, start the Truecaller
 * profile flow or move to sign-in.
 */
package app.signup

import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.liveData
import app.callbacks.ApiResponseHandler
import app.logging.ErrorLogger
import app.myprofile.edit.CallbackWrapper
import app.network.DelayedViewAction
import app.network.NetworkUtils
import app.regex.StringHelper
import app.repository.flow.FetchParamsBlock
import app.network.Resource
import app.signin.DialogDismissListener
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.truecaller.android.sdk.TruecallerSDK

/**
 * The action value is fixed per attached view, and any value outside 0 to 3 falls through to the
 * sign-in branch.
 */
class SignupClickHandler(
    private val fragment: SignupMobileFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (action) {
            0 -> {
                // The flag flips on every tap, so the drawable set below always matches it, and
                // submit will not request an OTP while it is false.
                fragment.isMobileValid = !fragment.isMobileValid

                (fragment.binding.termsText as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    if (fragment.isMobileValid) { R.drawable.termscheck } else { R.drawable.termsuncheck },
                    0, 0, 0
                )
            }

            1 -> {
                // This branch only sets clickEvent and does no other work.
                fragment.viewModel.clickEvent.setValue(true)
            }

            2 -> {
                // The raw text is used untrimmed in the length checks below, so surrounding spaces
                // count toward the 10 characters.
                val entity = (fragment.binding.mobileInput as EditText).text.toString()
                // Blank input, or the literal text null, gets the empty-input message rather than
                // the invalid-number one.
                if (entity == null || AppUtils.isBlankTrimmed(entity) || AppUtils.equalsTrimmed(
                        entity,
                        "null"
                    )
                ) {
                    fragment.updateValidationState("Please enter mobile number")
                }

                // Numbers that are long enough and don't start with a rejected digit still have to match the phone pattern
                else if (
                    if (entity.length >= 10
                        && !StringHelper.startsWithTrimmed(entity, "0", false)
                        && !StringHelper.startsWithTrimmed(entity, "1", false)
                        && !StringHelper.startsWithTrimmed(entity, "2", false)
                        && !StringHelper.startsWithTrimmed(entity, "4", false)
                        && !StringHelper.startsWithTrimmed(entity, "5", false)
                    ) !Patterns.PHONE.matcher(entity).matches() else true
                ) {
                    // This error is reached for numbers under 10 characters, for numbers starting
                    // with 0, 1, 2, 4 or 5, and for numbers that Patterns.PHONE does not match.
                    fragment.updateValidationState("Please enter valid mobile number")
                } else if(entity.length != 10){
                    fragment.updateValidationState("Please enter valid mobile number")
                }

                else {

                    // Once validation passes, the error state set by updateValidationState is
                    // reset.
                    AppUtils.logConcat("Observed validationSuccess:", entity,"message", "SUMNF_Mvk\$123")

                    (fragment.binding.inputContainer as LinearLayout).setBackgroundResource(R.drawable.input_bg_normal)
                    (fragment.binding.errorText as TextView).text = ""
                    (fragment.binding.errorText as TextView).visibility = View.GONE
                    fragment.mActivity.hideKeyBoard()
                    // The terms flag is checked only after the number is valid, so an invalid
                    // number reports its own error even when terms are unchecked.
                    if (fragment.isMobileValid) {

                        if (NetworkUtils.isNetworkAvailable(fragment.mActivity)) {

                            // These parameters describe a signup OTP sent to a mobile number, and
                            // the same entity also goes to ApiResponseHandler.
                            val req = HashMap<String, String>()
                            req["type"] = "signup"
                            req["flag"] = "mobile"
                            req["mob_email"] = entity

                            AppUtils.logMap(req, StringBuilder("callGlobalSendBuyerOtp:Req:"),"message", "SUMNF_Mvk\$123")
                            // The block runs on Dispatchers.IO once the LiveData has an active
                            // observer, and delivery is tied to the activity's lifecycle. Each
                            // submit creates a new LiveData and a new observer.
                            liveData<Resource<Any?>>(Dispatchers.IO) { FetchParamsBlock(fragment.viewModel, req) }
                                .observe(
                                    fragment.activity as SignupNewDesignActivity,
                                    CallbackWrapper(
                                        11,
                                        ApiResponseHandler(13, fragment, entity)
                                    )
                                )

                        } else {
                            // When offline, no request is made and only the network error is
                            // shown.
                            fragment.showSnackbar(fragment.getString(R.string.error_network))
                        }

                    } else {
                        fragment.showSnackbar("You haven't agree with above terms")
                    }

                }
            }

            3 -> {

                // The event is set before the SDK call, so it fires even when Truecaller is
                // unusable or throws.
                fragment.viewModel.truecallerClickEvent.setValue(true)

                val activity = fragment.activity as SignupNewDesignActivity
                try {
                    // isUsable decides between starting the Truecaller profile request with this
                    // activity and showing a fallback dialog.
                    if (TruecallerSDK.getInstance().isUsable) {
                        TruecallerSDK.getInstance().getUserProfile(activity)
                    } else {

                        val lAlertDailogBuilder = AlertDialog.Builder(activity)
                        lAlertDailogBuilder.setMessage("Truecaller app is not installed")
                        lAlertDailogBuilder.setPositiveButton(
                            "OK",
                            DialogDismissListener(1)
                        )
                        lAlertDailogBuilder.setIcon(R.drawable.icon)
                        lAlertDailogBuilder.setTitle(" ")
                        val alert = lAlertDailogBuilder.create()
                        alert.show()

                    }
                } catch (e: java.lang.Exception) {
                    // Any exception from the SDK or the dialog is logged and swallowed, and the
                    // screen is left as it is.
                    ErrorLogger.logException(e, "SignupHome_Mvk\$123", "callTrueCallerLogin")
                }

            }
            else -> {

                // Disable the sign-in link for a few seconds to block repeated taps
                val signInView: View = fragment.binding.loginButton as TextView
                try {
                    signInView.isEnabled = false
                    val mainLooper = Looper.getMainLooper()
                    // DelayedViewAction is posted for the same view to run after 3000 ms on the
                    // main thread.
                    Handler(mainLooper).postDelayed(DelayedViewAction(signInView, 0), 3000L)
                } catch (e: java.lang.Exception) {
                    ErrorLogger.logException(e, "DisplayUtils_Mvk\$123", "disableForSomeTime")
                }

                // The typed number is passed on unvalidated as the default_mobile extra.
                val entity = (fragment.binding.mobileInput as EditText).text.toString()

                // The signup activity is finished after starting sign-in, so pressing back does
                // not return to it.
                val intent = Intent(fragment.activity as SignupNewDesignActivity, SignInNewDesignActivity::class.java)
                intent.putExtra("default_mobile", entity)
                (fragment.activity as SignupNewDesignActivity).startActivity(intent)

                (fragment.activity as SignupNewDesignActivity).finish()

            }
        }
    }
}
