package app.listeners3

import android.widget.EditText
import androidx.lifecycle.Observer
import app.binding.VerificationBinding
import app.otp.OtpVerificationDialog

class OtpDigitObserver(
    @JvmField val dialog: OtpVerificationDialog,
    @JvmField val binding: VerificationBinding
) : Observer<String?> {

    /**
     * Fills the four fields from the first four characters, but only while dialog.isEnable is true.
     * A null value or one shorter than four characters throws.
     */
    override fun onChanged(value: String?) {
        val hashCode: String? = value
        if (!dialog.isEnable) {
            return
        }
        (binding.firstDigitInput as EditText).setText(hashCode!![0].toString())
        (binding.secondDigitInput as EditText).setText(hashCode[1].toString())
        (binding.thirdDigitInput as EditText).setText(hashCode[2].toString())
        (binding.fourthDigitInput as EditText).setText(hashCode[3].toString())
    }
}
