package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import app.repository.flow.OtpViewModel
import com.raldarel.melsalia.data.model.user.ForgotPasswordReq
import kotlin.coroutines.Continuation

/**
 * Sets the new password of the reset sheet opened from sign-in (api/v2/update-buyer-password-v2
 * with mobile, password and the verified OTP) as the body of a liveData builder: LOADING, then the
 * answer or ERROR with the exception's message. The last argument is the builder's continuation
 * slot; callers pass null.
 */
class UpdatePasswordBlock(
    private val viewModel: OtpViewModel,
    private val request: ForgotPasswordReq,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.api.updateBuyerPasswordV2(request)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
