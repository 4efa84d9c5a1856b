package app.loader

import androidx.lifecycle.LiveDataScope
import app.company.CompanyRequest
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * Loads the call connects of the call list (api/v2/get-connects-based-on-connect-type with
 * connect type 1) as the body of a liveData builder: LOADING, then the answer or ERROR with the
 * exception's message. The last argument is the builder's continuation slot; callers pass null.
 */
class GetBradaRenParam(
    private val viewModel: BradaRenViewModel,
    private val token: String,
    private val request: CompanyRequest,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.apiService.getConnectsBasedOnConnectType(token, request)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
