package app.loader

import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.network.Resource
import app.network.ResourceStatus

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

    /** GET api/get-blog-categories; the list screen emits the one result from its own live data. */
    suspend fun getBlogCategoriesUsingGet(token: String): Resource<Any?> = try {
        Resource.success(data = repository.apiHelper.apiService.getBlogCategories(token))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }

    /** POST api/get-blogs-list, in the same form. */
    suspend fun getCommonsUsingPost(token: String, body: HashMap<String, String>): Resource<Any?> = try {
        Resource.success(data = repository.apiHelper.apiService.getBlogsList(token, body))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }
}
