/*
 * Builds a LiveData that first emits LOADING, then one Resource from the repository service's
 * product-enquiry drop-down call for the category request, or an ERROR.
 */
package app.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.inquiry.model.BaseResponse
import app.inquiry.model.CategoryRequest
import app.network.Resource
import app.network.ResourceStatus

fun PostRfqViewModel.objectStateCoroutine(
    apiEndPoints: String,
    request: CategoryRequest
): LiveData<Resource<BaseResponse>> = liveData() {
    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        // A missing repository still emits a result, only without data.
        val response = repo?.let { it.apiHelper.service.getProductEnquiryDropdowns(apiEndPoints, request) }
        emit(Resource.wrap(response))
    } catch (e: Exception) {
        // An exception with no message is reported with the fixed text instead.
        emit(Resource<BaseResponse>(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
    }
}
