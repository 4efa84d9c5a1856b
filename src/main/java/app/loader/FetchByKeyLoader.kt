/*
 * Emits loading, then suggestions for the given key from the api repository as success, or an
 * error state with the exception message.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class FetchByKeyLoader constructor(private val repository: HomeViewModel, private val key: String) {

    suspend fun load(emitter: LiveDataScope<Resource<Any?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // The repository is asked directly here, and no service object is fetched first.
            emitter.emit(Resource.success(data = repository.apiRepository.fetchSuggestions(key)))
        } catch (exception: Exception) {
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
