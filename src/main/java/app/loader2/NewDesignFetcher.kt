/*
 * Fetches getMyCategories for the given limit and reports the outcome through the emitter as a
 * LOADING Resource followed by exactly one success or error Resource.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.newdesign.CategoryProductRequest

class NewDesignFetcher(private val dataSource: AllCategoriesViewModel, private val limit: String, private val data: CategoryProductRequest) {

    suspend fun load(emitter: LiveDataScope<Resource<BaseDesignProductResponse>>) {
        emitter.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {
            emitter.emit(Resource.Companion.success(dataSource.repository.apiHelper.apiService.getMyCategories(limit)))
        } catch (e: Exception) {
            // Any exception from the call becomes an ERROR, and a null exception message falls
            // back to a fixed text.
            emitter.emit(Resource(status = ResourceStatus.ERROR, data = null, message = e.message ?: "Error Occurred!"))
        }
    }
}
