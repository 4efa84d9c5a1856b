package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.loader3.WishListViewModel
import app.network.Resource
import app.network.ResourceStatus
import kotlin.coroutines.Continuation

/**
 * Leaves a wishlist folder shared with this user (api/v2/user-delete-shared-wishlist) as the body
 * of a liveData builder: LOADING, then the answer or ERROR with the exception's message. The last
 * argument is the builder's continuation slot; callers pass null.
 */
class DeleteSharedWishlistBlock(
    private val viewModel: WishListViewModel,
    private val token: String,
    private val params: HashMap<String, String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.apiService.userDeleteSharedWishlist(token, params)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
