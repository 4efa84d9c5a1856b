package dialogs

import android.text.Editable
import android.text.TextWatcher
import app.listeners3.PasswordFormBinding
import com.google.firebase.storage.MultiLayoutBinding

/**
 * The reset-password sheet's field watchers (SignInNewDesignActivity.showVerifyOtpDialog). The
 * argument order tells the field: (form, views) watches the new password, which the form keeps in
 * password; (views, form) watches the confirmation, kept in newPassword. Each edit is checked
 * as typed, without sending the request.
 */
class TextWatcherAdapter private constructor(
    private val form: PasswordFormBinding,
    private val confirmField: Boolean
) : TextWatcher {

    constructor(form: PasswordFormBinding, @Suppress("UNUSED_PARAMETER") views: MultiLayoutBinding) : this(form, false)

    constructor(@Suppress("UNUSED_PARAMETER") views: MultiLayoutBinding, form: PasswordFormBinding) : this(form, true)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        if (confirmField) {
            form.newPassword = text
            form.validateConfirmPassword(text, false)
        } else {
            form.password = text
            form.validateNewPassword(text, false)
        }
    }
}
