package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.ProductSearchRequest2
import app.network.Resource
import app.network.ResourceStatus

class FetchWithRequestState(
    private val emitter: LiveDataScope<Resource<Any?>>,
    private val repository: CompanyViewModel,
    private val query: String,
    private val request: ProductSearchRequest2
) {
    /**
     * Emits LOADING first, then SUCCESS with the API result or ERROR; exceptions are reported, not
     * rethrown.
     */
    suspend fun run() {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null)) // Emit loading state

        // A null exception message falls back to fixed text, so ERROR always carries a message.
        try {
            // Call the API with the query and request body
            val data = repository.apiRepository.apiHelper.api.getCompanyHome(query, request)

            // Emit successful data
            emitter.emit(Resource.success(data = data))
        } catch (e: Exception) {
            // Emit error message
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
