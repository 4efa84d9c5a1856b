/*
 * Posts a form-data map to count browsed recommendation products. It emits a loading resource and
 * then one success or error resource.
 */
package app.repo

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.RecommendationResponse
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap
import kotlin.coroutines.Continuation

/**
 * Implementing the suspend function type lets an instance be passed directly as a suspend block
 * over a LiveDataScope.
 */
class PostMapCall internal constructor(
    private val repository: PostRfqViewModel,
    private val bearerToken: String?,
    private val formDataMap: HashMap<String, String>,
    // The liveData builder's continuation slot; callers pass null.
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend (LiveDataScope<Resource<RecommendationResponse>>) -> Unit {

    override suspend fun invoke(emitter: LiveDataScope<Resource<RecommendationResponse>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // Any null link in this chain gives a null response, which is still emitted as
            // success.
            val response = repository.apiRepository?.apiHelper?.service
                ?.rfqCountBrowsedRecommendationProducts( bearerToken, formDataMap)
            emitter.emit(Resource.success(data = response))
        } catch (exception: Exception) {
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

}
