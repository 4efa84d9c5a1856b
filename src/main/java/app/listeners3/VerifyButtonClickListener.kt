/*
 * Runs when the verify button is tapped. It first hides the soft keyboard, then repeats the field
 * checks that FieldTextWatcher applies on each edit. Helper text and button state are updated
 * either way. The trimmed value is handed to verifyModel with "verify" and the source string only
 * when validateInput returns "true".
 */
package app.listeners3

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.lifecycle.MultiKindCallback
import app.binding2.ViewBindingHolder
import app.model.VerificationStatus
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputEditText

class VerifyButtonClickListener(
    val views: ViewBindingHolder,
    val host: VerifyDialogController,
    val fieldConfig: VerificationStatus,
    val submitButton: Button,
    val verifyModel: MultiKindCallback,
    val source: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val input: TextInputEditText = views.preferences as TextInputEditText
        val data = input.text.toString().trim()
        val context: Context? = host.activity
        // When host.activity is null, imm is null and the keyboard step is skipped.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            // The token comes from the bottom sheet's decor view and is null if the dialog has no
            // window.
            val windowToken: IBinder? = host.alertDialog.window?.decorView?.windowToken
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
        // Empty or "null" input disables submit, and only Email fields get a prompt.
        if (AppUtils.isBlankTrimmed(data) || AppUtils.equalsTrimmed(data, "null")) {
            (views.queue as TextInputLayout).helperText =
                if (fieldConfig.type == "Email") "Please enter email address" else ""
            submitButton.isEnabled = false
            submitButton.setBackgroundResource(R.drawable.button_disabled)
        } else if (VerifyDialogController.validateInput(data, fieldConfig.type) != "true") {
            (views.queue as TextInputLayout).helperText = VerifyDialogController.validateInput(data, fieldConfig.type)
            submitButton.isEnabled = false
            submitButton.setBackgroundResource(R.drawable.button_disabled)
        } else {
            (views.queue as TextInputLayout).helperText = ""
            submitButton.isEnabled = true
            submitButton.setBackgroundResource(R.drawable.drawable_button_enable)
            // "verify" distinguishes this call from the "update" sent by DialogActionClickListener
            // kind 0.
            verifyModel.u(data, fieldConfig.type, "verify", source)
        }
    }
}
