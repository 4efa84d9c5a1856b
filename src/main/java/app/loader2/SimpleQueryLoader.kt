/*
 * Loads search history for a query through a search home view model's API service. It emits
 * loading first, then success with the result or error with the exception message.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class SimpleQueryLoader(
    private val viewModel: app.loader.SearchHomeViewModel,
    private val query: String
) {
    suspend fun load(emitter: LiveDataScope<Resource<Any?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // Only the query is passed here, with no parameter map.
            emitter.emit(Resource.success(viewModel.repository.apiHelper.apiService.getSearchHistory(query)))
        } catch (exception: Exception) {
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
