package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.loader.FilterViewModel
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * Logs the device out (api/v2/auth/logout) as the body of a liveData builder for the settings
 * screen's logout dialog: LOADING, then the answer or ERROR with the exception's message. The last
 * argument is the builder's continuation slot; callers pass null.
 */
class LogoutRequest(
    private val viewModel: FilterViewModel,
    private val token: String,
    private val params: HashMap<String, String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.dataSource.apiService.logout(token, params)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
