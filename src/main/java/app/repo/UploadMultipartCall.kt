/*
 * Submits a multipart RFQ body through rfqSubmitV3. It emits a loading resource, then either a
 * success resource with the response or an error resource with the exception message.
 */
package app.repo

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.RfqListResponse2
import app.network.Resource
import app.network.ResourceStatus
import okhttp3.MultipartBody

class UploadMultipartCall internal constructor(
    private val repository: PostRfqViewModel,
    private val bearerToken: String?,
    private val formData: MultipartBody){

    suspend operator fun invoke(emitter: LiveDataScope<Resource<RfqListResponse2>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // If the repository, helper or service is null, no request is sent and success is
            // emitted with null data.
            val response = repository.apiRepository?.apiHelper?.service
                ?.rfqSubmitV3(bearerToken, formData)
            emitter.emit(Resource.success(data = response))
        } catch (exception: Exception) {
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

}
