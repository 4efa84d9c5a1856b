/*
 * Sends the profile-edit parameters with the key and reports the outcome to a LiveDataScope as a
 * loading state, then success or error.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class MapLoadFlow(
    private val api: RepositoryViewModel,
    private val key: String,
    private val params : HashMap<String,Any?>
) {
    suspend fun load(
        collector: LiveDataScope<Resource<Any>>
    ) {
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {

            // An exception thrown by the request lands in the catch below and becomes an error
            // state instead of leaving load.
            collector.emit(
                Resource.success(
                    data = api.apiRepository.apiHelper.apiService.editProfile(key, params as HashMap<String, String>)
                )
            )
        } catch (exception: Exception) {
            collector.emit(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    exception.message ?: "Error Occurred!"
                )
            )
        }

    }
}
