/*
 * Checks text typed into the forgot-password screen after each edit and updates that screen's
 * helper texts and buttons. One watcher class serves several fields, and the mode number given at
 * construction picks which one. Mode 0 checks a password, mode 1 checks an OTP-length entry, mode
 * 2 checks a mobile number and sets the send button, and any other value checks a confirmation
 * against phoneField. Every branch reads the fragment's binding and its minPasswordLength,
 * minOtpLength and pendingEmail.
 */
package app.account.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log

import app.network.NetworkUtils
import app.util.ToastHelper

import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity

import java.util.regex.Pattern

/**
 * mode stays fixed for the watcher's life, so each field needs its own instance built with the
 * matching mode.
 */
class ForgotPasswordTextWatcher(
    private val fragment: ForgotPasswordFragment,
    private val mode: Int
) : TextWatcher {
    /**
     * Nothing is checked here or in onTextChanged; every check waits until afterTextChanged, when
     * the full new text is known.
     */
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        val currentMode = mode
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        val currentMode = mode
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                val len = editable.toString().length
                if (len == 0) {
                    fragment.binding.phoneLayout.helperText = ""
                } else {
                    val password = editable.toString()
                    // The pattern needs a digit, an uppercase letter, a lowercase letter, one of
                    // @#$%^&+=!, no whitespace and at least four characters. For example, "Ab1@"
                    // matches, while "ab1@" fails for lack of a capital.
                    val matcher =
                        Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[@#\$%^&+=!])(?=\\S+\$).{4,}\$").matcher(password)
                    Log.d("Mvk", "pwd:***:::${matcher.matches()}")
                    if (!matcher.matches()) {
                        fragment.binding.phoneLayout.helperText =
                            "Password is not valid, It should contain at least one Small letter, one Capital letter, Special Symbol & Number"
                    } else if (editable.toString().length < fragment.minPasswordLength) {
                        fragment.binding.phoneLayout.helperText =
                            "Password is not valid, It should contain at least one Small letter, one Capital letter, Special Symbol & Number"
                    } else {
                        fragment.binding.phoneLayout.helperText = ""
                        val email = fragment.binding.emailField.text.toString()
                        val address = fragment.binding.addressField.text.toString()
                        val phone = fragment.binding.phoneField.text.toString()
                        // emailField needs at least 10 characters, addressField at least
                        // minOtpLength and phoneField at least minPasswordLength, so a valid
                        // password alone does not enable saving.
                        if (email.length < 10 || address.length < fragment.minOtpLength || phone.length < fragment.minPasswordLength
                        ) {
                            fragment.binding.saveButton.isEnabled = false
                        } else {
                            // Save is enabled once the number and the OTP are long enough too.
                            fragment.binding.saveButton.isEnabled = true
                        }
                    }
                }
            }
            1 -> {
                val length = editable.toString().length
                if (length == 0) {
                    fragment.binding.addressLayout.helperText = ""
                } else if (editable.toString().length >= fragment.minOtpLength) {
                    (fragment.activity as ForgotPasswordActivity).hideKeyBoard()
                    val email = fragment.binding.emailField.text.toString()
                    val address = fragment.binding.addressField.text.toString()
                    // phoneField is only editable while emailField has 10 or more characters and
                    // addressField has reached minOtpLength.
                    fragment.binding.phoneField.isEnabled =
                        email.length >= 10 && address.length >= fragment.minOtpLength
                    fragment.validateInputs()
                    fragment.binding.phoneField.requestFocus()
                    fragment.binding.addressLayout.helperText = ""
                    fragment.binding.phoneField.setSelection(fragment.binding.phoneField.text.toString().length)
                    fragment.binding.backButton.isEnabled = true
                    fragment.binding.backButton.alpha = 1.0f
                } else {
                    // Below minOtpLength the back button is dimmed to half alpha, but its enabled
                    // state stays as it was.
                    fragment.validateInputs()
                    fragment.binding.addressLayout.helperText = ""
                    fragment.binding.backButton.alpha = 0.5f
                }
            }
            2 -> {
                val len = editable.toString().length
                if (len == 0) {
                    fragment.binding.emailLayout.helperText = ""
                } else if (editable.toString().startsWith(
                        "1",
                        false
                    ) || editable.toString().startsWith("2", false)
                    || editable.toString().startsWith("3", false) || editable.toString().startsWith(
                        "4", false
                    )
                    || editable.toString().startsWith("5", false)
                    || editable.toString().startsWith("0", false)
                ) {
                    fragment.binding.sendOtpButton.text = "Send OTP"
                    fragment.binding.emailLayout.helperText = "Enter valid mobile number"
                    fragment.binding.sendOtpButton.isEnabled = false
                } else if (editable.toString().length < 10) {
                    fragment.binding.sendOtpButton.text = "Send OTP"
                    fragment.binding.emailLayout.helperText = ""
                    fragment.binding.sendOtpButton.isEnabled = false
                } else {
                    fragment.binding.emailLayout.helperText = ""
                    // Without a network connection only a toast is shown, and the button's enabled
                    // state and text stay unchanged.
                    if (NetworkUtils.isNetworkAvailable(fragment.activity as ForgotPasswordActivity)) {
                        fragment.binding.sendOtpButton.isEnabled = true
                        // The label reads "Resend OTP" only when the entered text equals
                        // pendingEmail exactly. It reads "Send OTP" when pendingEmail is empty or
                        // differs.
                        if (TextUtils.isEmpty(fragment.pendingEmail)) {
                            fragment.binding.sendOtpButton.text = "Send OTP"
                        } else if (editable.toString() == fragment.pendingEmail) {
                            fragment.binding.sendOtpButton.text = "Resend OTP"
                        } else {
                            fragment.binding.sendOtpButton.text = "Send OTP"
                        }
                    } else {
                        ToastHelper.showToast(
                            fragment.getString(R.string.err_nowifi_Title),
                            fragment.activity as ForgotPasswordActivity
                        )
                    }
                }
            }
            else -> {
                // The first entry is read fresh from phoneField on every edit of the confirmation.
                val newPassword = fragment.binding.phoneField.text.toString()
                if (editable.toString().length == 0) {
                    fragment.binding.nameLayout.helperText = ""
                } else {
                    val confirmPassword = editable.toString()
                    val matcher =
                        Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[@#\$%^&+=!])(?=\\S+\$).{4,}\$").matcher(confirmPassword)
                    Log.d("Mvk", "pwd:***:::${matcher.matches()}")
                    // The confirmation must pass the same pattern and minimum length and then
                    // equal phoneField exactly. Each of the three failures sets the same helper
                    // text.
                    if (!matcher.matches()) {
                        fragment.binding.nameLayout.helperText = "Passwords did not matched"
                    } else if (editable.toString().length < fragment.minPasswordLength) {
                        fragment.binding.nameLayout.helperText = "Passwords did not matched"
                    } else if (editable.toString() != newPassword) {
                        fragment.binding.nameLayout.helperText = "Passwords did not matched"
                    } else {
                        fragment.binding.nameLayout.helperText = ""
                    }
                }
            }
        }
    }
}
