/*
 * Runs the password-update request inside a LiveData builder scope, emitting a LOADING resource
 * first and then one final resource built from the response or from a caught exception.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.ForgotPasswordReq

class ForgotPasswordBlock(private val repository: app.loader.ForgotPasswordViewModel, private val request: ForgotPasswordReq) {

    suspend operator fun invoke(collector: LiveDataScope<Resource<Any?>>) {
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = repository.apiRepository.apiHelper.service.updateBuyerPasswordV2(request)
            collector.emit(Resource.toResource(response))
        } catch (e: Exception) {
            // A null exception message falls back to the fixed text, so this ERROR resource always
            // carries a message.
            collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }

}
