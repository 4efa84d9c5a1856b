/*
 * Fetches special events through getSplEvents with no arguments and reports progress to a LiveData
 * scope as Resource values.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class LoadHomeDataFlow(
    private val remote: HomeViewModel
) {

    suspend fun load(liveDataScope: LiveDataScope<Resource<Any>>) {
        liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // An exception from this call skips the success emit; the catch emits ERROR with null
            // data instead.
            val result = remote.api.apiHelper.service.getSplEvents()
            liveDataScope.emit(Resource.success(data = result))
        } catch (exception: Exception) {
            liveDataScope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
