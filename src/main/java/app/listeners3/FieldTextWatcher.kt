/*
 * Re-checks the verification field after every edit and keeps the submit button's enabled state
 * and background in step with the result. Submit becomes clickable only while validateInput
 * returns "true". Blank input and validation messages both disable it. The other two TextWatcher
 * callbacks are left empty.
 */
package app.listeners3

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import app.binding2.ViewBindingHolder
import app.model.VerificationStatus
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.google.android.material.textfield.TextInputLayout

class FieldTextWatcher(
    val views: ViewBindingHolder,
    val host: VerifyDialogController,
    val fieldConfig: VerificationStatus,
    val submitButton: Button
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val data = s.toString().trim()
        // Trimmed text that is blank or equals "null" counts as empty. Only Email fields show a
        // prompt for it.
        if (AppUtils.isBlankTrimmed(data) || AppUtils.equalsTrimmed(data, "null")) {
            (views.queue as TextInputLayout).helperText =
                if (fieldConfig.type == "Email") "Please enter email address" else ""
            // The drawable is switched together with isEnabled, so the button's look always
            // matches whether it can be pressed.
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
        }
    }
}
