/*
 * Fetches the draft list for a key and query, emitting states in the same loading-then-result
 * order as the other emitters.
 */
package app.repo

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.ListQueryModel
import app.inquiry.model.RfqListResponse
import app.network.Resource
import app.network.ResourceStatus

class PageLoadEmitter(
    private val service: RfqListViewModel,
    private val key: String,
    private val request: ListQueryModel
) {

    suspend fun LiveDataScope<Resource<RfqListResponse>>.load() {
        // The loading state carries neither data nor a message, and observers see it before the
        // network call starts.
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = service.apiRepository?.apiHelper?.api?.fetchDraftRfqList(key, request)
            emit(Resource.success(response))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
