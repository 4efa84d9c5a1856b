/*
 * Loads blog details for a key and emits them to a LiveDataScope, preceded by a loading state and
 * replaced by an error state when the call throws. Implementing the suspend function type lets the
 * instance act directly as a liveData block, with invoke forwarding to load.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * The body of the blog details screen's liveData builder (passed as block, with a null
 * continuation slot).
 */
class TokenLoadFlow(
    private val api: BannerViewModel,
    private val key: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any>>) -> Unit {

    override suspend fun invoke(collector: LiveDataScope<Resource<Any>>) = load(collector)

    suspend fun load(
        collector: LiveDataScope<Resource<Any>>
    ) {
        // The loading state carries neither data nor a message; both slots are null.
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            collector.emit(
                Resource.success(
                    data = api.apiRepository.apiHelper.apiService.getBlogDetails(key)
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
