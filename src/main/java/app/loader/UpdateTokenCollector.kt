/*
 * Sends the input and update request to the service's updateFirebaseToken call and reports
 * loading, then success or error, as LiveData.
 */
package app.loader

import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.UpdateTokenReq

class UpdateTokenCollector(
    private val listener: FirebaseTokenRegViewModel,
    private val input: String,
    private val argument: UpdateTokenReq
) {

    /**
     * Not suspend, unlike the others; the liveData builder needs no coroutine to be called.
     */
    fun collect() = liveData<Resource<Any>> {

        emit(Resource(ResourceStatus.LOADING, null, null))

        try {

            emit(Resource.success(listener.repository.dataSource.apiService.updateFirebaseToken(input, argument)))

        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }

    }

}
