/*
 * Posts an enquiry-id request through the shared service and streams its progress to the caller:
 * loading first, then success with the response, or error with the exception message.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.EnquiryIdRequest
import app.inquiry.model.ProductResponse
import app.network.Resource
import app.network.ResourceStatus

class EnquiryFetcher(
    private val repository: EnquiryFormViewModel,
    private val key: String,
    private val request: EnquiryIdRequest
) {
    suspend fun fetch(resource: LiveDataScope<Resource<ProductResponse?>>) {
        resource.emit(Resource(ResourceStatus.LOADING, null, null))

        try {
            val api = repository.apiRepository?.apiHelper?.getService()

            val response = api?.enqueryPostAsRfq(key, request)

            resource.emit(Resource.success(response))

        } catch (e: Exception) {
            // Falls back to fixed text when the exception carries no message.
            resource.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
