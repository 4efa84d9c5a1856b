package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.FavouriteUpdateRequest
import app.inquiry.model.StatusResponse
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * One change to my enquiries (update-enquery-details: favourite, read, delete or close), run as
 * the body of a liveData builder: LOADING first, then the server's status or an ERROR. The last
 * argument is the builder's continuation slot; callers pass null.
 */
class UpdateEnquiryTask(
    private val viewModel: EnqListViewModel,
    private val token: String,
    private val request: FavouriteUpdateRequest,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<StatusResponse?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<StatusResponse?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.api?.apiHelper?.api?.updateEnquiryDetails(token, request)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
