package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.DeleteReq
import kotlin.coroutines.Continuation

/**
 * Withdraws the account's pending delete request (api/v2/buyer-account-cancel-delete-request with
 * the account's mobile) as the body of a liveData builder: LOADING, then the server's answer or
 * ERROR with the exception's message. The last argument is the builder's continuation slot;
 * callers pass null.
 */
class DeleteAccountUseCase(
    private val viewModel: SignInViewModel,
    private val token: String,
    private val request: DeleteReq,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.api.buyerAccountCancelDeleteRequest(token, request)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
