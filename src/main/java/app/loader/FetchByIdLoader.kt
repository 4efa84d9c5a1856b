/*
 * Emits loading, then the grouping rooms fetched for the given key as success, or an error state
 * carrying the exception message.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class FetchByIdLoader constructor(private val repository: HomeViewModel, private val key: String) {

    suspend fun load(emitter: LiveDataScope<Resource<Any?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // Getting the service is inside the try, so a failure here also ends in the error
            // state after loading.
            val service = repository.apiRepository.apiHelper.getService()
            emitter.emit(Resource.success(data = service.getGroupingRooms(key)))
        } catch (exception: Exception) {
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
