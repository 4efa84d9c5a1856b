/*
 * Sends a push notification request with the query and request body, and reports loading and then
 * either success with the reply or an error with the exception's message into the LiveData scope.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.PushNotificationReq

class PushNotificationLoader(
    private val holder: MessageViewModel,
    private val query: String,
    private val body: PushNotificationReq
) {
    suspend fun load(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = holder.apiRepository.apiHelper.apiService
                .pushNotification(query, body)
            scope.emit(Resource.success(result))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
