/*
 * Requests a category group summary for a key and search criteria, emitting loading, then the
 * wrapped response or an error; only the service call differs from the group-products loader.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.ProductSearchRequest2
import app.network.Resource
import app.network.ResourceStatus

/**
 * As a suspend function type, an instance can stand in for such a block.
 */
class ServiceFetcher( private val repository: ReviewViewModel, private val key:String, private val criteria: ProductSearchRequest2) :
    suspend (LiveDataScope<Resource<Any?>>) -> Unit {
    override suspend fun invoke(liveDataScope: LiveDataScope<Resource<Any?>>) {
        liveDataScope.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {
            liveDataScope.emit(Resource.wrap(repository.apiRepository.apiHelper.service.selectCategoryGroupSummary(key, criteria)))
        } catch (exception: Exception) {
            liveDataScope.emit(Resource(status = ResourceStatus.ERROR, data = null, message = exception.message
                    ?: "Error Occurred!"))
        }
    }
}
