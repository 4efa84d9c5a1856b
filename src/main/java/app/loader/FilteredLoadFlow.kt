/*
 * Emits a loading state, then the saved-products result fetched with the stored key and search
 * request, or an error state if the call throws. The object is itself a suspend function over a
 * LiveDataScope, so it can be handed straight to a liveData builder.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.ProductSearchRequest2
import app.network.Resource
import app.network.ResourceStatus

class FilteredLoadFlow(
    private val api: ReviewViewModel,
    private val key: String,
    private val request : ProductSearchRequest2
) : suspend (LiveDataScope<Resource<Any>>) -> Unit {

    // The product list screen passes this object as the body of its liveData builder.
    override suspend fun invoke(collector: LiveDataScope<Resource<Any>>) = load(collector)

    suspend fun load(
        collector: LiveDataScope<Resource<Any>>
    ) {
        // Loading goes out first so observers can show progress before the network call suspends.
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            collector.emit(
                Resource.success(
                    data = api.apiRepository.apiHelper.apiService.getMySavedProducts(key, request)
                )
            )
        } catch (exception: Exception) {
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
