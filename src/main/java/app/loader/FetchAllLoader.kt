/*
 * Emits a loading state to the LiveData scope, then the mobile app settings from the service
 * wrapped as success, or an error state if fetching fails.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class FetchAllLoader constructor(private val repository: HomeViewModel) {

    suspend fun load(emitter: LiveDataScope<Resource<Any?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val service = repository.apiRepository.apiHelper.getService()
            emitter.emit(Resource.success(data = service.getMobileAppSettings()))
        } catch (exception: Exception) {
            // A null exception message is replaced by a fixed text, so the error state still
            // carries a message.
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
