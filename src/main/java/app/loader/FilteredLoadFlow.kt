package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.ProductSearchRequest2
import app.network.Resource
import app.network.ResourceStatus

class FilteredLoadFlow(
    private val api: DetailViewModel,
    private val key: String,
    private val request : ProductSearchRequest2
) {
    /**
     * Emits LOADING, then exactly one of success or ERROR, in that order.
     */
    suspend fun load(
        collector: LiveDataScope<Resource<Any>>
    ) {
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            collector.emit(
                Resource.success(
                    data = api.apiRepository.apiHelper.apiService.getMySavedProducts(key, request)
                )
            )
        } catch (exception: Exception) {
            // Failures become ERROR with no data; a missing exception message falls back to fixed
            // text.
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
