/*
 * Fetches suggestions for the query through the view model's repository, emitting a loading state
 * first and then the result or an error.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun loadSource(
    liveDataScope: LiveDataScope<Resource<Any?>>,
    dataSource: CategoriesViewModel,
    query: String,
) {
    liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val result = dataSource.repository.fetchSuggestions(query)
        liveDataScope.emit(Resource.success(result))

    } catch (exception: Exception) {
        // An exception with no message still yields an error, carrying fixed fallback text.
        liveDataScope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
