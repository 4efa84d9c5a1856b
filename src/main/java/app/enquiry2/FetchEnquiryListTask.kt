package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.EnquiryListResponse
import app.inquiry.model.ListQueryModel
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * One page of my enquiries (fetch-enquiry), run as the body of a liveData builder: LOADING first,
 * then the page or an ERROR with the exception's message. The last argument is the builder's
 * continuation slot; callers pass null.
 */
class FetchEnquiryListTask(
    private val viewModel: EnqListViewModel,
    private val token: String,
    private val request: ListQueryModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<EnquiryListResponse?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<EnquiryListResponse?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // A view model without a repository emits success with no data.
            scope.emit(Resource.success(viewModel.api?.apiHelper?.api?.fetchEnquiry(token, request)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
