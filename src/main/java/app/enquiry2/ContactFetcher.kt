/*
 * Emits a loading state into the caller's LiveData scope, then the result of the dropdown request
 * built from the key and request, or an error state if it throws.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.BaseResponse
import app.inquiry.model.CategoryRequest
import app.network.Resource
import app.network.ResourceStatus

class ContactFetcher(
    private val repository: EnquiryFormViewModel,
    private val key: String,
    private val request: CategoryRequest
) {
    suspend fun fetch(resource: LiveDataScope<Resource<BaseResponse?>>) {
        resource.emit(Resource(ResourceStatus.LOADING, null, null))

        try {
            val api = repository.apiRepository?.apiHelper?.getService()

            // If any link in the service chain is null, the call is skipped and success is emitted
            // with null data.
            val response = api?.getProductEnquiryDropdowns(key, request)

            resource.emit(Resource.success(response))

        } catch (e: Exception) {
            resource.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
