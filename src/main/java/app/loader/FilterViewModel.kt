/*
 * Sends the buyer's delete-account request, cancels that request, and reads the user, each as a
 * new LiveData whose block runs on the IO dispatcher once observed; it also keeps the filter value
 * picked in settings. Every block emits LOADING, then success wrapping the service's reply, or
 * ERROR with the exception's message.
 */
package app.loader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.DeleteReq
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository.
 */
class FilterViewModel : ViewModel() {
    /**
     * Must be assigned before any returned LiveData gets an observer, because the blocks read it
     * only then; reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var repository: ApiRepository

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    /**
     * Each alias is a getter that reads repository when called, so it fails the same way while
     * repository is unset.
     */
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** POST api/v2/send-buyer-delete-account-request. */
    fun deleteRequest(token: String, request: DeleteReq): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.sendBuyerDeleteAccountRequest(token, request)))
        } catch (exception: Exception) {
            // A null exception message falls back to "Error Occurred!", so an ERROR emitted here
            // always carries text.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/buyer-account-cancel-delete-request. */
    fun callDeleteAccount(token: String, request: DeleteReq): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.buyerAccountCancelDeleteRequest(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** GET api/v2/user. */
    fun getUserInfo(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getUser(token)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** The filter value picked in the settings list. */
    val selectedFilter = MutableLiveData<Any?>()
}
