/*
 * Emits loading, then app version details from the service as success, or an error state whose
 * message falls back to a fixed text when the exception has none.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class FetchLatestLoader constructor(private val repository: HomeViewModel) {

  suspend fun load(emitter: LiveDataScope<Resource<Any?>>) {
    emitter.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
      val service = repository.apiRepository.apiHelper.getService()
      emitter.emit(Resource.success(data = service.getAppVersionDetails()))
    } catch (exception: Exception) {
      emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
  }
}
