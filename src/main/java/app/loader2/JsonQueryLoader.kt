/*
 * Loads a product ranking for the query and parameters through the view model's API service. It
 * emits a loading Resource first, then a success or an error Resource.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class JsonQueryLoader(
    private val viewModel: CategoryViewModel,
    private val query: String,
    private val params: HashMap<String, String>
) {
    suspend fun load(emitter: LiveDataScope<Resource<Any?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emitter.emit(Resource.success(viewModel.repository.apiHelper.apiService.fetchProductRanking(query, params)))
        } catch (exception: Exception) {
            // A null exception message falls back to fixed text, so an error Resource always
            // carries a message.
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
