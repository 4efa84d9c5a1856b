package app.notifications.list

import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class NotificationsViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // The notification jobs read the repository as apiRepository.
    val apiRepository: ApiRepository get() = repository
}
