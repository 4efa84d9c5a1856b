/*
 * Loads the school profile for the query through the API service, emitting loading, then the
 * result as success, or an error if the call throws.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class PlainQueryLoader(
    private val holder: SearchHomeViewModel,
    private val query: String
) {
    suspend fun load(scope: LiveDataScope<Resource<Any?>>) {
        // Loading is emitted before the call, so observers see the pending state while the request
        // suspends.
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = holder.apiRepository.apiHelper.apiService.getSchoolProfile(query)
            scope.emit(Resource.success(result))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
