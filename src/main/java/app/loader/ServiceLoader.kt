/*
 * Fetches the products of a group for a key and search criteria, streaming loading, then the
 * wrapped response or an error state into a LiveData scope.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.ProductSearchRequest2
import app.network.Resource
import app.network.ResourceStatus

class ServiceLoader( private val repository: ReviewViewModel, private val key:String, private val criteria: ProductSearchRequest2) :
    suspend (LiveDataScope<Resource<Any?>>) -> Unit {
    override suspend fun invoke(liveDataScope: LiveDataScope<Resource<Any?>>) {
        liveDataScope.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {
            liveDataScope.emit(Resource.wrap(repository.apiRepository.apiHelper.service.getGroupProducts(key, criteria)))
        } catch (exception: Exception) {
            // Any thrown Exception becomes an ERROR value rather than propagating, and a null
            // message gets a fixed text.
            liveDataScope.emit(Resource(status = ResourceStatus.ERROR, data = null, message = exception.message
                    ?: "Error Occurred!"))
        }
    }
}
