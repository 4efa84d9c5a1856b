package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class TokenLoadFlow(
    private val api: BannerViewModel,
    private val key: String
) {
    /**
     * Fetches for key: one LOADING emission, then one success or ERROR emission.
     */
    suspend fun load(
        collector: LiveDataScope<Resource<Any>>
    ) {
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            collector.emit(
                Resource.success(
                    data = api.apiRepository.apiHelper.apiService.getBlogDetails(key)
                )
            )
        } catch (exception: Exception) {
            // Catching Exception turns any thrown failure into ERROR instead of letting it escape
            // load.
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
