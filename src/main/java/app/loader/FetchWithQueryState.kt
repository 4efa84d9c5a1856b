package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.ProductSearchRequest2
import app.network.Resource
import app.network.ResourceStatus

class FetchWithQueryState(
    private val emitter: LiveDataScope<Resource<Any?>>,
    private val repository: CompanyViewModel,
    private val query: String,
    private val request: ProductSearchRequest2
) {
    /**
     * Same flow as the other loaders: LOADING, then SUCCESS or ERROR. Only the API endpoint
     * differs.
     */
    suspend fun run() {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null)) // Emit loading state

        // Exceptions stay here as ERROR emissions, with fixed text when the message is null.
        try {
            // Call the API with the query and request body
            val data = repository.apiRepository.apiHelper.api.getCompanyProfile(query, request)

            // Emit successful data
            emitter.emit(Resource.success(data = data))
        } catch (e: Exception) {
            // Emit error message
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
