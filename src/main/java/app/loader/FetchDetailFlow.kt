/*
 * Calls updateStoryLikeUnlike with the key and request through the source's repository, emitting
 * LOADING first, then a success value with the result or an ERROR value.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.StoryActionRequest
import app.network.Resource
import app.network.ResourceStatus

class FetchDetailFlow(
    private val source: AddressViewModel,
    private val key: String,
    private val request: StoryActionRequest
) {
    suspend fun invoke(scope: LiveDataScope<Resource<Any?>?>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = source.repository.apiHelper.apiService
                .updateStoryLikeUnlike(key, request)
            scope.emit(Resource.success(result))
        } catch (e: Exception) {
            // Any exception becomes an ERROR with no data; a null message falls back to fixed
            // text.
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
