/*
 * Fetches the map time list for a key and parameter map, emitting loading, then success or error.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class LoadMapState(
    private val source: AddressViewModel,
    private val key: String,
    private val params: HashMap<*, *>
) {
    suspend operator fun invoke(flow: LiveDataScope<Resource<List<MapTimeListRef>>>) {
        flow.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // An empty list still counts as success; only a thrown exception leads to the error
            // state.
            flow.emit(Resource.success(source.repository.apiHelper.apiService.getMapTimeList(key, params)))
        } catch (exception: Exception) {
            flow.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
