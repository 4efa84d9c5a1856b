/*
 * Sends device information to the app-downloads service call and reports progress through a
 * LiveData scope as loading, then the wrapped response or an error.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.DeviceInfo
import app.network.Resource
import app.network.ResourceStatus

class RequestLoader( private val repository: HomeViewModel, private val request: DeviceInfo) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Resource<Any?>>) {
        // Emitted before the call so observers see loading while the request runs.
        liveDataScope.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {
            liveDataScope.emit(Resource.wrap(repository.apiRepository.apiHelper.service.appDownloads(request)))
        } catch (exception: Exception) {
            liveDataScope.emit(Resource(status = ResourceStatus.ERROR, data = null, message = exception.message
                    ?: "Error Occurred!"))
        }
    }
}
