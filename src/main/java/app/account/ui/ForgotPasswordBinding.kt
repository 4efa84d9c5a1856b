package app.account.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.raldarel.melsalia.R
import views.ViewFinder

/**
 * Views of the forgot-password form (layout fragment_forgot_password) under the names its handlers read:
 * the mobile number is emailField, the OTP addressField (id otp_input, which ForgotPasswordActivity fills
 * from an SMS), the new password phoneField and its confirmation nameField. The send-OTP button is also
 * read as primaryButton by the resend countdown (ResendCountDownTimer kind 2), which shows its seconds in
 * infoView.
 */
class ForgotPasswordBinding(
    @JvmField val root: LinearLayout,
    @JvmField val backButton: ImageView,
    @JvmField val emailLayout: TextInputLayout,
    @JvmField val emailField: TextInputEditText,
    @JvmField val sendOtpButton: Button,
    @JvmField val infoView: TextView,
    @JvmField val addressLayout: TextInputLayout,
    @JvmField val addressField: TextInputEditText,
    @JvmField val phoneLayout: TextInputLayout,
    @JvmField val phoneField: TextInputEditText,
    @JvmField val nameLayout: TextInputLayout,
    @JvmField val nameField: TextInputEditText,
    @JvmField val saveButton: Button,
    @JvmField val footerLayout: LinearLayout
) {
    @JvmField val primaryButton: Button = sendOtpButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ForgotPasswordBinding {
            val root = inflater.inflate(R.layout.fragment_forgot_password, parent, false)
            return ForgotPasswordBinding(
                root as LinearLayout,
                find(root, R.id.forgotBackButton) as ImageView,
                find(root, R.id.forgotMobileLayout) as TextInputLayout,
                find(root, R.id.forgotMobileInput) as TextInputEditText,
                find(root, R.id.forgotSendOtpButton) as Button,
                find(root, R.id.forgotTimerText) as TextView,
                find(root, R.id.forgotOtpLayout) as TextInputLayout,
                find(root, R.id.otp_input) as TextInputEditText,
                find(root, R.id.forgotPasswordLayout) as TextInputLayout,
                find(root, R.id.forgotPasswordInput) as TextInputEditText,
                find(root, R.id.forgotConfirmLayout) as TextInputLayout,
                find(root, R.id.forgotConfirmInput) as TextInputEditText,
                find(root, R.id.forgotSaveButton) as Button,
                find(root, R.id.forgotFooterLayout) as LinearLayout
            )
        }

        private fun find(root: View, id: Int): View = ViewFinder.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
