/*
 * Wraps the recommendation endpoints for class categories, sub rooms and class, room and school
 * products, in a view model whose repository is assigned after construction. The two liveData
 * loaders start their request only once observed, on the IO dispatcher, and emit LOADING, then
 * either the reply as success or an ERROR. The three suspend calls instead return a single success
 * or ERROR Resource to the caller's own coroutine. The remaining holders carry loading, refresh
 * and reply state that screens set and observe among themselves.
 */
package app.loader2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.home.RoomSelection
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository and holders.
 */
class CategoryViewModel : ViewModel() {
    /**
     * Must be assigned before use: the aliases throw UninitializedPropertyAccessException when
     * read earlier, while the loaders catch it inside their try and report an ERROR.
     */
    lateinit var repository: ApiRepository

    /**
     * These six holders stay null until assigned from outside, so each read needs a null check.
     */
    @JvmField
    var firstLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var secondLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirdLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fourthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fifthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var sixthLiveData: MutableLiveData<Any?>? = null

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** POST api/get-recommended-class-categories. */
    fun getRecommendedClassCategories(token: String, params: Map<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        // LOADING goes out first so an observer can show progress before the request blocks.
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getRecommendedClassCategories(token, params)))
        } catch (exception: Exception) {
            // An exception with no message still yields an ERROR, carrying the fallback text.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/get-recommended-sub-rooms. */
    fun getRecommendedSubRooms(token: String, selection: RoomSelection): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getRecommendedSubRooms(token, selection)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /**
     * These start with no value, so an observer receives nothing until something is posted.
     */
    val isLoading = MutableLiveData<Boolean>()
    val progressVisible = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Any?>()
    val refreshTrigger = MutableLiveData<Boolean>()
    val requestState = MutableLiveData<Int>()
    val successState = MutableLiveData<Any?>()

    /** The ranking categories reply the top-rankings screen shows. */
    val categoryResponse = MutableLiveData<Any?>()

    /** POST api/get-recommended-class-products, called from the screens' own liveData blocks. */
    suspend fun getRecommendedClassProducts(token: String, params: Map<String, String>): Resource<Any?> = try {
        // No LOADING is produced here; the calling block decides what to emit, and the call runs
        // on that block's dispatcher.
        Resource.success(repository.apiHelper.apiService.getRecommendedClassProducts(token, params))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }

    /** POST api/get-recommended-room-products, called from the screens' own liveData blocks. */
    suspend fun getRecommendedRoomProducts(token: String, params: Map<String, String>): Resource<Any?> = try {
        Resource.success(repository.apiHelper.apiService.getRecommendedRoomProducts(token, params))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }

    /** POST api/get-recommended-school-products, called from the screens' own liveData blocks. */
    suspend fun getRecommendedSchoolProducts(token: String, params: Map<String, String>): Resource<Any?> = try {
        Resource.success(repository.apiHelper.apiService.getRecommendedSchoolProducts(token, params))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }
}
