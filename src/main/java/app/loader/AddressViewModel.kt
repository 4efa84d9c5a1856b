/*
 * Sends the stories screen's read, like, bookmark, details and list requests. Each of the five
 * methods returns a new liveData block on Dispatchers.IO that emits a LOADING Resource, then
 * either the call's result as success or an ERROR Resource with the exception's message. The block
 * starts only when its live data gets an active observer, so calling a method without observing it
 * sends nothing. Each call builds its own live data, so two calls send two requests. The
 * repository is lateinit and must be assigned before any returned live data is observed.
 */
package app.loader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.model.StoryActionRequest
import app.model.StoryListResponse
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository and holders.
 */
class AddressViewModel : ViewModel() {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException. The request blocks
     * read it only when they run, inside their try, so there the failure shows as an ERROR value
     * rather than a crash.
     */
    lateinit var repository: ApiRepository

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

    @JvmField
    var seventhLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var eighthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var ninthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var tenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var eleventhLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twelfthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fourteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fifteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var sixteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var seventeenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var eighteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var nineteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentiethLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentyFirstLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentySecondLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentyThirdLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentyFourthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentyFifthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentySixthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentySeventhLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentyEighthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentyNinthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirtiethLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirtyFirstLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirtySecondLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var firstSet: HashSet<Any?>? = null

    @JvmField
    var secondSet: HashSet<Any?>? = null

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    /**
     * Each alias is a getter over the same lateinit field, so it throws as repository does when
     * read unassigned.
     */
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** POST api/v2/update-story-read. */
    fun readStoryResponse(token: String, request: StoryActionRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        // LOADING comes first, with neither data nor message, so the observer can show progress
        // before the request runs.
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.updateStoryRead(token, request)))
        } catch (exception: Exception) {
            // Any Exception ends the block with one ERROR value. A null message falls back to the
            // fixed text, so an exception with message "timeout" gives "timeout" and one without a
            // message gives "Error Occurred!".
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/update-story-like-unlike. */
    fun getStoryLikeResponse(token: String, request: StoryActionRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.updateStoryLikeUnlike(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/update-story-bookmark-unbookmark. */
    fun getStoryBookmarkResponse(token: String, request: StoryActionRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // The response becomes the success data unchanged; this model keeps no bookmark state
            // of its own.
            emit(Resource.success(data = repository.apiHelper.apiService.updateStoryBookmarkUnbookmark(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/get-story-details. */
    fun getStoryFullviewResponse(token: String, body: HashMap<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getStoryDetails(token, body)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/get-stories-list: one page of the stories list (skip, limit, filter_id, search). */
    fun getStoriesList(token: String, body: HashMap<String, String>): LiveData<Resource<StoryListResponse>> = liveData(Dispatchers.IO) {
        // Typed Resource<StoryListResponse>, so the list screen gets the page without a cast;
        // LOADING and ERROR carry null data.
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // One observed call fetches one page. Skip and limit come from the caller's body,
            // since this model keeps no paging position.
            emit(Resource.success(data = repository.apiHelper.apiService.getStoriesList(token, body)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
