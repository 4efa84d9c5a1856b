package app.loader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers
import app.model.FeedbackForm
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class FeedbackViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** POST api/v2/submit-feedback, called from the screens' own liveData blocks. */
    suspend fun submitFeedbackData(token: String, form: FeedbackForm): Resource<Any?> = try {
        Resource.success(repository.apiHelper.apiService.submitFeedback(token, form))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }
}
