/*
 * Fetches connects for the query with a CompanyRequest through the product list view model's
 * repository rather than the categories one, and emits loading, success or error states.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.company.CompanyRequest
import app.network.Resource
import app.network.ResourceStatus

suspend fun loadWithRequest(
    liveDataScope: LiveDataScope<Resource<Any?>>,
    dataSource: ProductListViewModel,
    query: String,
    params: CompanyRequest,
) {
    // emit suspends until the value is set on the LiveData, so loading is posted before the
    // request starts.
    liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val result = dataSource.repository.apiHelper.apiService.getConnectsBasedOnConnectType(query, params)
        liveDataScope.emit(Resource.success(result))

    } catch (exception: Exception) {
        liveDataScope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
