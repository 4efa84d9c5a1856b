/*
 * Sends a password-change request through the login view model's API service and emits a loading
 * state, then the resetPassword result or an error, to a LiveDataScope.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.PasswordChangeRequest

class UserLoadFlow(
    private val api: LoginViewModel,
    private val user: PasswordChangeRequest
) {
    suspend fun load(
        collector: LiveDataScope<Resource<Any>>
    ) {
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            collector.emit(
                Resource.success(
                    data = api.apiRepository.apiHelper.apiService.resetPassword(user)
                )
            )
        } catch (exception: Exception) {
            // The catch covers any Exception from the request, so its failure is reported as an
            // error state rather than rethrown; the message falls back to "Error Occurred!".
            collector.emit(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    exception.message ?: "Error Occurred!"
                )
            )
        }

    }
}
