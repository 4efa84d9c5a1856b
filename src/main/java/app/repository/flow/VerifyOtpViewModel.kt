package app.repository.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.network.Resource
import kotlinx.coroutines.Dispatchers

/**
 * The OTP step of sign-in, sign-up and profile updates: the code read from the SMS and the
 * verify-OTP call. ViewModelFactory assigns repository and firstLiveData.
 */
class VerifyOtpViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // The blocks of this package read the repository as apiRepository.
    val apiRepository: ApiRepository get() = repository

    @JvmField
    var firstLiveData = MutableLiveData<String?>()

    /** The code read from the SMS; the OTP screen observes it as otpResult and fills the digits. */
    val otp: MutableLiveData<String?> get() = firstLiveData
    val otpResult: MutableLiveData<String?> get() = firstLiveData

    /** POST api/global-verify-buyer-otp with {type, flag, mob_email, otp}. */
    fun verifyBuyerOtp(token: String, body: HashMap<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        StringMapFetchBlock(this@VerifyOtpViewModel, token, body)(this)
    }

    fun verifyOtp(token: String, body: HashMap<String, String>): LiveData<Resource<Any?>> = verifyBuyerOtp(token, body)
}
