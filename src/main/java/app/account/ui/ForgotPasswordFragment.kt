package app.account.ui

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.loader.ForgotPasswordViewModel
import app.logging.ErrorLogger
import dialogs.ActivityUtils

/**
 * The forgot-password form that ForgotPasswordActivity hosts: the mobile number and its OTP (sent by the
 * send button), then the new password twice. Its handlers do the work: ForgotPasswordClickListener (0
 * close, 1 send the OTP, 2 submit), ForgotPasswordTextWatcher (0 new password, 1 OTP, 2 mobile, 3
 * confirmation) and ForgotPasswordResultHandler (the reset reply, and an OTP read from an SMS).
 */
class ForgotPasswordFragment : Fragment() {
    lateinit var binding: ForgotPasswordBinding

    /** The activity's view model (ForgotPasswordActivity creates it with the factory before adding this). */
    lateinit var viewModel: ForgotPasswordViewModel

    @JvmField
    var loadingDialog: Dialog? = null

    /** Shortest OTP accepted ("OTP length not less than 4"). */
    @JvmField
    val minOtpLength = 4

    /** Shortest password accepted ("Password length not less than 8"). */
    @JvmField
    val minPasswordLength = 8

    /** The number the last OTP was sent to: the send button offers "Resend OTP" while it is typed again. */
    @JvmField
    var pendingEmail: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d("F_P_F_Mvk$123", "onCreateView")
        binding = ForgotPasswordBinding.inflate(inflater, container)
        try {
            viewModel = ViewModelProvider(requireActivity())[ForgotPasswordViewModel::class.java]
            loadingDialog = ActivityUtils.createDialog(requireActivity())

            binding.backButton.setOnClickListener(ForgotPasswordClickListener(this, 0))
            binding.sendOtpButton.setOnClickListener(ForgotPasswordClickListener(this, 1))
            binding.saveButton.setOnClickListener(ForgotPasswordClickListener(this, 2))

            binding.phoneField.addTextChangedListener(ForgotPasswordTextWatcher(this, 0))
            binding.addressField.addTextChangedListener(ForgotPasswordTextWatcher(this, 1))
            binding.emailField.addTextChangedListener(ForgotPasswordTextWatcher(this, 2))
            binding.nameField.addTextChangedListener(ForgotPasswordTextWatcher(this, 3))

            // An OTP read from an SMS goes into the OTP field.
            val otpHandler = ForgotPasswordResultHandler(this, 1)
            viewModel.otp.observe(this) { otpHandler(it) }
        } catch (e: Exception) {
            ErrorLogger.logError(e, "F_P_F_Mvk$123", "onCreateView")
        }
        return binding.root
    }

    /** Save is offered once the number, the OTP and the new password are long enough. */
    fun validateInputs() {
        val mobile = binding.emailField.text.toString()
        val otp = binding.addressField.text.toString()
        val password = binding.phoneField.text.toString()
        binding.saveButton.isEnabled =
            mobile.length >= 10 && otp.length >= minOtpLength && password.length >= minPasswordLength
    }
}
