/*
 * Requests all main categories for the query, with an empty string as the second argument, and
 * reports loading, success or error through the LiveData scope.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun loadWithDefault(
    liveDataScope: LiveDataScope<Resource<Any?>>,
    dataSource: CategoriesViewModel,
    query: String,
) {
    // Loading is emitted before the request so observers see it while the call suspends.
    liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val result = dataSource.repository.apiHelper.apiService.getAllMainCategories(query, "")
        liveDataScope.emit(Resource.success(result))

    } catch (exception: Exception) {
        liveDataScope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
