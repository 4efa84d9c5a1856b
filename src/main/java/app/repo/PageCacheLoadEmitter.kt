/*
 * Loads a list page through fetchRfqListV2 and pushes loading, then success or error states into
 * LiveData.
 */
package app.repo

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.ListQueryModel
import app.inquiry.model.RfqListResponse
import app.network.Resource
import app.network.ResourceStatus

class PageCacheLoadEmitter(
    private val service: RfqListViewModel,
    private val key: String,
    private val request: ListQueryModel
) {

    suspend fun LiveDataScope<Resource<RfqListResponse>>.load() {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = service.apiRepository?.apiHelper?.api?.fetchRfqListV2(key, request)
            emit(Resource.success(response))
        } catch (exception: Exception) {
            // A null exception message is replaced by the fixed fallback text, so the error state
            // always carries a message.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
