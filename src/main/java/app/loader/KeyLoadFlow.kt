/*
 * Wraps the profile-dropdowns call for one key in loading, success and error states emitted to a
 * LiveDataScope; callers run load from inside a liveData block.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class KeyLoadFlow(
    private val api: RepositoryViewModel,
    private val key: String
) {
    suspend fun load(
        collector: LiveDataScope<Resource<Any>>
    ) {
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            collector.emit(
                Resource.success(
                    data = api.apiRepository.apiHelper.apiService.getMyProfileDropdowns(key)
                )
            )
        } catch (exception: Exception) {
            // A null exception message falls back to the fixed "Error Occurred!" text, so the
            // error state always carries a message.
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
