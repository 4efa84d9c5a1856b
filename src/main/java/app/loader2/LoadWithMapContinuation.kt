/*
 * Requests products manufactures for the query with extra string parameters, emitting a loading
 * state first and then the result as a success or the exception's message as an error.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun loadWithMap(
    liveDataScope: LiveDataScope<Resource<Any?>>,
    dataSource: CategoriesViewModel,
    query: String,
    params: java.util.HashMap<kotlin.String,kotlin.String>,
) {
    liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        // Without a repository the result is emitted as an empty success
        val result = dataSource.repository?.let { it.apiHelper.apiService.getProductsManufactures(query, params) }
        // Success is emitted only if the call returns without throwing; otherwise control jumps to
        // the error branch.
        liveDataScope.emit(Resource.success(result))

    } catch (exception: Exception) {
        liveDataScope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
