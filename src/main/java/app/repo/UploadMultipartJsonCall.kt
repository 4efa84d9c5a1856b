/*
 * Sends a multipart body to updateRfqDetails and emits a loading resource first, then one success
 * or error resource. It mirrors the submit call but calls the update method.
 */
package app.repo

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.RfqListResponse2
import app.network.Resource
import app.network.ResourceStatus
import okhttp3.MultipartBody

class UploadMultipartJsonCall internal constructor(
    private val repository: PostRfqViewModel,
    private val bearerToken: String?,
    private val formData: MultipartBody){

    suspend operator fun invoke(emitter: LiveDataScope<Resource<RfqListResponse2>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = repository.apiRepository?.apiHelper?.service
                ?.updateRfqDetails(bearerToken, formData)
            emitter.emit(Resource.success(data = response))
        } catch (exception: Exception) {
            // The catch turns any exception, including one from the service call, into an error
            // resource instead of throwing it to the collector.
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

}
