/*
 * Queries getSubCategories with a limit and a plain string parameter. It emits LOADING before the
 * request and then one SUCCESS or ERROR Resource for it.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.newdesign.BaseProductResponse

class PairQueryLoader(private val dataSource: AllCategoriesViewModel, private val limit: String, private val data: String) {

    suspend fun load(emitter: LiveDataScope<Resource<BaseProductResponse>>) {
        emitter.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {

            emitter.emit(Resource.Companion.success(dataSource.repository.apiHelper.apiService.getSubCategories(limit, data)))
        } catch (e: Exception) {
            // Catching Exception here stops it from propagating out of load, and the emitted ERROR
            // always has a non-null message.
            emitter.emit(Resource(status = ResourceStatus.ERROR, data = null, message = e.message ?: "Error Occurred!"))
        }
    }
}
