/*
 * Handles clicks for several buttons on a sign-in fragment, and the constructor's integer chooses
 * the action. Cases 0 to 2 hand navigation to the hosting SignInNewDesignActivity, passing along
 * the typed mobile number where needed. Any other value validates the number and password. When
 * online, it then builds a sign-in parameter map and starts an IO-dispatched LiveData request,
 * whose result goes to an ApiResponseHandler observed for the lifetime of the fragment's view.
 */
package app.signin2

import kotlinx.coroutines.Dispatchers
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.liveData
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.google.gson.Gson
import app.feedback.ApiResponseHandler
import app.feedback.FunctionObserver
import app.logging.ErrorLogger
import app.network.NetworkUtils
import app.bradaren.ui.BradaRenFragment
import app.binding.VerificationBinding
import com.google.android.material.textfield.TextInputEditText
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.repository.flow.VerifyPasswordCoroutine as VerifyBuyerPasswordBlock

class SignInClickListener2(val fragment: BradaRenFragment,
                           val doneBtn: Int) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        when (doneBtn) {
            0 -> {
                (fragment.requireActivity() as SignInNewDesignActivity)
                        .showSocialFragment("")
            }
            1 -> {
                // The typed number is read from the binding's entry field and passed on without
                // validation.
                val mobileNumber: String = ((fragment.viewModel as VerificationBinding).entry as EditText).text.toString()
                (fragment.requireActivity() as SignInNewDesignActivity)
                        .showMobileFragment(mobileNumber)
            }
            2 -> {
                val mobileNumberForForgotPassword = ((fragment.viewModel as VerificationBinding).entry as EditText).text.toString()
                // This case reaches the activity through the fragment's listBinding field rather
                // than requireActivity, so that field must hold the activity or the cast throws.
                val curr_activity = fragment.listBinding as SignInNewDesignActivity
                curr_activity.showForgotPasswordDialog("mobile",
                        mobileNumberForForgotPassword)
            }
            else -> {
                val mobileOrEmail = ((fragment.viewModel as VerificationBinding).entry as EditText).text.toString()
                val password = ((fragment.viewModel as VerificationBinding).field as TextInputEditText).text.toString()
                // Checks run in order and stop at the first failure, so only one field status
                // message is set per click.
                if (TextChecks.isEmpty(mobileOrEmail)) {
                    fragment.setEmailFieldStatus("Please enter mobile number")
                } else if (mobileOrEmail.length != 10) {
                    fragment.setEmailFieldStatus("Please enter valid mobile number")
                } else if (TextChecks.isEmpty(password)) {
                    fragment.setPasswordFieldStatus("Please enter password")
                } else if (!TextChecks.isEmpty(password)) {
                    // formBinding is cast to String and used as the log tag throughout. After
                    // logging, the panel background and the label are reset before any request is
                    // made.
                    Log.d((fragment.formBinding as String),
                             "Observed :$mobileOrEmail")
                    ((fragment.viewModel as VerificationBinding).panel as LinearLayout).setBackgroundResource(0x7f08009e)
                    ((fragment.viewModel as VerificationBinding).label as TextView).text = ""
                    ((fragment.viewModel as VerificationBinding).label as TextView).visibility = View.GONE
                    val curr_activity = fragment.listBinding as SignInNewDesignActivity
                    curr_activity.hideKeyBoard()
                    // Without a connection, only a short toast appears and no request is made.
                    if (NetworkUtils.isConnected(curr_activity)) {
                        // The device's ANDROID_ID serves as device_token, and the !! below throws
                        // if it is null.
                        val deviceToken =
                            Settings.Secure.getString(curr_activity.contentResolver,
                                    Settings.Secure.ANDROID_ID)
                        val params = HashMap<String, String>()
                        params["type"] = "signin"
                        params["flag"] = "mobile"
                        params["mob_email"] = mobileOrEmail
                        params["password"] = password
                        params["device_token"] = deviceToken!!
                        params["device_type"] = "1"
                        try {
                            // The password is left out of the logged request
                            Log.d((fragment.formBinding as String),
                                        "callGlobalVerifyBuyerPassword:Input:"
                                                + Gson().toJson(params - "password"))
                            // The block runs on Dispatchers.IO once the LiveData gains an active
                            // observer, receiving the activity and the params.
                            val verifyResult = liveData(Dispatchers.IO,
                                    block = VerifyBuyerPasswordBlock(fragment.activity, params, null))
                            // Observing with viewLifecycleOwner stops delivery once the fragment's
                            // view is destroyed.
                            verifyResult.observe(fragment.viewLifecycleOwner,
                                    FunctionObserver(ApiResponseHandler(fragment, 28), 27))
                        } catch (ex: Exception) {
                            // Only exceptions thrown while building or observing the LiveData land
                            // here; they are logged under the same tag with the call's name.
                            ErrorLogger.logError(
                                    ex, (fragment.formBinding as String),
                                    "callGlobalVerifyBuyerPassword"
                            )
                        }
                    } else {
                        Toast.makeText(curr_activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
