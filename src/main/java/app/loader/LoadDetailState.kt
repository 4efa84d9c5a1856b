/*
 * Emits a call-details request's progress into a LiveData builder scope: loading first, then one
 * success or error.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.CompanyIdInfo
import app.network.Resource
import app.network.ResourceStatus

class LoadDetailState(
    private val source: CallViewModel,
    private val key: String,
    private val query: CompanyIdInfo
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource<CallDetailsRef>>) {

        scope.emit(Resource(ResourceStatus.LOADING, null, null))

        try {
            scope.emit(Resource.success(source.repository.apiHelper.apiService.getCallDetails(key, query)))
        } catch (exception: Exception) {
            // Any exception yields an error state with its message, or fixed text when that
            // message is null.
            scope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
