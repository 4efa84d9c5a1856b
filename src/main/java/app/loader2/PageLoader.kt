/*
 * Loads the main category list for one id and emits it as LOADING then SUCCESS, or as ERROR with
 * the exception message when the request fails.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.newdesign.CategoryListResponse

class PageLoader(private val dataSource: AllCategoriesViewModel, private val id:String) {

    suspend fun load(emitter: LiveDataScope<Resource<CategoryListResponse>>) {
        emitter.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {
            // Only the id varies between calls, and the second argument is always the same
            // constant.
            emitter.emit(Resource.success(dataSource.repository.apiHelper.apiService.getAllMainCategories(id, "")))
        } catch (e: Exception) {
            emitter.emit(Resource(status = ResourceStatus.ERROR, data = null, message = e.message ?: "Error Occurred!"))
        }
    }
}
