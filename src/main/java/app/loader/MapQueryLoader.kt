/*
 * Fetches spotlight data for the query and parameter map, emitting loading first, then success
 * with the response or an error with the exception message.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class MapQueryLoader(
    private val holder: SearchHomeViewModel,
    private val query: String,
    private val params: HashMap<String, Any?>
) {
    suspend fun load(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = holder.apiRepository.apiHelper.apiService
                .getProductCompanySpotlights(query, params as Map<String, String>)
            scope.emit(Resource.success(response))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
