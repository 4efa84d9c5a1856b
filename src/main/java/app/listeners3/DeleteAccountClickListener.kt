/*
 * Handles the two buttons of a delete-account confirmation dialog. Kind 0 only closes the dialog.
 * Any other kind sends a delete request for the stored user's phone number through the
 * SettingsActivity view model. It then watches the result, handing the dialog and activity to
 * DeleteAccountResponseHandler.
 */
package app.listeners3

import android.view.View
import app.dialog.DialogOwner
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.resetpassword.DeleteAccountResponseHandler
import com.raldarel.melsalia.data.model.user.DeleteReq
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity
import data.DataHolder

class DeleteAccountClickListener(
    val host: DialogOwner,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 acts as cancel: nothing is sent.
            0 -> {
                host.alertDialog.dismiss()
            }
            else -> {
                val activity = host.mActivity
                // When the host activity is not a SettingsActivity, the click does nothing and the
                // dialog stays open.
                if (activity is SettingsActivity) {
                    val dialog = host.alertDialog
                    try {
                        // With no stored token the request still goes out, carrying an empty
                        // string.
                        val token = AppPreferences.getAccessToken(activity) ?: ""
                        // a missing user or phone number ends in the logged exception below
                        val user = DataHolder.user!!
                        user.mobUserPhone!!
                        val deleteReq = DeleteReq()
                        deleteReq.mobile = user.mobUserPhone
                        // The dialog is not dismissed here. It is passed on to the response
                        // handler, and the result is observed with the activity as lifecycle
                        // owner.
                        activity.viewModel.callDeleteAccount(token, deleteReq)
                            .observe(
                                activity,
                                ObserverWrapper(
                                    13,
                                    DeleteAccountResponseHandler(
                                        dialog,
                                        activity,
                                        0
                                    )
                                )
                            )
                    } catch (e: Exception) {
                        ErrorLogger.logError(
                            e,
                            "SettingsAct_Mvk$123",
                            "callDeleteAccountRequestApi"
                        )
                    }
                }
            }
        }
    }
}
