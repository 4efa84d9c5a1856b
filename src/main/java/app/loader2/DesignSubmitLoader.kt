/*
 * Wraps one getJustForYou request on the view model's API service as a LiveData stream. The stream
 * is a LOADING state, then either a SUCCESS carrying the response or an ERROR carrying the
 * exception message.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.newdesign.BaseProductResponse
import com.raldarel.melsalia.data.model.newdesign.CategoryProductRequest

class DesignSubmitLoader(private val dataSource: AllCategoriesViewModel, private val limit: String, private val data: CategoryProductRequest) {

    suspend fun load(emitter: LiveDataScope<Resource<BaseProductResponse>>) {
        // This is emitted before the request, so observers can show progress while the call
        // suspends.
        emitter.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {

            emitter.emit(Resource.Companion.success(dataSource.repository.apiHelper.apiService.getJustForYou(limit, data)))

        } catch (e: Exception) {
            emitter.emit(Resource(status = ResourceStatus.ERROR, data = null, message = e.message ?: "Error Occurred!"))
        }
    }
}
