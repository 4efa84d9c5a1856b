/*
 * Loads, clears and completes the user's searches: it fetches the search history, deletes history
 * entries with a caller-built body, and fetches keyword suggestions for typed text. Each call
 * returns a new LiveData whose block runs on the IO dispatcher once observed and emits LOADING,
 * then success wrapping the reply, or ERROR with the exception's message or "Error Occurred!".
 */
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
class SearchHomeViewModel(@JvmField val repository: ApiRepository) : ViewModel() {

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    /**
     * The repository comes from the constructor as a non-null val, so unlike the lateinit view
     * models these aliases can never meet an unset value.
     */
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** GET api/v2/search-history. */
    fun getSearchHistory(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getSearchHistory(token)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/delete-search-history. */
    fun deleteSearchHistory(token: String, body: HashMap<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.deleteSearchHistory(token, body)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/search-product-keyword: the product keywords that match the typed text. */
    fun fetchSuggestions(token: String, keyword: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // Building the request inside try means an exception from creating or filling it also
            // ends as ERROR rather than escaping the block.
            val request = app.model.SellerSearchRequest()
            request.keyword = keyword
            // Only keyword is set; the request's other fields keep what its no-argument
            // constructor gives them.
            emit(Resource.success(data = repository.apiHelper.apiService.getSearchProductKeyword(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
