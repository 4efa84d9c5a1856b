package app.loader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository

/**
 * The view model of the forgot-password screen; ViewModelFactory passes its repository.
 */
class ForgotPasswordViewModel(@JvmField val repository: ApiRepository) : ViewModel() {
    // The password loaders read the repository as api and apiRepository.
    val api: ApiRepository get() = repository
    val apiRepository: ApiRepository get() = repository

    /** The code read from the SMS. */
    val otp = MutableLiveData<String?>()
}
