package app.repo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.inquiry.model.RfqIdModel
import app.inquiry.model.RfqUpdateModel
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * The view model of the RFQ list and details screens. ViewModelFactory assigns its repository.
 */
class RfqListViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    /** The RFQ the details screen shows, and its title, set by the list before opening it. */
    var rfqId: String? = null
    var title: String? = null

    val loading = MutableLiveData<Boolean>()
    val progressState = MutableLiveData<Any?>()

    /**
     * The list's row actions, as the list fragment observes them: a favourite flip (kind 0) and a
     * buyer-status action (approve, edit, view; kind 1). The rows post them as favouriteUpdate and
     * buyerStatusUpdate below, the same two objects.
     */
    val rfqListResult = MutableLiveData<Any?>()
    val rfqDraftsResult = MutableLiveData<Any?>()

    // The RFQ list reacts to these after an update, a list load, a list refresh and a sort.
    val rfqUpdateApiStatus = MutableLiveData<Any?>()
    val rfqListApiStatus = MutableLiveData<Any?>()
    val rfqUpdateListStatus = MutableLiveData<Any?>()
    val sortApiStatus = MutableLiveData<Any?>()

    // The RFQ loaders read the repository as apiRepository.
    val apiRepository: ApiRepository? get() = repository

    /** POST api/v2/fetch-rfq-details. */
    fun getRfqDetails(token: String, request: RfqIdModel): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.fetchRfqDetails(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/update-rfq. */
    fun updateRfq(token: String, request: RfqUpdateModel): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.updateRfq(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/update-rfq from the list (close, delete, restore ...). */
    fun getRfqUpdateList(token: String, request: RfqUpdateModel): LiveData<Resource<Any?>> = updateRfq(token, request)

    /** An RFQ whose buyer status the list changes, and an enquiry whose favourite flag it flips. */
    val buyerStatusUpdate get() = rfqDraftsResult
    val favouriteUpdate get() = rfqListResult

    /** Set to true once an enquiry from the RFQ screens was sent (status 200). */
    val inquirySent = MutableLiveData<Boolean>()

    /**
     * Which details screen is shown ("RFQ Details Old", "RFQ Draft Details" ...): the
     * displayFragment the list opened RfqListActivity with.
     */
    val prefs: String
        get() = com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity.displayFragment

    /**
     * The reasons the close dialog offers. No call of the server lists them, so this stays empty
     * and the dialog shows its own list (ApiResponseHandler.observeResult).
     */
    val closeReasons = MutableLiveData<List<String>>(emptyList())
}
