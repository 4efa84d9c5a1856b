/*
 * Runs one quotation-details fetch for a LiveData builder: invoke emits a loading state, then the
 * API result wrapped by Resource.from, or an error state if the call throws.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.QuoteIdModel
import app.inquiry.model.RfqQuotesResponse
import app.network.Resource
import app.network.ResourceStatus

class LocalLoadContinuation(private val source: LocalSource, private val key: String, private val request: QuoteIdModel) {
    suspend operator fun invoke(emitter: LiveDataScope<Resource<RfqQuotesResponse?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // A missing repository still emits a success carrying no data
            emitter.emit(Resource.from(source.repository?.apiHelper?.api?.fetchQuotationDetails(key, request)))
        } catch (e: Exception) {
            // Exceptions without a message fall back to a fixed error text.
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
