/*
 * Calls createTicket with the key and summary request through the source's repository, emitting
 * LOADING first, then success with the result or ERROR.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.SummaryRequest
import app.network.Resource
import app.network.ResourceStatus

class FetchSummaryFlow(
    private val source: FeedbackViewModel,
    private val key: String,
    private val request: SummaryRequest
) {
    suspend fun invoke(scope: LiveDataScope<Resource<Any?>?>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = source.repository.apiHelper.apiService
                .createTicket(key, request)
            scope.emit(Resource.success(result))
        } catch (e: Exception) {
            // Any exception emits ERROR with null data and its message, or fixed text if none.
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
