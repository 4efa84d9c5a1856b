package app.loader3

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

/**
 * Live data block for the item request: emits loading, then the API result,
 * or the error message when the call or its emit fails.
 */
fun fetchItem(
    viewModel: WishListViewModel,
    query: String,
    params: HashMap<String, Any>
): suspend LiveDataScope<Resource<Any?>>.() -> Unit = {
    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        // LOADING is always emitted first; a throwing call or emit then yields ERROR instead.
        emit(Resource.success(viewModel.repository.dataSource.apiService.addRemoveProductOrSupplierWishlist(query, params as HashMap<String, String>)))
    } catch (e: Exception) {
        // A null exception message falls back to "Error Occurred!", so ERROR always carries text.
        emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
    }
}
