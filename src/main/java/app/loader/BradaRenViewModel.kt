package app.loader

import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Company
import androidx.lifecycle.liveData
import app.connect.model.CompanyRequest
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository.
 */
class BradaRenViewModel(@JvmField val repository: ApiRepository) : ViewModel() {

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** POST api/v2/get-connects-based-on-connect-type. */
    fun chatConnects(token: String, request: CompanyRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = repository.apiHelper.apiService.getConnectsBasedOnConnectType(token, request)
            // The chat list reads the rows from connectsLiveData; this result only ends its loading.
            connectsLiveData.postValue(response.data)
            emit(Resource.success(data = response))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** The connects of the last chatConnects answer, for the chat list. */
    val connectsLiveData = MutableLiveData<List<Company>?>()

    /** The call connects answer (network ApiResponseHandler 4), which BradaRenFragment observes. */
    val bradaRen = MutableLiveData<Any?>()
}
