/*
 * Runs one company spotlights request inside a LiveData builder scope. It first emits a loading
 * Resource, then either a success Resource wrapping the raw result or an error Resource. No
 * exception from the request escapes to the caller.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class LiveMapEmitter(private val repository: ProductDetailsViewModel, private val key: String, private val queryMap: HashMap<String, Any>) {

    suspend fun emit(liveDataScope: LiveDataScope<Resource<Any>>) {
        val loading: Resource<Any> = Resource(ResourceStatus.LOADING, null, null)
        liveDataScope.emit(loading)
        try {
            // The map is cast to Map<String, String> without checking its values, so they are
            // handed to the API call as they are.
            val result: Any = repository.repository.apiHelper.apiService.getProductCompanySpotlights(key, queryMap as Map<String, String>)
            liveDataScope.emit(Resource.success(result))
        } catch (exception: Exception) {
            // An exception without a message still yields an error Resource, with the text "Error
            // Occurred!".
            val resource: Resource<Any> = Resource(ResourceStatus.ERROR, null, if (exception.message != null) exception.message else "Error Occurred!")
            liveDataScope.emit(resource)
        }
    }
}
