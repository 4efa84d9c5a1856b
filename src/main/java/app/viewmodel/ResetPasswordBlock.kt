package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.loader.LoginViewModel
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.PasswordChangeRequest
import kotlin.coroutines.Continuation

/**
 * Sets a new password from the reset form (api/v2/reset-password) as the body of a liveData
 * builder: LOADING, then the answer or ERROR with the exception's message. The last argument is
 * the builder's continuation slot; callers pass null.
 */
class ResetPasswordBlock(
    private val viewModel: LoginViewModel,
    private val request: PasswordChangeRequest,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.api.resetPassword(request)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
