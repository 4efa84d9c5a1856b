package app.loader3

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

@JvmSuppressWildcards
suspend fun loadItem(suspender: LiveDataScope<Resource<Any?>>,sourceViewModel:WishListViewModel,primary: String, params: HashMap<Any?, Any?>){
    suspender.emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        // Any Exception from fetchItem becomes an ERROR resource with null data, so observers read
        // only its message.
        suspender.emit(Resource.success(sourceViewModel.repository.remoteDataSource.apiService.addCommentQuantityWishlistSupplier(primary, params as HashMap<String, String>)))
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
