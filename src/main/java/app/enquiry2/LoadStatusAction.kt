/*
 * Sends updateEnquiryDetails with a FavouriteUpdateRequest inside a LiveDataScope, emitting
 * LOADING, then SUCCESS with the StatusResponse2 reply or ERROR.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.FavouriteUpdateRequest
import app.inquiry.model.StatusResponse2
import app.network.Resource
import app.network.ResourceStatus

class LoadStatusAction(private val viewModel: EnqListViewModel, private val query: String, private val payload: FavouriteUpdateRequest) {
    suspend operator fun LiveDataScope<Resource<StatusResponse2>>.invoke() {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // A missing api, apiHelper or service short-circuits to null, so observers see SUCCESS
            // with null data and must check for it.
            emit(Resource.success(data = viewModel.api?.apiHelper?.service?.updateEnquiryDetails(query, payload)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
