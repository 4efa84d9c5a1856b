/*
 * Fetches connect details by company through the CallViewModel's repository, emitting loading
 * before the call and success or error after it.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.CallDetailsRequest
import app.network.Resource
import app.network.ResourceStatus

class LoadItemState(
    private val source: CallViewModel,
    private val key: String,
    private val query: CallDetailsRequest
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource<app.model.ConnectsByCompanyResponse>>) {

        scope.emit(Resource(ResourceStatus.LOADING, null, null))

        try {
            scope.emit(Resource.success(source.repository.apiHelper.apiService.getConnectDetailsByCompany(key, query)))
        } catch (exception: Exception) {
            // Failures don't propagate: they surface only as an error state, whose message
            // defaults to fixed text when null.
            scope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
