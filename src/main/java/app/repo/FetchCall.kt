/*
 * Fetches quotation details for one quote id. It emits a loading resource, then either a success
 * resource with the service response or an error resource with the exception message.
 */
package app.repo

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.QuoteIdModel
import app.inquiry.model.RfqQuotesResponse
import app.network.Resource
import app.network.ResourceStatus

class FetchCall internal constructor(
    private val repository: RfqListViewModel,
    private val token: String?,
    private val quoteIdModel: QuoteIdModel){

    suspend operator fun invoke(emitter: LiveDataScope<Resource<RfqQuotesResponse>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // A null repository, helper or service makes the response null, so success is emitted
            // with null data.
            val response = repository.apiRepository?.apiHelper?.service
                ?.fetchQuotationDetails(token, quoteIdModel)
            emitter.emit(Resource.success(data = response))
        } catch (exception: Exception) {
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

}
