/*
 * Fetches buyer notification history into a LiveData builder, emitting LOADING before the request
 * and then either the wrapped NotificationListResponse or an ERROR resource.
 */
package app.notifications.list

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceFactory
import app.network.ResourceStatus
import app.notification.NotificationListResponse

suspend fun LiveDataScope<Resource<NotificationListResponse>>.loadUserStateSecondJob(
    repository: NotificationsViewModel,
    ref: String,
    parms: HashMap<String, Any?>
) {
    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        // ref and parms go straight to getBuyerNotificationHistory, and a null apiRepository,
        // apiHelper or service yields success wrapping null.
        emit(ResourceFactory.success(
                repository.apiRepository?.apiHelper?.service?.getBuyerNotificationHistory(
                    ref, parms as HashMap<String, String>)))
    } catch (e: Exception) {
        emit(Resource(ResourceStatus.ERROR, null,
            e.message ?: "Error Occurred!"))
    }
}
