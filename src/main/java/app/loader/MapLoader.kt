/*
 * Runs one wishlist add-or-remove call in a LiveData scope: it emits loading, then the wrapped
 * response, or an error holding the exception message.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

/**
 * As a suspend function type, an instance can be passed directly wherever a suspend block over a
 * LiveDataScope is expected.
 */
class MapLoader(private val repository: HomeViewModel, private val key:String, private val params:HashMap<String, Any> ) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {
    override suspend fun invoke(liveDataScope: LiveDataScope<Resource<Any?>>) {
        liveDataScope.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {
            liveDataScope.emit(Resource.wrap(repository.apiRepository.apiHelper.service.addRemoveProductOrSupplierWishlist(key, params as HashMap<String, String>)))
        } catch (exception: Exception) {
            liveDataScope.emit(Resource(status = ResourceStatus.ERROR, data = null, message = exception.message
                    ?: "Error Occurred!"))
        }
    }
}
