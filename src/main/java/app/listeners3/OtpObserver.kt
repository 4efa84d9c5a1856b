/*
 * Reacts to LiveData values for the OTP verification dialog, with the action fixed at construction
 * deciding how each value is read and what changes. Send results (actions 3, 4 and the default)
 * hide the progress bar and, on status "200", start the resend timer and, on the profile screen,
 * set up the SMS retriever receiver. Action 0 toggles the submit button and progress bar from a
 * Boolean, action 1 shows a non-empty error message, and action 2 closes the dialog whatever the
 * value.
 */
package app.listeners3

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.otp.OtpVerificationDialog
import app.util2.AppUtils
import com.raldarel.melsalia.data.model.user.CheckAccountRes
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity

class OtpObserver(
    @JvmField val dialog: OtpVerificationDialog,
    @JvmField val action: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (action) {
            2 -> dialog.requireAlertDialog().dismiss()
            1 -> {
                // Each action casts the value to the type it expects, so a value of another type
                // throws ClassCastException.
                val errorMessage = value as String?
                val Tag = "D_V_OTP_Mvk\$123"
                Log.d(Tag, "Observed:" + errorMessage)
                // A null, blank or literal "null" message leaves the current status text
                // unchanged.
                if (errorMessage != null
                    && !AppUtils.isBlankTrimmed(errorMessage)
                    && !AppUtils.equalsTrimmed(errorMessage, "null")
                ) {
                    dialog.setStatusMessage(errorMessage)
                }
            }

            4 -> {
                // A null value, or one that is not a CheckAccountRes, throws at this cast.
                val response = value as CheckAccountRes
                (dialog.requireBindingGlobal().progressBar as ProgressBar).visibility = View.GONE
                if (response.status == "200") {
                    dialog.startResendTimer()
                    if (dialog.requireActivity() is MyProfileActivity) {
                        (dialog.requireActivity() as MyProfileActivity).initSMSRetrieverReceiver()
                    }
                } else if (response.status == "400") {
                    val message: String? = response.message
                    // A 400 without a message shows the fallback text; any other status only hides
                    // the progress bar.
                    dialog.setStatusMessage(message ?: "Something went wrong")
                }
            }

            0 -> {
                val isTimerRunning = value as Boolean
                if (isTimerRunning) {
                    // isEnable is only ever set to true here, and OtpDigitObserver fills the digit
                    // fields only once it is true.
                    dialog.isEnable = true
                    (dialog.requireBindingGlobal().submitButton as Button).isEnabled = false
                    (dialog.requireBindingGlobal().progressBar as ProgressBar).visibility = View.VISIBLE
                } else {
                    (dialog.requireBindingGlobal().submitButton as Button).isEnabled = true
                    (dialog.requireBindingGlobal().progressBar as ProgressBar).visibility = View.GONE
                }
            }

            3 -> {
                val status = value as String?
                (dialog.requireBindingGlobal().progressBar as ProgressBar).visibility = View.GONE
                if (status == "200") {
                    dialog.startResendTimer()
                    if (dialog.requireActivity() is MyProfileActivity) {
                        (dialog.requireActivity() as MyProfileActivity).initSMSRetrieverReceiver()
                    }
                }
            }

            else -> {
                val status = value as String?
                (dialog.requireBindingGlobal().progressBar as ProgressBar).visibility = View.GONE
                if (status == "200") {
                    dialog.startResendTimer()
                    if (dialog.requireActivity() is MyProfileActivity) {
                        (dialog.requireActivity() as MyProfileActivity).initSMSRetrieverReceiver()
                    }
                } else if (dialog.requireActivity() is MyProfileActivity) {
                    dialog.requireAlertDialog().dismiss()
                    (dialog.requireActivity() as MyProfileActivity).hideKeyBoard()
                }
            }
        }
    }
}
