/*
 * Deletes buyer notification history through the service and reports progress to a LiveData
 * builder: first LOADING, then a success resource wrapping the reply, or ERROR with the exception
 * message.
 */
package app.notifications.list

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceFactory
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.CommonResponse

suspend fun LiveDataScope<Resource<CommonResponse>>.loadUserStateAltJob(
    repository: NotificationsViewModel,
    query: String,
    params : HashMap<String, Any?>
) {
    emit(Resource(ResourceStatus.LOADING, null, null ))
    try {
        // A null apiRepository, apiHelper or service in the safe-call chain skips the request, and
        // success then wraps null.
        emit( ResourceFactory.success(
            repository.apiRepository?.apiHelper?.service?.deleteBuyerNotificationHistory(
            query, params as HashMap<String, String>)))
    } catch (e: Exception) {
        emit(Resource(ResourceStatus.ERROR, null,
            e.message ?: "Error Occurred!"))
    }
}
