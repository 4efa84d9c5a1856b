package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.ProductQuery
import app.network.Resource
import app.network.ResourceStatus

class FetchWithParamsState(
    private val emitter: LiveDataScope<Resource<Any?>>,
    private val repository: CompanyViewModel,
    private val query: String,
    private val params: ProductQuery
) {
    /**
     * Emits LOADING before the call, so observers see progress before any result or error arrives.
     */
    suspend fun run() {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null)) // Emit loading state
        // Any exception becomes an ERROR emission; a null message is replaced by fixed text.
        try {
            // Call the API with the query and the company products page parameters
            val data = repository.apiRepository.apiHelper.api.selectCategoryGroupOptions(query, params)

            // Emit the successful result
            emitter.emit(Resource.success(data = data))
        } catch (e: Exception) {
            // Emit error message
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
