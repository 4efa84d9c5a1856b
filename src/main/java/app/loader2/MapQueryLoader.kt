/*
 * Loads recommended class products from the parameter map and reports them through the LiveData
 * emitter: loading first, then success or error.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class MapQueryLoader(
    private val viewModel: CategoryViewModel,
    private val params: HashMap<String, Any>
) {
    suspend fun load(emitter: LiveDataScope<Resource<Any?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // No query is taken here, so the first argument is fixed. The cast leaves the map's
            // values unchecked.
            emitter.emit(Resource.success(viewModel.repository.apiHelper.apiService.getRecommendedClassProducts("", params as Map<String, String>)))
        } catch (exception: Exception) {
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
