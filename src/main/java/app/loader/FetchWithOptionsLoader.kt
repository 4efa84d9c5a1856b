/*
 * Emits loading, then the product enquiry dropdowns fetched with the key and the request options
 * as success, or an error state with the exception message.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.CategoryRequest
import app.network.Resource
import app.network.ResourceStatus

/**
 * The key and options are fixed at construction, so every call to load sends the same request.
 */
class FetchWithOptionsLoader constructor(private val repository: HomeViewModel, private val key: String, private val options: CategoryRequest) {

    suspend fun load(emitter: LiveDataScope<Resource<Any?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val service = repository.apiRepository.apiHelper.getService()
            emitter.emit(Resource.success(data = service.getProductEnquiryDropdowns(key, options)))
        } catch (exception: Exception) {
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
