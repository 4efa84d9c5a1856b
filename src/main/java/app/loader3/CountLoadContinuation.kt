/*
 * Emits LOADING into the liveData scope, then either a success wrapping the
 * addCommentQuantityWishlistProduct result or an ERROR carrying the exception's message.
 */
package app.loader3

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

@JvmSuppressWildcards
suspend fun loadCount(suspender: LiveDataScope<Resource<Any?>>,sourceViewModel:WishListViewModel,primary: String, params: HashMap<Any?, Any?>){
    suspender.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        suspender.emit(Resource.success(sourceViewModel.repository.remoteDataSource.apiService.addCommentQuantityWishlistProduct(primary, params as HashMap<String, String>)))
    } catch (exception: Exception) {
        // An exception without a message yields the fixed text "Error Occurred!", so the ERROR
        // resource always carries a message.
        suspender.emit(
            Resource(
                ResourceStatus.ERROR,
                null,
                exception.message ?: "Error Occurred!"
            )
        )
    }
}
