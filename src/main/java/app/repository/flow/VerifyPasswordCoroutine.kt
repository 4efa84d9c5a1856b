package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * Signs in with a password (api/global-verify-buyer-password with {mob_email, password, ...}) as
 * the body of a liveData builder: LOADING, then the login answer or ERROR with the exception's
 * message. The last argument is the builder's continuation slot; callers pass null.
 */
class VerifyPasswordCoroutine(
    private val viewModel: Any,
    private val body: HashMap<String, String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val api = (viewModel as SignInViewModel).repository.apiHelper.api
            scope.emit(Resource.success(api.globalVerifyBuyerPassword("", body)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
