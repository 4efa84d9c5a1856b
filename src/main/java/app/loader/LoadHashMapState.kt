package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * The body of the stories list's liveData builder (passed as block, with a null continuation
 * slot): LOADING, then one page of api/get-stories-list for the skip/limit/filter/search map, or
 * ERROR.
 */
class LoadHashMapState(
    private val viewModel: AddressViewModel,
    private val token: String,
    private val params: HashMap<String, String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.apiService.getStoriesList(token, params)))
        } catch (exception: Exception) {
            // A null exception message falls back to fixed text, so every ERROR carries a message.
            scope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
