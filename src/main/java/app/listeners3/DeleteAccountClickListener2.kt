/*
 * Handles a click on one of two buttons of a delete-account prompt shown during sign-in, and the
 * kind given at construction picks the behavior. Kind 0 closes the prompt and hands the user to
 * the host activity's terms dialog. Any other kind builds a delete request from the stored user's
 * mobile number and runs it as IO-dispatched LiveData, whose results reach a ResponseHandler
 * through an ObserverWrapper. Both branches cast the owner's activity to SignInNewDesignActivity,
 * so it must be one.
 */
package app.listeners3

import android.util.Log
import android.view.View
import androidx.lifecycle.liveData
import app.coroutines.IoDispatchers
import app.dialog.DialogOwner
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.repository.flow.DeleteAccountUseCase
import app.signin.ResponseHandler
import com.raldarel.melsalia.data.model.user.DeleteReq
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.google.gson.Gson
import data.DataHolder

class DeleteAccountClickListener2(
    val owner: DialogOwner,
    val user: UserAccount,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {

            // Kind 0 keeps the delete request: it closes the dialog and continues sign-in (terms, then login) with the given
            // user.
            0 -> {
                owner.dialog().dismiss()
                (owner.mActivity as SignInNewDesignActivity).showTermsDialog(user)
            }

            else -> {
                (owner.mActivity as SignInNewDesignActivity).apply {
                    // The same dialog is given to the ResponseHandler below, which receives each
                    // emitted result.
                    val dialog = owner.dialog()

                    try {

                        var accessToken: String? = AppPreferences.getAccessToken(this)
                        // A missing token is sent as an empty string rather than null.
                        if (accessToken == null) accessToken = ""
                        // Both the stored user and its phone must be non-null, or the !! throws
                        // and the catch below only logs it, so no request is made.
                        val mobUserPhone: String = DataHolder.user!!.mobUserPhone!!
                        val request = DeleteReq()
                        request.setMobile(mobUserPhone)
                        Log.d(
                            "SettingsAct_Mvk$123",
                            "req:" + Gson().toJson(request)
                        )

                        val viewModel = getLoginViewModel()
                        // A liveData block starts only once it has an active observer, so
                        // observing it with the activity as lifecycle owner is what starts the
                        // delete call.
                        liveData(IoDispatchers.io, block = DeleteAccountUseCase(viewModel, accessToken, request, null))
                            .observe(
                                this,
                                ObserverWrapper(2, ResponseHandler(dialog, this, user, 0))
                            )
                    } catch (e: Exception) {
                        ErrorLogger.logException(e, "SettingsAct_Mvk$123", "callDeleteAccountRequestApi")
                    }
                }
            }
        }
    }
}
