/*
 * Emits LOADING into the liveData scope, then either a success wrapping the
 * userDeleteSharedWishlist result or an ERROR carrying the exception's message.
 */
package app.loader3

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

@JvmSuppressWildcards
suspend fun loadSetting(suspender: LiveDataScope<Resource<Any?>>,sourceViewModel:WishListViewModel,primary: String, params: HashMap<Any?, Any?>){
    // LOADING goes out first, with null data and message, so observers see it before the call
    // suspends.
    suspender.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        suspender.emit(Resource.success(sourceViewModel.repository.remoteDataSource.apiService.userDeleteSharedWishlist(primary, params as HashMap<String, String>)))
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
