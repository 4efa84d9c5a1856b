package app.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.model.ProductRef
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository.
 */
class ReviewViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** POST api/v2/save-product: saves (type 1) or un-saves (type 0) a product for the buyer. */
    fun getSaveProductApi(token: String, request: ProductRef): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(repository.apiHelper.apiService.saveProduct(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
