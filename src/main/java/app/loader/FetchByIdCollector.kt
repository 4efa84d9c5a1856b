/*
 * Exposes the categoryFilters call for the given input and optional request as LiveData: loading,
 * then success or error.
 */
package app.loader

import androidx.lifecycle.liveData
import app.model.ProductSearchRequest
import app.network.Resource
import app.network.ResourceStatus

class FetchByIdCollector(
    private val viewModel: FiltersViewModel,
    private val input: String,
    private val argument: ProductSearchRequest?
) {

    suspend fun collect() = liveData<Resource<Any>> {

        // The block starts only when the LiveData gains an active observer, so nothing is fetched
        // before then.
        emit(Resource(ResourceStatus.LOADING, null, null))

        try {

            emit(Resource.success(viewModel.repository.dataSource.apiService.categoryFilters(input, argument)))

        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }

    }

}
