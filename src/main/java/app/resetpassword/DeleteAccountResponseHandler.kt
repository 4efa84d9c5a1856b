/*
 * Turns each Resource emitted for a delete-account request into dialog and message updates on
 * SettingsActivity. The kind given at construction picks one of two near-identical branches. Kind
 * 0 clears the cached delete-request status after a successful cancellation, and any other kind
 * stores the delete-request data returned by the server. Within a branch, LOADING is ignored,
 * SUCCESS reads a DeleteResponse and switches on its numeric status, and ERROR only informs the
 * user. The state it shares is the user cached in DataHolder, which SettingsResponseHandler later
 * reads to choose between the cancel dialog and the request dialog.
 */
package app.resetpassword

import android.widget.Toast
import app.logging.ErrorLogger
import app.network.MessageType
import app.network.Resource
import app.network.Status
import app.views.showStatusMessage
import com.raldarel.melsalia.data.model.user.DeleteResponse
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import data.DataHolder

/**
 * dialog is the bottom sheet that started the request. It is dismissed once a DeleteResponse
 * arrives, whatever that response's status is.
 */
class DeleteAccountResponseHandler(
    val dialog: BottomSheetDialog,
    val activity: SettingsActivity,
    val kind: Int
) : Function1<Resource<*>, Unit> {
    override fun invoke(it: Resource<*>) {
        val bootstrap = activity
        // Only 0 is handled specially; every other kind value falls to the else branch.
        when (kind) {
            0 -> {
                ErrorLogger.logDebug("SettingsAct_Mvk$123", "callCancelDeleteAccountRequestApi:Res:" + Gson().toJson(it))
                when (it.status) {
                    Status.LOADING -> {}
                    Status.SUCCESS -> {
                        // A SUCCESS without data returns here, which leaves the dialog open and
                        // shows nothing.
                        val response = it.data as DeleteResponse? ?: return
                        ErrorLogger.logDebug("SettingsAct_Mvk$123", "ResCode:" + response.status)
                        when (response.status) {
                            200 -> {
                                dialog.dismiss()
                                // let yields Unit when a message exists and null otherwise, so the
                                // elvis below shows the fixed text only when the server sent no
                                // message.
                                response.message.let { message ->
                                    if (message != null) {
                                        // Blanking the status makes the "Pending" check in
                                        // SettingsResponseHandler fail, so the next delete tap
                                        // offers a new request instead of cancellation.
                                        DataHolder.user?.deleteRequest?.status = ""
                                        (bootstrap.binding.rootView as android.view.View).showStatusMessage(message, MessageType.SUCCESS)
                                        Unit
                                    } else {
                                        null
                                    }
                                } ?: (bootstrap.binding.rootView as android.view.View).showStatusMessage(
                                    "Your cancellation of  delete account request processed successfully",
                                    MessageType.SUCCESS,
                                )
                            }
                            else -> {
                                // Any status other than 200, for example 400, still closes the
                                // sheet and shows the server's message as a toast.
                                dialog.dismiss()
                                Toast.makeText(bootstrap, response.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    // An ERROR is logged and a short message is shown. The dialog stays open.
                    Status.ERROR -> {
                        ErrorLogger.logError(null, "SettingsAct_Mvk$123", "Status.ERROR")
                        Toast.makeText(bootstrap, "Request failed, please try again", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                ErrorLogger.logDebug("SettingsAct_Mvk$123", "Response:" + Gson().toJson(it))
                when (it.status) {
                    Status.LOADING -> {}
                    Status.SUCCESS -> {
                        val response = it.data as DeleteResponse? ?: return
                        ErrorLogger.logDebug("SettingsAct_Mvk$123", "ResCode:" + response.status)
                        when (response.status) {
                            200 -> {
                                dialog.dismiss()
                                response.message.let { message ->
                                    if (message != null) {
                                        // The returned request data replaces the cached one, so a
                                        // "Pending" status from the server is seen when
                                        // SettingsResponseHandler chooses which dialog to show.
                                        DataHolder.user?.deleteRequest = response.deleteRequestData
                                        (bootstrap.binding.rootView as android.view.View).showStatusMessage(message, MessageType.SUCCESS)
                                        Unit
                                    } else {
                                        null
                                    }
                                } ?: (bootstrap.binding.rootView as android.view.View).showStatusMessage(
                                    "Your cancellation of  delete account request processed successfully",
                                    MessageType.SUCCESS,
                                )
                            }
                            else -> {
                                dialog.dismiss()
                                Toast.makeText(bootstrap, response.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    Status.ERROR -> {
                        ErrorLogger.logError(null, "SettingsAct_Mvk$123", "Status.ERROR")
                        Toast.makeText(bootstrap, "Request failed, please try again", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
