package app.account.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches one of the four OTP boxes of VerifyOtpFragment (index 0 to 3): a typed digit clears the
 * status line and moves the focus to the next box.
 */
class OtpTextWatcher(private val fragment: VerifyOtpFragment, private val index: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) return
        fragment.setStatusText("typing")
        if (index < 3) otpBoxes(fragment)[index + 1].requestFocus()
    }
}

/** The four OTP boxes in order; the fragment keeps them in these binding fields. */
internal fun otpBoxes(fragment: VerifyOtpFragment): List<EditText> = listOf(
    fragment.binding.contentLayout as EditText,
    fragment.binding.emailField as EditText,
    fragment.binding.userId as EditText,
    fragment.binding.otherCompanyId as EditText
)
