package app.repo

import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.inquiry.model.RfqIdModel
import app.inquiry.model.RfqUpdateModel
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * The view model of the RFQ list and details screens. ViewModelFactory assigns its repository.
 */
class RfqListViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // The RFQ loaders read the repository as apiRepository.
    val apiRepository: ApiRepository? get() = repository

    /** POST api/v2/fetch-rfq-details. */
    fun getRfqDetails(token: String, request: RfqIdModel): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.fetchRfqDetails(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/update-rfq. */
    fun updateRfq(token: String, request: RfqUpdateModel): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.updateRfq(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
