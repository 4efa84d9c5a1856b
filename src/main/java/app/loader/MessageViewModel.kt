package app.loader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers
import app.model.SummaryRequest
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class MessageViewModel(@JvmField val repository: ApiRepository) : ViewModel() {

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** POST api/v2/create-ticket, called from the screens' own liveData blocks. */
    suspend fun submitSupportRequest(token: String, request: SummaryRequest): Resource<Any?> = try {
        Resource.success(repository.apiHelper.apiService.createTicket(token, request))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }
}
