/*
 * Requests leaf categories with a limit and a category request body. It pushes a LOADING state,
 * then the response as a success, or an ERROR if the call throws.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.newdesign.BaseProductResponse
import com.raldarel.melsalia.data.model.newdesign.CategoryProductRequest

class NewDesignRequestLoader(private val dataSource: AllCategoriesViewModel, private val limit: String, private val data: CategoryProductRequest) {


    suspend fun load(emitter: LiveDataScope<Resource<BaseProductResponse>>) {
        emitter.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {
            // Without a repository the result is an empty success
            val repository = dataSource.repository
            // Observers must therefore treat a SUCCESS with null data as a possible outcome,
            // distinct from ERROR.
            emitter.emit(Resource.Companion.success(if (repository != null) repository.apiHelper.apiService.getLeafCategories(limit, data) else null))
        } catch (e: Exception) {
            emitter.emit(Resource(status = ResourceStatus.ERROR, data = null, message = e.message ?: "Error Occurred!"))
        }
    }

}
