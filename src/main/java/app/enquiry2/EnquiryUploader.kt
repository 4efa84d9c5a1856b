/*
 * Sends a multipart enquiry body to the submit endpoint and reports each stage through the given
 * LiveData scope: loading, then success or error.
 */
package app.enquiry2

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.inquiry.model.EnquiryIdsResponse
import app.network.Resource
import app.network.ResourceStatus
import okhttp3.MultipartBody

class EnquiryUploader(
    private val repository: EnquiryFormViewModel,
    private val key: String,
    private val body: MultipartBody
) {
    suspend fun upload(resource: LiveDataScope<Resource<EnquiryIdsResponse?>>) {
        resource.emit(Resource(ResourceStatus.LOADING, null, null))

        try {
            // Logged before the service lookup, so it appears even when the request later fails.
            Log.d("EnqFormVM_Mvk\$123", "postEnquirySubmitV4")
            val api = repository.apiRepository?.apiHelper?.getService()

            val response = api?.productEnquirySubmit(key, body)

            resource.emit(Resource.success(response))

        } catch (e: Exception) {
            resource.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
