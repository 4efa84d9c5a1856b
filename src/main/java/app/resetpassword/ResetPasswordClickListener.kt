package app.resetpassword

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import com.raldarel.melsalia.ui.main.activities.user.ResetPasswordActivity
import com.google.android.material.textfield.TextInputEditText
import data.DataHolder

// Handles clicks for ResetPasswordActivity
// mode = 0 → reset password flow
// mode = 1 → opens ForgotPasswordActivity
// other → closes the screen
class ResetPasswordClickListener(
    @JvmField val viewModel: ResetPasswordActivity,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {

            0 -> {
                val stringExtra = viewModel.intent.getStringExtra("IS_FROM")
                // Only an exact "Reset Password" extra sets the title and checks the form; any
                // other value, or none, makes the click do nothing. A missing security code or a
                // confirmation that differs shows its error, else validationError's observer sends
                // the reset request.
                if (stringExtra == "Reset Password") {

                    (viewModel.binding.toolbarLayout as LinearLayout)
                        .findViewById<TextView>(R.id.tv_title)
                        .text = "Reset Password"

                    val activityViewModel = viewModel.viewModel
                    val otp = (viewModel.binding.otpEditText as TextInputEditText).text.toString()
                    val confirmPassword = (viewModel.binding.confirmPasswordEditText as TextInputEditText).text.toString()
                    if (otp.isEmpty()) {
                        activityViewModel.otpError.setValue("Please enter security code")
                    } else if (confirmPassword != (viewModel.binding.passwordEditText as TextInputEditText).text.toString()) {
                        activityViewModel.loadingState.setValue("Passwords did not matched")
                    } else {
                        activityViewModel.validationError.setValue(true)
                    }
                }
            }

            1 -> {
                // A null mobileNumber throws NullPointerException here, before
                // ForgotPasswordActivity is started.
                val str = viewModel.mobileNumber!!
                // The number reaches ForgotPasswordActivity through DataHolder.searchQuery, not as
                // an intent extra.
                DataHolder.searchQuery = str
                val intent =
                    Intent(viewModel, ForgotPasswordActivity::class.java)
                viewModel.startActivity(intent)
            }

            else -> {
                viewModel.finish()
            }
        }
    }
}
