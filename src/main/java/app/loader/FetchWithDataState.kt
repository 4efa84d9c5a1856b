package app.loader

import androidx.lifecycle.LiveDataScope
import app.company2.CompanyRequest
import app.network.Resource
import app.network.ResourceStatus

class FetchWithDataState(
    private val emitter: LiveDataScope<Resource<Any?>>,
    private val repository: CompanyViewModel,
    private val query: String,
    private val data: CompanyRequest
) {
    /**
     * Emits LOADING, then SUCCESS with the fetched companies or ERROR.
     */
    suspend fun run() {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null)) // Emit loading state

        // Inside this block, the local val data shadows the property, so the request body must be
        // read as this.data.
        try {
            // Call the API with the query and request body
            val data = repository.apiRepository.apiHelper.api.createConnectAsCall(query, this.data)

            // Emit successful data
            emitter.emit(Resource.success(data = data))
        } catch (e: Exception) {
            // Emit error message
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
