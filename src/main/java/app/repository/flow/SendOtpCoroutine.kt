package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * Sends a sign-in OTP (api/global-send-buyer-otp with {type, flag, mob_email}) as the body of a
 * liveData builder: LOADING, then the answer or ERROR with the exception's message. No session
 * exists yet, so no token goes with it. The last argument is the builder's continuation slot;
 * callers pass null.
 */
class SendOtpCoroutine(
    private val viewModel: Any,
    private val body: HashMap<String, String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val api = (viewModel as SignInViewModel).repository.apiHelper.api
            scope.emit(Resource.success(api.globalSendBuyerOtp("", body)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
