/*
 * Runs fetchEnquiry with the query and a ListQueryModel inside a LiveDataScope, emitting LOADING,
 * then SUCCESS or ERROR.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.EnquiryListResponse
import app.inquiry.model.ListQueryModel
import app.network.Resource
import app.network.ResourceStatus

class LoadDocumentAction(private val viewModel: EnqListViewModel, private val query: String, private val payload: ListQueryModel) {
    suspend operator fun LiveDataScope<Resource<EnquiryListResponse>>.invoke() {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // If api, apiHelper or service is null, the chain yields null and SUCCESS carries null
            // data, not ERROR.
            emit(Resource.success(data = viewModel.api?.apiHelper?.service?.fetchEnquiry(query, payload)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
