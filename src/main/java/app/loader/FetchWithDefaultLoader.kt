/*
 * Emits loading, then main categories from the service for the given key as success, or an error
 * state with the exception message.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class FetchWithDefaultLoader constructor(private val repository: HomeViewModel, private val key: String) {

    suspend fun load(emitter: LiveDataScope<Resource<Any?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val service = repository.apiRepository.apiHelper.getService()
            // The second argument is fixed, so callers can only vary the key.
            emitter.emit(Resource.success(data = service.getMainCategoriesV2(key, "")))
        } catch (exception: Exception) {
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
