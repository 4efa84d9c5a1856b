/*
 * Sends one chat-list update call with the query and summary body, and pushes a loading state,
 * then a success or error state, into the given LiveData scope.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.message.MessageSummaryDto
import app.network.Resource
import app.network.ResourceStatus

class CacheRequestLoader(
    private val holder: MessageViewModel,
    private val query: String,
    private val body: MessageSummaryDto
) {
    suspend fun load(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = holder.apiRepository.apiHelper.apiService
                .updateChatList(query, body)
            scope.emit(Resource.success(result))
        } catch (e: Exception) {
            // A null exception message falls back to a fixed text, so the error state always
            // carries a non-null message.
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
