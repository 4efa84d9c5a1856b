/*
 * Emits LOADING into the liveData scope, then either a success wrapping the
 * getWishlistBySharedToken result or an ERROR carrying the exception's message.
 */
package app.loader3

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

@JvmSuppressWildcards
suspend fun loadPage(suspender: LiveDataScope<Resource<Any?>>,sourceViewModel:WishListViewModel,primary: String, params: HashMap<Any?, Any?>){
    suspender.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        // The params cast is unchecked under erasure, so the map's entries are passed on as they
        // are, together with primary.
        suspender.emit(Resource.success(sourceViewModel.repository.remoteDataSource.apiService.getWishlistBySharedToken(primary, params as HashMap<String, String>)))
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
