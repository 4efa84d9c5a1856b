/*
 * Emits loading and then the user fetched for the given argument, as states on the LiveData scope
 * passed in.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class PlainLoadEmitter(
    private val source: FilterViewModel,
    private val argument: String
) {
    suspend fun invoke(emitter: LiveDataScope<Resource<Any?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = source.repository.apiHelper.service.getUser(argument)
            emitter.emit(Resource.success(data = result))
        } catch (e: Exception) {
            // A null exception message is replaced with a fixed text, so this error state always
            // carries a message.
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
