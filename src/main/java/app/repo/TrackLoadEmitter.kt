/*
 * Sends an update request and streams its outcome to LiveData as a loading state, then success or
 * error.
 */
package app.repo

import androidx.lifecycle.LiveDataScope
import app.inquiry.model.RfqUpdateModel
import app.inquiry.model.StatusResponse2
import app.network.Resource
import app.network.ResourceStatus

class TrackLoadEmitter(
    private val service: RfqListViewModel,
    private val key: String,
    private val request: RfqUpdateModel
) {

    suspend fun LiveDataScope<Resource<StatusResponse2>>.load() {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = service.apiRepository?.apiHelper?.api?.updateRfq(key, request)
            emit(Resource.success(response))
        } catch (exception: Exception) {
            // Every Exception thrown by the call ends here and is not rethrown, so the liveData
            // block completes normally after this emit.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
