/*
 * Runs a company search for the given key and request body inside a LiveData builder scope. It
 * emits a loading Resource first, then a success Resource holding the untyped result, or an error
 * Resource if any exception is thrown.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.model.ProductSearchRequest2
import app.network.Resource
import app.network.ResourceStatus

class LiveQueryEmitter(private val repository: ProductListViewModel, private val key: String, private val requestBody: ProductSearchRequest2) {
    suspend fun emit(liveDataScope: LiveDataScope<Resource<Any>>) {
        liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result: Any = repository.repository.apiHelper.apiService.searchCompany1(key, requestBody)
            liveDataScope.emit(Resource.success(result))
        } catch (exception: Exception) {
            // Uses the exception message as the error text, falling back to "Error Occurred!" when
            // it is null.
            liveDataScope.emit(Resource(ResourceStatus.ERROR, null,
                if (exception.message != null) exception.message else "Error Occurred!"))
        }
    }
}
