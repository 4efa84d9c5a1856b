/*
 * Fetches suggestions for the query through the detail view model's repository, emitting loading,
 * then success with the result or an error with the exception message.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class SimpleQueryLoader(
    private val holder: DetailViewModel,
    private val query: String
) {
    suspend fun load(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // This call goes through the repository's own fetchSuggestions method rather than
            // straight through the API service.
            val result = holder.apiRepository.fetchSuggestions(query)
            scope.emit(Resource.success(result))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
