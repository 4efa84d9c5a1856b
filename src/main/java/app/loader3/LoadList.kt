package app.loader3

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

// Emits a loading state, then either the fetched result or an error state.
internal suspend fun LiveDataScope<Resource<Any>>.loadList(
    viewModel: WishListViewModel, query: String, params: HashMap<String, Any>
) {
    // Emitted before the call so observers show progress while it suspends.
    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val result = viewModel.repository.apiHelper.service.addWishlistFolder(query, params as HashMap<String, String>)
        emit(Resource.success(result))
    } catch (e: Exception) {
        // A null message falls back to fixed text.
        emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
    }
}
