/*
 * Sends the held email body together with the auth token to updateUserDetails and reports progress
 * to a LiveData scope.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.UserEmail

class UpdateUserFlow(
    private val remote: ProfileViewModel,
    private val authToken: String,
    private val body: UserEmail
) {

    suspend fun load(liveDataScope: LiveDataScope<Resource<Any>>) {
        liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // Whatever result the service returns is emitted as success unchanged; only a thrown
            // exception leads to ERROR.
            val result = remote.api.apiHelper.service.updateUserDetails(authToken, body)
            liveDataScope.emit(Resource.success(data = result))
        } catch (exception: Exception) {
            liveDataScope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
