/*
 * Loads the buyer's onboarding data as a LiveData that emits LOADING, then the server's answer as
 * success, or ERROR with the exception's message; since the call runs inside the try, an
 * unassigned repository also ends in ERROR rather than a crash.
 */
package app.repository.flow

import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository.
 */
class HistoryViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    /** GET api/onboarding. */
    fun GetOnBoardingData(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getBuyerOnboarding(token)))
        } catch (exception: Exception) {
            // A null exception message falls back to the fixed text, so an ERROR always carries a
            // message.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
