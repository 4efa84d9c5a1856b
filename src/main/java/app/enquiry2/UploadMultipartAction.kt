/*
 * Uploads a multipart body with submitEnqueryFiles through the EnquiryFormViewModel's api,
 * emitting LOADING, then SUCCESS with the reply or ERROR.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.StatusDataModel
import app.network.Resource
import app.network.ResourceStatus
import okhttp3.MultipartBody

class UploadMultipartAction(private val viewModel: EnquiryFormViewModel, private val query: String, private val body: MultipartBody) {
    suspend operator fun LiveDataScope<Resource<StatusDataModel>>.invoke() {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // LOADING is emitted before the upload starts. A null api chain skips the call and
            // still reports SUCCESS with null data.
            emit(Resource.success(data = viewModel.api?.apiHelper?.service?.submitEnqueryFiles(query, body)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
