package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * Checks the OTP typed on the OTP screen (api/global-verify-buyer-otp with {type, flag, mob_email,
 * otp}) as the body of a liveData builder: LOADING, then the answer or ERROR with the exception's
 * message. The last argument is the builder's continuation slot; callers pass null.
 */
class VerifyOtpBlock(
    private val viewModel: VerifyOtpViewModel,
    private val body: HashMap<String, String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.api.globalVerifyBuyerOtp("", body)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
