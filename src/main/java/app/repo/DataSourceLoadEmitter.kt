/*
 * Sends a quote status update and reports it through a LiveData scope: a loading state first, then
 * the reply or an error.
 */
package app.repo

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.QuoteStatusModel
import app.inquiry.model.StatusResponse
import app.network.Resource
import app.network.ResourceStatus

class DataSourceLoadEmitter(
    private val service: RfqListViewModel,
    private val key: String,
    private val request: QuoteStatusModel
) {

    suspend fun LiveDataScope<Resource<StatusResponse>>.load() {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // Any null link in this chain skips the call and hands null to Resource.success.
            val response = service.apiRepository?.apiHelper?.api?.updateQuoteStatus(key, request)
            emit(Resource.success(response))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
