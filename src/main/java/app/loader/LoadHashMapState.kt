/*
 * Runs the address-list request with a key and an untyped parameter map, emitting loading, then
 * the response as success or an error.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class LoadHashMapState(
    private val source: AddressViewModel,
    private val key: String,
    private val params: HashMap<*, *>
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource<AddressListRef>>) {

        // Loading carries no data or message, so observers can show progress before the request
        // returns.
        scope.emit(Resource(ResourceStatus.LOADING, null, null))

        try {
            scope.emit(Resource.success(source.repository.apiHelper.apiService.getAddressList(key, params)))

        } catch (exception: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

}
