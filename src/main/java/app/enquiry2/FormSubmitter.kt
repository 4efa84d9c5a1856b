/*
 * Submits key-value form fields to the enquiry endpoint, emitting loading, then the response as
 * success or the failure as error into the caller's LiveData scope.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.EnquiryIdsResponse
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class FormSubmitter(
    private val repository: EnquiryFormViewModel,
    private val key: String,
    private val params: HashMap<String, String?>
) {
    suspend fun submit(resource: LiveDataScope<Resource<EnquiryIdsResponse?>>) {
        resource.emit(Resource(ResourceStatus.LOADING, null, null))

        try {
            val api = repository.apiRepository?.apiHelper?.getService()

            // A null service skips the call and emits success with null data.
            val response = api?.productEnquiryDynamic(key, params)

            resource.emit(Resource.success(response))

        } catch (e: Exception) {
            resource.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
