/*
 * Wraps one call to getCategoryGrouping, passing the held user id and room selection, and
 * publishes its progress to a LiveData scope as Resource values.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.home.RoomSelection

class FetchHomeItemFlow(
    private val remote: HomeViewModel,
    private val userId: String,
    private val homeRequest: RoomSelection
) {

    suspend fun load(liveDataScope: LiveDataScope<Resource<Any>>) {
        liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = remote.api.apiHelper.service.getCategoryGrouping(userId, homeRequest)
            liveDataScope.emit(Resource.success(data = result))
        } catch (exception: Exception) {
            // A null exception message is replaced by the fixed text, so the ERROR value here
            // always carries a non-null message.
            liveDataScope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
