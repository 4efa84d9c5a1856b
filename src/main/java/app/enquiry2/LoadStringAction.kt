/*
 * Fetches similar enquiry products for a CategoryRequest through the EnquiryFormViewModel's api,
 * emitting LOADING, then SUCCESS with the reply or ERROR.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.CategoryRequest
import app.inquiry.model.SimilarProductResponseModel
import app.network.Resource
import app.network.ResourceStatus

class LoadStringAction(private val viewModel: EnquiryFormViewModel, private val query: String, private val payload: CategoryRequest) {
    suspend operator fun LiveDataScope<Resource<SimilarProductResponseModel>>.invoke() {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // A null anywhere in the api chain gives SUCCESS with null data. Only a thrown
            // exception produces ERROR.
            emit(Resource.success(data = viewModel.api?.apiHelper?.service?.getSimilarEnquiryProducts(query, payload)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
