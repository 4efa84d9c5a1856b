/*
 * Runs fetchEnquiryDetails for one EnquiryIdModel inside a LiveDataScope, emitting LOADING, then
 * SUCCESS with the reply or ERROR.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.EnquiryDetailsResponse
import app.inquiry.model.EnquiryIdModel
import app.network.Resource
import app.network.ResourceStatus

class LoadPayloadAction(private val viewModel: EnqListViewModel, private val query: String, private val payload: EnquiryIdModel) {
    suspend operator fun LiveDataScope<Resource<EnquiryDetailsResponse>>.invoke() {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = viewModel.api?.apiHelper?.service?.fetchEnquiryDetails(query, payload)))
        } catch (exception: Exception) {
            // Any exception from the call becomes ERROR. A null exception message falls back to
            // the fixed text, so the error message is never null.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
