/*
 * Emits LOADING into the liveData scope, then either a success wrapping the
 * adminRemoveWishlistSharedUser result or an ERROR carrying the exception's message.
 */
package app.loader3

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

@JvmSuppressWildcards
suspend fun loadUser(suspender: LiveDataScope<Resource<Any?>>,sourceViewModel:WishListViewModel,primary: String, params: HashMap<Any?, Any?>){
    suspender.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        // Any Exception thrown here, whether by the call or by emitting the success, becomes the
        // ERROR resource below.
        suspender.emit(Resource.success(sourceViewModel.repository.remoteDataSource.apiService.adminRemoveWishlistSharedUser(primary, params as HashMap<String, String>)))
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
