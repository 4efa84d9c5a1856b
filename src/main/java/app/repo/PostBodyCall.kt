/*
 * Fetches RFQ details for one RFQ id. It emits a loading resource, then either a success resource
 * with the service response or an error resource.
 */
package app.repo

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.RfqDetailsResponse
import app.inquiry.model.RfqIdModel
import app.network.Resource
import app.network.ResourceStatus

class PostBodyCall internal constructor(
    private val repository: PostRfqViewModel,
    private val token: String?,
    private val rfqIdModel: RfqIdModel){

    suspend operator fun invoke(emitter: LiveDataScope<Resource<RfqDetailsResponse>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = repository.apiRepository?.apiHelper?.service
                ?.fetchRfqDetails(token, rfqIdModel)
            emitter.emit(Resource.success(data = response))
        } catch (exception: Exception) {
            // An exception without a message falls back to fixed text, so the error resource
            // always carries a message.
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

}
