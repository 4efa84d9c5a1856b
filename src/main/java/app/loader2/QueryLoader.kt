/*
 * Looks up prime suppliers for a search query through a CategoriesViewModel rather than an
 * AllCategoriesViewModel. It emits LOADING, then SUCCESS or ERROR.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.home.SupplierResponse

class QueryLoader(private val dataSource: CategoriesViewModel, private val query: String) {

    suspend fun load(emitter: LiveDataScope<Resource<SupplierResponse>>) {
        // This is sent first so the LiveData shows loading while the request suspends.
        emitter.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {
            emitter.emit(Resource.success(dataSource.repository.apiHelper.apiService.fetchPrimeSuppliers(query)))
        } catch (e: Exception) {
            emitter.emit(Resource(status = ResourceStatus.ERROR, data = null, message = e.message ?: "Error Occurred!"))
        }
    }
}
