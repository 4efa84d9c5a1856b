/*
 * Loads main categories for the query and the cat value, emitting loading and then the result or
 * an error message to LiveData observers.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun loadWithParam(
    liveDataScope: LiveDataScope<Resource<Any?>>,
    dataSource: CategoriesViewModel,
    query: String,
    cat: String,
) {
    liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val result = dataSource.repository.apiHelper.apiService.getMainCategories(query, cat)
        liveDataScope.emit(Resource.success(result))

    } catch (exception: Exception) {
        // The error state holds no data, only the message or the fixed fallback text.
        liveDataScope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
