/*
 * Observes LiveData from a password-reset flow and updates the reset sheet. Kind 0 mirrors a
 * loading flag onto the progress bar and the submit view. Kind 1 closes the bottom sheet when the
 * value is true. Any other kind shows an error dialog naming the observed value. Kinds 0 and 1 use
 * !!, so a null emission throws there.
 */
package app.listeners3

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialog

class ResetDialogObserver(
    val owner: PasswordFormBinding,
    val kind: Int,
) : Observer<Boolean?> {

    override fun onChanged(data: Boolean?) {
        when (kind) {

            0 -> {
                Log.d("D_R_P_Mvk$123", "Observed:showDialogProgressReset $data")
                // True shows the progress bar and disables the text view; false hides the bar and
                // enables the view again.
                if (data!!) {
                    (owner.getBindingGlobal().a as ProgressBar).visibility = View.VISIBLE
                    (owner.getBindingGlobal().d as TextView).isEnabled = false
                } else {
                    (owner.getBindingGlobal().a as ProgressBar).visibility = View.GONE
                    (owner.getBindingGlobal().d as TextView).isEnabled = true
                }
            }

            1 -> {
                Log.d("D_R_P_Mvk$123", "Observed:closeResetPasswordDialogLiveData:$data")

                // A false value leaves the sheet open.
                if (data!!) {
                    (owner.alertDialog as BottomSheetDialog).dismiss()
                }
            }

            else -> {
                // The observed value goes into the message through a string template, so a null
                // value shows as "null".
                owner.getActivity().showErrorBottomDialog(
                    owner.getActivity(),
                    "User doesn't registered with the mobile number $data"
                )
                Log.d("D_R_P_Mvk$123", "Observed:showUserNotRegisteredAlert")
            }
        }
    }
}
