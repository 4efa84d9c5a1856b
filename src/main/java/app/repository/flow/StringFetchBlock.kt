/*
 * Loads a user by the stored key and emits LOADING, followed by either the converted response or
 * an ERROR resource, into a LiveData builder scope.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class StringFetchBlock(private val repository: VerifyOtpViewModel, private val key: String) {

    suspend operator fun invoke(collector: LiveDataScope<Resource<Any?>>) {
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = repository.apiRepository.apiHelper.service.getUser(key)
            collector.emit(Resource.toResource(response))
        } catch (e: Exception) {
            // A missing exception message is replaced by the fixed fallback text.
            collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }

}
