/*
 * Saves one product reference under the given key and reports progress to a LiveDataScope: a
 * loading state, then the saveProduct result or an error state.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.ProductRef
import app.network.Resource
import app.network.ResourceStatus

class QueryLoadFlow(
    private val api: DetailViewModel,
    private val key: String,
    private val request : ProductRef
) {
    suspend fun load(
        collector: LiveDataScope<Resource<Any>>
    ) {
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            collector.emit(
                Resource.success(
                    data = api.apiRepository.apiHelper.apiService.saveProduct(key, request)
                )
            )
        } catch (exception: Exception) {
            // Error states carry no data, only the exception message, or "Error Occurred!" when
            // that message is null.
            collector.emit(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    exception.message ?: "Error Occurred!"
                )
            )
        }

    }
}
