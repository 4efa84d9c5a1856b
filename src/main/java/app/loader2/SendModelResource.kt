/*
 * Sends a RoomSelection with a query to the recommended-sub-rooms call and reports to a LiveData
 * scope as LOADING, then the wrapped reply or ERROR.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.home.RoomSelection

class SendModelResource( private val api: CategoryViewModel, private val query: String, private val model : RoomSelection) {

    suspend fun load(emitter: LiveDataScope<Resource<Any>>) {
        emitter.emit(Resource<Any>(status = ResourceStatus.LOADING))

        try {
            // Resource.factory turns the service reply into the Resource that observers receive.
            emitter.emit(Resource.factory(api.repository.dataSource.apiService.getRecommendedSubRooms(query, model)))
        } catch (exce: Exception) {
            emitter.emit(Resource<Any>(status = ResourceStatus.ERROR, message = exce.message ?: "Error Occurred!"))
        }
    }
}
