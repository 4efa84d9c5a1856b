/*
 * Builds and shows the delete-account bottom sheet, storing the activity, the inflated view and
 * the dialog in the binding's fields so later code can reach them. Cancel only dismisses; confirm
 * trims the reason, shows a toast when it is blank, and otherwise keeps it in userInput and hands
 * the still open dialog to the activity.
 */
package app.resetpassword

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.listeners4.ActivityWishListBinding
import app.loader.FilterViewModel
import app.logging.ErrorLogger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity

/**
 * Settings' delete-account sheet: the user gives a reason and confirms, and
 * SettingsActivity.requestAccountDeletion sends it with this sheet, which its reply handler
 * dismisses. An empty reason is refused.
 */
fun ActivityWishListBinding.showDeleteAccountDialog(activity: SettingsActivity, viewModel: FilterViewModel) {
    try {
        mActivity = activity
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_account_reason, null, false)
        bindingGlobal = view
        dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)
        dialog.setContentView(view)
        // Touches outside the sheet do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        val reasonInput = view.findViewById<EditText>(R.id.dar_reason)
        view.findViewById<Button>(R.id.dar_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<Button>(R.id.dar_confirm).setOnClickListener {
            // Trimming makes a reason of only spaces count as empty, so it is refused too.
            val reason = reasonInput.text.toString().trim()
            if (reason.isEmpty()) {
                Toast.makeText(activity, R.string.dar_reason_required, Toast.LENGTH_SHORT).show()
            } else {
                userInput = reason
                activity.requestAccountDeletion(dialog, reason)
            }
        }
        dialog.show()
    } catch (e: Exception) {
        // A failure while building the sheet is logged, not thrown, and the sheet is then not
        // shown.
        ErrorLogger.logError(e, "SettingsAct_Mvk\$123", "showDeleteAccountDialog")
    }
}
