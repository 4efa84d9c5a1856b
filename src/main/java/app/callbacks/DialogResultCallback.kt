package app.callbacks

import android.util.Log
import android.widget.Toast
import app.logging.ErrorLogger
import app.model.StatusMessage
import app.network.Resource
import com.google.gson.Gson
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The reply of the reset-password sheet opened from sign-in (kind 3, the only kind the code
 * passes; PasswordFormBinding.validateConfirmPassword). The sheet's progress runs through the OTP
 * view model's responseMessage, which the sheet's ResetDialogObserver watches; a 200 closes the
 * sheet and shows the server's message, 401 the session-expired dialog, anything else the message.
 */
class DialogResultCallback(
    private val kind: Int,
    private val activity: SignInNewDesignActivity,
    private val dialog: BottomSheetDialog
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = value as Resource<StatusMessage>? ?: return
        val progress = activity.getVerifyOtpDialogViewModel().responseMessage
        try {
            Log.d("SinInNewDAct_Mvk\$123", "callUpdateBuyerPassword:Res($kind):" + Gson().toJson(result))
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    progress.setValue(false)
                    val response = result.data!!
                    if (response.getStatus() == 200) {
                        dialog.dismiss()
                        Toast.makeText(activity, response.getMessage() ?: "Password Updated Successfully", Toast.LENGTH_SHORT).show()
                    } else if (response.getStatus() == 401) {
                        activity.showSessionExpired(activity)
                    } else {
                        Toast.makeText(activity, "" + response.getMessage(), Toast.LENGTH_SHORT).show()
                    }
                }

                Resource.Status.ERROR -> progress.setValue(false)

                Resource.Status.LOADING -> progress.setValue(true)
            }
        } catch (e: Exception) {
            progress.setValue(false)
            ErrorLogger.logError(e, "SinInNewDAct_Mvk\$123", "callUpdateBuyerPassword:Res")
        }
    }
}
