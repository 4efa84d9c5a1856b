/*
 * Fetches the mobile app settings with no arguments. It is a suspend function type that a LiveData
 * builder can take directly, emitting LOADING and then the converted response or an ERROR
 * resource.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * The last argument is the liveData builder's continuation slot; callers pass null.
 */
class NoArgFetchBlock(
    private val repository: VerifyOtpViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    /**
     * The class implements the function type, so this overrides its invoke instead of declaring a
     * standalone operator like the other blocks do.
     */
    override suspend fun invoke(collector: LiveDataScope<Resource<Any?>>) {
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = repository.apiRepository.apiHelper.service.getMobileAppSettings()
            collector.emit(Resource.toResource(response))
        } catch (e: Exception) {
            collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }

}
