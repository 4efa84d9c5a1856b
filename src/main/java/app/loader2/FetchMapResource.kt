package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * The body of a liveData builder (the ranking screens pass it as block, with a null continuation
 * slot): LOADING, then the reply or ERROR.
 */
class FetchMapResource(
    private val api: CategoryViewModel,
    private val query: String,
    private val params: Map<String, *>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any>>) -> Unit {

    override suspend fun invoke(emitter: LiveDataScope<Resource<Any>>) {
        emitter.emit(Resource<Any>(status = ResourceStatus.LOADING))

        try {
            emitter.emit(Resource.factory(api.repository.dataSource.apiService.fetchProductRankingData(query, params as Map<String, String>)))
        } catch (exce: Exception) {
            // Any exception from the request or from building the result ends as ERROR; a null
            // message gets fixed fallback text.
            emitter.emit(Resource<Any>(status = ResourceStatus.ERROR, message = exce.message ?: "Error Occurred!"))
        }
    }
}
