package rfqviewmodels

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.BaseResponse
import app.inquiry.model.CategoryRequest
import app.network.Resource
import app.network.ResourceStatus
import app.repo.PostRfqViewModel
import kotlin.coroutines.Continuation

/**
 * The RFQ form's dropdown values (units, questions, order values...) from
 * get-product-enquiry-dropdowns, run as the body of a liveData builder: LOADING first, then the
 * values or an ERROR. The last argument is the builder's continuation slot; callers pass null.
 */
class FetchDropDownsTask(
    private val viewModel: PostRfqViewModel,
    private val token: String,
    private val request: CategoryRequest,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<BaseResponse?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<BaseResponse?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repo?.apiHelper?.api?.getProductEnquiryDropdowns(token, request)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
