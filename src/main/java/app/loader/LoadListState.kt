/*
 * Loads a product list through the CompanyViewModel's repository, publishing loading, then success
 * or error.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.ProductRef
import app.network.Resource
import app.network.ResourceStatus

class LoadListState(
    private val source: CompanyViewModel,
    private val key: String,
    private val request: ProductRef
) {
    suspend operator fun invoke(scope: LiveDataScope<Resource<ProductListRef>>) {

        scope.emit(Resource(ResourceStatus.LOADING, null, null))

        try {
            // Success wraps whatever the service returns; a thrown exception skips this emit and
            // goes to the error branch.
            scope.emit(Resource.success(source.repository.apiHelper.apiService.getProductList(key, request)))
        } catch (exception: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
