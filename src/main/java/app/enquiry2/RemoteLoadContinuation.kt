/*
 * Sends one quote-status update for a LiveData builder: invoke emits loading, then the API
 * response wrapped by Resource.from, or an error state carrying the exception message.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.QuoteStatusModel
import app.inquiry.model.StatusResponse
import app.network.Resource
import app.network.ResourceStatus

class RemoteLoadContinuation(private val source: LocalSource, private val key: String, private val request: QuoteStatusModel) {
    suspend operator fun invoke(emitter: LiveDataScope<Resource<StatusResponse?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // A missing repository still emits a success carrying no data
            emitter.emit(Resource.from(source.repository?.apiHelper?.api?.updateQuoteStatus(key, request)))
        } catch (e: Exception) {
            // A null exception message falls back to a fixed text, so the error state always
            // carries a message.
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
