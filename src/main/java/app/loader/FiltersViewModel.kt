/*
 * Fetches the filters of a category search as a LiveData built on the IO dispatcher: LOADING, then
 * success with the service's reply, or ERROR with the exception's message.
 */
package app.loader

import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.model.ProductSearchRequest
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository.
 */
class FiltersViewModel : ViewModel() {
    /**
     * Read only when the returned LiveData is first observed, so it must be assigned before then.
     */
    lateinit var repository: ApiRepository

    /** POST api/v2/category-filters. */
    fun getCategoryFilters(token: String, request: ProductSearchRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.categoryFilters(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
