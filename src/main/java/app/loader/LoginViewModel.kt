package app.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.network.Resource
import com.raldarel.melsalia.data.model.user.PasswordChangeRequest
import kotlinx.coroutines.Dispatchers

/**
 * The view model of the reset-password screen: the helper texts of its three fields, the
 * validation result that starts the request, and the request itself.
 */
class LoginViewModel(@JvmField val repository: ApiRepository) : ViewModel() {
    // UserLoadFlow reads the repository as apiRepository.
    val apiRepository: ApiRepository get() = repository

    /** Helper text of the security-code field; the click listener also writes it as otpError. */
    val resetPasswordResponse = MutableLiveData<String?>()
    val otpError: MutableLiveData<String?> get() = resetPasswordResponse

    /** Helper text of the password field. */
    val errorResponse = MutableLiveData<String?>()

    /** Helper text of the confirm-password field. */
    val loadingState = MutableLiveData<String?>()

    /** Set once the fields pass; its observer sends the reset request. */
    val validationError = MutableLiveData<Boolean?>()

    val completionEvent = MutableLiveData<Any?>()

    /** POST api/v2/reset-password. */
    fun changePassword(request: PasswordChangeRequest): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        UserLoadFlow(this@LoginViewModel, request).load(this)
    }
}
