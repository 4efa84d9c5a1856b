package app.loader3

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap
import kotlin.coroutines.Continuation

/**
 * Stops wildcards being added to this function's generic parameter types when it is seen from
 * Java.
 */
@JvmSuppressWildcards
suspend fun loadRecord(suspender: LiveDataScope<Resource<Any?>>,sourceViewModel:WishListViewModel,primary: String, params: HashMap<Any?, Any?>){
    suspender.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        // fetchRecord is called once with primary and params unchanged; a failure is not retried.
        suspender.emit(Resource.success(sourceViewModel.repository.remoteDataSource.apiService.storeWishlistSharedFolderAccept(primary, params as HashMap<String, String>)))
    } catch (exception: Exception) {
        suspender.emit(
            Resource(
                ResourceStatus.ERROR,
                null,
                exception.message ?: "Error Occurred!"
            )
        )
    }
}

/**
 * Loads one page of a wishlist folder's suppliers (api/v2/fetch-wishlist-supplier-by-folder) as the body of a liveData
 * builder: LOADING, then the answer or ERROR with the exception's message. The last argument is
 * the builder's continuation slot; callers pass null.
 */
class RecordLoadContinuation(
    private val viewModel: WishListViewModel,
    private val token: String,
    private val params: HashMap<String, String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.remoteDataSource.apiService.fetchWishlistSupplierByFolder(token, params)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
