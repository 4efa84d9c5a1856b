/*
 * Fetches getSampleIssues for the key through the source's repository, emitting LOADING first,
 * then success with the result or ERROR on any exception.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class FetchStatusFlow(
    private val source: FeedbackViewModel,
    private val key: String
) {
    suspend fun invoke(scope: LiveDataScope<Resource<Any?>?>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = source.repository.apiHelper.apiService.getSampleIssues(key)
            scope.emit(Resource.success(result))
        } catch (e: Exception) {
            // ERROR carries no data, only the exception message or fixed text when it is null.
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
