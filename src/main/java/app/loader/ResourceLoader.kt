/*
 * Saves a product reference under a key through the service and streams the outcome to a LiveData
 * scope: loading first, then the wrapped result or an error.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.ProductRef
import app.network.Resource
import app.network.ResourceStatus

class ResourceLoader(private val repository: HomeViewModel, private val key:String, private val request:ProductRef) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Resource<Any?>>) {
        liveDataScope.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {
            liveDataScope.emit(Resource.wrap(repository.apiRepository.apiHelper.service.saveProduct(key, request)))
        } catch (exception: Exception) {
            // When the exception has no message, a fixed fallback text is used instead.
            liveDataScope.emit(Resource(status = ResourceStatus.ERROR, data = null, message = exception.message
                    ?: "Error Occurred!"))
        }
    }
}
