package app.loader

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
class BannerViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** GET api/get-blog-categories. */
    fun getBlogCategoriesUsingGet(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getBlogCategories(token)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/get-blogs-list. */
    fun getCommonsUsingPost(token: String, body: HashMap<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getBlogsList(token, body)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
