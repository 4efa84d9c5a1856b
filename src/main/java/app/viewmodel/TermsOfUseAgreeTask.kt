package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import app.repository.flow.VerifyOtpViewModel
import kotlin.coroutines.Continuation

/**
 * Records that the signed-in buyer agreed to the terms of use (GET api/v2/update-user-opt-in with
 * the access token) as the body of a liveData builder: LOADING, then the answer or ERROR with the
 * exception's message. The last argument is the builder's continuation slot; callers pass null.
 */
class TermsOfUseAgreeTask(
    private val viewModel: VerifyOtpViewModel,
    private val token: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.apiRepository.apiHelper.apiService.updateUserOptIn(token)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
