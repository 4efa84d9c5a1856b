package app.notifications.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class NotificationsViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // The notification jobs read the repository as apiRepository.
    val apiRepository: ApiRepository get() = repository

    val TAG = "NotificationsVM_Mvk\$123"
    val loading = MutableLiveData<Boolean>()

    /** The ids ticked for a bulk action, and the holder that publishes them. */
    val selectedSet = HashSet<String>()
    val selectedLiveData = MutableLiveData<HashSet<String>>()

    // The results the notification list reacts to.
    val clearData = MutableLiveData<Any?>()
    val updateData = MutableLiveData<Any?>()
    val statusData = MutableLiveData<Any?>()
    val rfqActionData = MutableLiveData<Any?>()
    val notificationsData = MutableLiveData<Any?>()
    val bulkActionData = MutableLiveData<Any?>()
    val markAllReadData = MutableLiveData<Any?>()
    val deleteData = MutableLiveData<Any?>()

    /** POST api/v2/update-notification-read-status, called from the screens' own liveData blocks. */
    suspend fun updateNotificationReadStatus(token: String, params: HashMap<String, String>): Resource<Any?> = try {
        Resource.success(repository.apiHelper.apiService.updateNotificationReadStatus(token, params))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }

    /** The id of the row whose delete icon was tapped (MultiActionClickListener kind 20); the list observes it as markAllReadData. */
    val notificationId: MutableLiveData<Any?> get() = markAllReadData

    /** The tapped notification (ActionClickListener3, action 22); the list observes it as deleteData. */
    val selectedNotification: MutableLiveData<Any?> get() = deleteData

    /** POST api/v2/delete-buyer-notification-history (ActionClickListener3, action 23). */
    fun deleteNotification(token: String, params: HashMap<String, String>): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                emit(Resource.success(repository.apiHelper.apiService.deleteBuyerNotificationHistory(token, params)))
            } catch (exception: Exception) {
                emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
            }
        }
}
