/*
 * Wraps one feedback submission as a sequence of states on the given LiveData scope: loading
 * first, then success with the response.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.FeedbackForm
import app.network.Resource
import app.network.ResourceStatus

class ParamLoadEmitter(
    private val source: FeedbackViewModel,
    private val argument: String,
    private val params: FeedbackForm
) {
    suspend fun invoke(emitter: LiveDataScope<Resource<Any?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = source.repository.apiHelper.service.submitFeedback(argument, params)
            emitter.emit(Resource.success(data = result))
        } catch (e: Exception) {
            // Any Exception becomes an error state, and a null message is replaced by the fixed
            // fallback text.
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
