/*
 * Sends a multipart body to the contact-supplier endpoint and streams the outcome to the caller: a
 * loading state, then success with the response or error with the message.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.EnquiryIdsResponse
import app.network.Resource
import app.network.ResourceStatus
import okhttp3.MultipartBody

class MultipartFetcher(
    private val repository: EnquiryFormViewModel,
    private val key: String,
    private val body: MultipartBody
) {
    suspend fun fetch(resource: LiveDataScope<Resource<EnquiryIdsResponse?>>) {
        // Loading is emitted before the call, so observers see it ahead of the final state.
        resource.emit(Resource(ResourceStatus.LOADING, null, null))

        try {
            val api = repository.apiRepository?.apiHelper?.getService()

            val response = api?.contactSupplier(key, body)

            resource.emit(Resource.success(response))

        } catch (e: Exception) {
            resource.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
