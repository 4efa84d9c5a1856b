package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * The body of a liveData builder (the ranking screens pass it as block, with a null continuation
 * slot): LOADING, then the reply or ERROR.
 */
class SearchMapResource(
    private val api: SupListViewModel,
    private val query: String,
    private val params: Map<String, *>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any>>) -> Unit {

    override suspend fun invoke(emitter: LiveDataScope<Resource<Any>>) {
        // LOADING goes out first, so each load emits two values: LOADING, then either the result
        // or an ERROR.
        emitter.emit(Resource<Any>(status = ResourceStatus.LOADING))

        try {
            emitter.emit(Resource.factory(api.repository.dataSource.apiService.fetchCompanyRankingData(query, params as Map<String, String>)))
        } catch (exce: Exception) {
            emitter.emit(Resource<Any>(status = ResourceStatus.ERROR, message = exce.message ?: "Error Occurred!"))
        }
    }
}
