/*
 * Sends the notification read-status update through the service while emitting LOADING, then the
 * reply wrapped by ResourceFactory.success, or an ERROR resource if the call throws.
 */
package app.notifications.list

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceFactory
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.CommonResponse

suspend fun LiveDataScope<Resource<CommonResponse>>.loadUserStateJob(
    repository: NotificationsViewModel,
    query: String,
    params : HashMap<String, Any?>
) {
    emit(Resource(ResourceStatus.LOADING, null, null ))
    try {
        emit( ResourceFactory.success(
                repository.apiRepository?.apiHelper?.service?.updateNotificationReadStatus(
                    query, params as HashMap<String, String>)))
    } catch (e: Exception) {
        // An exception with no message falls back to the fixed text "Error Occurred!".
        emit(Resource(ResourceStatus.ERROR, null,
            e.message ?: "Error Occurred!"))
    }
}
