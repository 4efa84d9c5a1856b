/*
 * Runs a keyword product search with the query and seller search request, emitting loading, then
 * success wrapping the result or an error carrying the exception message.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.SellerSearchRequest
import app.network.Resource
import app.network.ResourceStatus

class RequestBodyLoader(
    private val holder: SearchHomeViewModel,
    private val query: String,
    private val body: SellerSearchRequest
) {
    suspend fun load(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = holder.apiRepository.apiHelper.apiService
                .getSearchProductKeyword(query, body)
            // This line is reached only when the call returns without throwing, and the result is
            // wrapped by Resource.success.
            scope.emit(Resource.success(result))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
