/*
 * Calls getConnectsBasedOnConnectType with the key and company request through the source's
 * repository, emitting LOADING first, then success with the result or ERROR.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.company2.CompanyRequest
import app.network.Resource
import app.network.ResourceStatus

class FetchPageFlow(
    private val source: CallViewModel,
    private val key: String,
    private val request: CompanyRequest
) {
    suspend fun invoke(scope: LiveDataScope<Resource<Any?>?>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = source.repository.apiHelper.apiService
                .getConnectsBasedOnConnectType(key, request)
            scope.emit(Resource.success(result))
        } catch (e: Exception) {
            // Any exception ends the flow with ERROR and null data; a null message becomes fixed
            // text.
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
