/*
 * Fetches one request's details for the given key, emitting a loading state first and then either
 * the reply or a failure.
 */
package app.repo

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.RfqDetailsResponse
import app.inquiry.model.RfqIdModel
import app.network.Resource
import app.network.ResourceStatus

class ImageLoadEmitter(
    private val service: RfqListViewModel,
    private val key: String,
    private val request: RfqIdModel
) {

    /**
     * Because this is a member extension, callers need this emitter in scope too, for example
     * with(emitter) { load() } inside a liveData block.
     */
    suspend fun LiveDataScope<Resource<RfqDetailsResponse>>.load() {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = service.apiRepository?.apiHelper?.api?.fetchRfqDetails(key, request)
            emit(Resource.success(response))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
