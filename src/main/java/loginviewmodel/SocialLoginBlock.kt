package loginviewmodel

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import app.repository.flow.SignInViewModel
import com.raldarel.melsalia.data.model.user.LoginRequest
import kotlin.coroutines.Continuation

/**
 * Signs in through Google, Facebook or Truecaller (api/v2/social-login-v2 with the LoginRequest
 * whose login_type names the service) as the body of a liveData builder: LOADING, then the login
 * answer or ERROR with the exception's message. The last argument is the builder's continuation
 * slot; callers pass null.
 */
class SocialLoginBlock(
    private val viewModel: SignInViewModel,
    private val request: LoginRequest,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.api.socialLoginV2(request)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
