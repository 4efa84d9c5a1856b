/*
 * Validates the reset-password screen's text fields as the user types and writes feedback into
 * each field's TextInputLayout helper text. Only afterTextChanged does work; the before and on
 * callbacks and the private per-field helpers are empty. The password branch checks strength and
 * then length. The confirm branch runs the same checks and also compares against the password
 * field's current text. The otp branch only clears its helper text.
 */
package app.resetpassword

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import com.raldarel.melsalia.ui.main.activities.user.ResetPasswordActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

// Handles the TextWatcher callbacks of ResetPasswordActivity
// mode = 0 → password field (passwordLayout)
// mode = 1 → confirm password field (confirmPasswordLayout)
// other → otp field (otpLayout)
class PasswordTextWatcher(
    @JvmField val activity: ResetPasswordActivity,
    @JvmField val mode: Int
) : TextWatcher {

    private fun beforePasswordChanged(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun beforeConfirmPasswordChanged(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun beforeOtpChanged(start: Int, count: Int, after: Int, s: CharSequence?) {}

    private fun onPasswordChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onConfirmPasswordChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onOtpChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    override fun afterTextChanged(s: Editable?) {
        when (mode) {

            // ── password field ────────────────────────────────────────────
            0 -> {
                // Calling toString on a null Editable gives the text "null", which is not empty,
                // so only a truly empty field reaches the clearing branch.
                if (!TextUtils.isEmpty(s.toString())) {
                    val pass = s.toString()
                    // The pattern requires a digit, an upper-case letter, a lower-case letter, one
                    // of @#$%^&+=!, no whitespace and at least 4 characters. It is compiled again
                    // on every change.
                    val pattern = Pattern.compile(
                        "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[@#\$%^&+=!])(?=\\S+\$).{4,}\$")
                    val matcher = pattern.matcher(pass)

                    // Only the match result is logged, not the typed text.
                    Log.d("Mvk", "pwd:::${matcher.matches()}")

                    when {
                        !matcher.matches() -> {
                            (activity.binding.passwordLayout as TextInputLayout).helperText =
                                "Password is not valid, It should contain at least one Small letter, one Capital letter, Special Symbol & Number"
                        }
                        // Length is checked separately because the pattern accepts 4 characters.
                        // For example, "Ab1!xyz" (7 characters) passes the pattern and gets the
                        // length message, while "Ab1!xyzw" (8 characters) clears the helper text.
                        s.toString().length < 8 -> {
                            (activity.binding.passwordLayout as TextInputLayout).helperText =
                                "Password length not less than 8"
                        }
                        else -> {
                            (activity.binding.passwordLayout as TextInputLayout).helperText = ""
                        }
                    }
                } else {
                    (activity.binding.passwordLayout as TextInputLayout).helperText = ""
                }
            }

            // ── confirm password field ────────────────────────────────────
            1 -> {
                // The password is read at every change of the confirm field, so the comparison
                // uses whatever that field holds now. Editing the password field afterwards does
                // not re-run this check, because only this field's watcher runs.
                val password = (activity.binding
                    .passwordEditText as TextInputEditText).text.toString()

                if (!TextUtils.isEmpty(s.toString())) {
                    val pass = s.toString()
                    val pattern = Pattern.compile(
                        "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[@#\$%^&+=!])(?=\\S+\$).{4,}\$")
                    val matcher = pattern.matcher(pass)

                    Log.d("Mvk", "pwd:::${matcher.matches()}")

                    // Every failing case shows the same mismatch text, so a weak, short or
                    // differing confirmation cannot be told apart from the message alone.
                    if (!matcher.matches()) {
                        // Not matching pattern → show mismatch error
                        (activity.binding.confirmPasswordLayout as TextInputLayout).helperText =
                            "Passwords did not matched"
                    } else if (s.toString().length < 8) {
                        (activity.binding.confirmPasswordLayout as TextInputLayout).helperText =
                            "Passwords did not matched"
                    } else if (s.toString() != password) {
                        // Typed text differs from the other password field
                        (activity.binding.confirmPasswordLayout as TextInputLayout).helperText =
                            "Passwords did not matched"
                    } else if (s.toString().length < 8) {
                        (activity.binding.confirmPasswordLayout as TextInputLayout).helperText =
                            "Passwords did not matched"
                    } else {
                        (activity.binding.confirmPasswordLayout as TextInputLayout).helperText = ""
                    }
                } else {
                    (activity.binding.confirmPasswordLayout as TextInputLayout).helperText = ""
                }
            }

            // ── otp field ─────────────────────────────────────────────────
            else -> {
                // Both outcomes clear the helper text, so any edit removes an error set earlier,
                // such as the text ResetPasswordHandler writes in mode 0.
                if (!TextUtils.isEmpty(s.toString())) {
                    (activity.binding.otpLayout as TextInputLayout).helperText = ""
                } else {
                    (activity.binding.otpLayout as TextInputLayout).helperText = ""
                }
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
