package app.loader3

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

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
