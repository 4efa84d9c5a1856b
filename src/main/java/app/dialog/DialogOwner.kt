package app.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import app.listeners3.DeleteAccountClickListener
import app.loader.FilterViewModel
import app.logging.ErrorLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.data.model.user.DeleteReq
import com.raldarel.melsalia.data.model.user.UserAccount
import androidx.lifecycle.liveData
import app.network.AppPreferences
import kotlinx.coroutines.Dispatchers

/**
 * Holder of one bottom sheet and the activity it belongs to; kind says which sheet the caller
 * builds (19: settings' pending account-deletion sheet). The code imports it under several
 * packages (app.dialog, app.dialogs, dialog, app.subdialog); this is the one class. The sheet last
 * shown through it is also kept in [dialog], so callers can tell whether one is up.
 */
class DialogOwner(@JvmField val kind: Int) {
    @JvmField
    var mActivity: Activity? = null

    lateinit var alertDialog: BottomSheetDialog

    fun dialog(): BottomSheetDialog = alertDialog

    /**
     * A deletion request is pending: shows its reason and lets the user withdraw it
     * (DeleteAccountClickListener kind 1 sends the cancel request, kind 0 only closes the sheet).
     */
    fun showCancelDeleteDialog(activity: SettingsActivity, viewModel: FilterViewModel, reason: String) {
        try {
            mActivity = activity
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_cancel_delete_request, null, false)
            alertDialog = BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)
            alertDialog.setContentView(view)
            alertDialog.setCanceledOnTouchOutside(false)
            dialog = alertDialog
            view.findViewById<TextView>(R.id.cdr_reason).text = reason
            view.findViewById<Button>(R.id.cdr_keep).setOnClickListener(DeleteAccountClickListener(this, 0))
            view.findViewById<Button>(R.id.cdr_cancel_request).setOnClickListener(DeleteAccountClickListener(this, 1))
            alertDialog.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SettingsAct_Mvk\$123", "showCancelDeleteDialog")
        }
    }

    /**
     * At sign-in (kind 20) the account has a pending deletion request: keeping it closes the sheet
     * and the user stays on the sign-in screen; withdrawing it sends the cancel request
     * (buyer-account-cancel-delete-request) and, once that succeeds, sign-in goes on as
     * checkDeletedAccount would (terms first, then the login steps).
     */
    fun showDeleteRequestDialog(activity: SignInNewDesignActivity, user: UserAccount) {
        try {
            mActivity = activity
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_cancel_delete_request, null, false)
            alertDialog = BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)
            alertDialog.setContentView(view)
            alertDialog.setCanceledOnTouchOutside(false)
            dialog = alertDialog
            view.findViewById<TextView>(R.id.cdr_reason).text = user.getDeleteRequest()?.reason ?: ""
            view.findViewById<Button>(R.id.cdr_keep).setOnClickListener {
                alertDialog.dismiss()
                activity.hideProgressDialog()
            }
            view.findViewById<Button>(R.id.cdr_cancel_request).setOnClickListener {
                val token = AppPreferences.getAccessToken(activity) ?: ""
                val api = activity.getLoginViewModel().repository.apiHelper.api
                val result = liveData(Dispatchers.IO) {
                    try {
                        emit(api.buyerAccountCancelDeleteRequest(token, DeleteReq().apply { mobile = user.mobUserPhone }))
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, "SinInNewDAct_Mvk\$123", "buyerAccountCancelDeleteRequest")
                        emit(null)
                    }
                }
                result.observe(activity) { response ->
                    alertDialog.dismiss()
                    if (response?.status == 200) {
                        if (user.getTermsAgreed() == "false") {
                            activity.showTermsDialog(user)
                        } else {
                            activity.handleLoginResponse(user)
                        }
                    } else {
                        activity.hideProgressDialog()
                        activity.showErrorMessage(response?.message)
                    }
                }
            }
            alertDialog.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SinInNewDAct_Mvk\$123", "showDeleteRequestDialog")
        }
    }
    // The sub-categories sheet (kind 21): the view model a pick is posted to, the categories
    // listed and the sheet's adapter.
    @JvmField
    var viewModel: Any? = null

    @JvmField
    var categories: Any? = null

    @JvmField
    var adapter: Any? = null

    companion object {
        @JvmField
        var dialog: BottomSheetDialog? = null
    }

    /** The sheet this holder shows, as ActionClickListener's default kind dismisses it. */
    val bottomSheet: BottomSheetDialog get() = alertDialog
}
