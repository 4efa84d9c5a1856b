package app.repository.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * The state of the OTP dialog and of the reset-password sheet opened from sign-in.
 * ViewModelFactory assigns repository and a fresh holder to each numbered field; the screens read
 * them by the names below.
 */
class OtpViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    val apiRepository: ApiRepository get() = repository

    @JvmField var firstLiveData = MutableLiveData<String?>()
    @JvmField var secondLiveData = MutableLiveData<String?>()
    @JvmField var thirdLiveData = MutableLiveData<String?>()
    @JvmField var fourthLiveData = MutableLiveData<Boolean>()
    @JvmField var fifthLiveData = MutableLiveData<String?>()
    @JvmField var sixthLiveData = MutableLiveData<String?>()
    @JvmField var seventhLiveData = MutableLiveData<Boolean>()
    @JvmField var eighthLiveData = MutableLiveData<Boolean?>()
    @JvmField var ninthLiveData = MutableLiveData<Boolean?>()
    @JvmField var tenthLiveData = MutableLiveData<Boolean?>()
    @JvmField var eleventhLiveData = MutableLiveData<Any?>()

    /** Result status of verifying an e-mail. */
    val emailVerification: MutableLiveData<String?> get() = firstLiveData

    /** Result status of verifying a phone number. */
    val phoneVerification: MutableLiveData<String?> get() = secondLiveData

    /** Result status of verifying a phone number and e-mail together. */
    val phoneEmailVerification: MutableLiveData<String?> get() = thirdLiveData

    /** Whether the resend timer runs. */
    val resendOtp: MutableLiveData<Boolean> get() = fourthLiveData

    /** The code read from the SMS; it fills the dialog's digit fields. */
    val otpDigits: MutableLiveData<String?> get() = fifthLiveData
    val otpCode: MutableLiveData<String?> get() = fifthLiveData

    /** The error text under the digits. */
    val statusMessage: MutableLiveData<String?> get() = sixthLiveData

    /** Closes the dialog when the network is gone. */
    val networkError: MutableLiveData<Boolean> get() = seventhLiveData

    /** Progress of the reset-password sheet. */
    val responseMessage: MutableLiveData<Boolean?> get() = eighthLiveData

    /** Closes the reset-password sheet. */
    val status: MutableLiveData<Boolean?> get() = ninthLiveData

    /** The reset-password sheet's unknown-number error. */
    val showProgress: MutableLiveData<Boolean?> get() = tenthLiveData

    /** The code read from the SMS, as the sign-in screen names it. */
    val otp: MutableLiveData<String?> get() = fifthLiveData

    val errorLiveData = MutableLiveData<String?>()
    val state = MutableLiveData<Boolean>()
    val verified = MutableLiveData<String>()
}
