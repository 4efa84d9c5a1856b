package app.loader3

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

// Emits a loading state, then either the fetched result or an error state.
internal suspend fun LiveDataScope<Resource<Any>>.loadItems(
    viewModel: WishListViewModel, query: String, params: HashMap<String, Any>
) {
    // Sent first so observers see progress while the fetch suspends.
    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val result = viewModel.repository.apiHelper.service.moveWishlistProductToFolder(query, params as HashMap<String, String>)
        emit(Resource.success(result))
    } catch (e: Exception) {
        // Null exception messages fall back to fixed text.
        emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
    }
}
