/*
 * Calls updateStoryBookmarkUnbookmark with the key and request through the source's repository,
 * emitting LOADING first, then a success value with the result or an ERROR value.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.StoryActionRequest
import app.network.Resource
import app.network.ResourceStatus

class FetchItemFlow(
    private val source: AddressViewModel,
    private val key: String,
    private val request: StoryActionRequest
) {
    suspend fun invoke(scope: LiveDataScope<Resource<Any?>?>) {
        // LOADING is emitted before the suspending call, so observers see it while the request
        // runs.
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = source.repository.apiHelper.apiService
                .updateStoryBookmarkUnbookmark(key, request)
            scope.emit(Resource.success(result))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
