/*
 * Requests product details for a view request and publishes the progress on the LiveData scope: a
 * loading value first, then either the wrapped response or an error carrying the exception
 * message.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import com.raldarel.melsalia.data.model.newdesign.ProductViewRequest

suspend fun <T> LiveDataScope<Resource<T>>.loadProduct(
    host: ProductDetailsViewModel,
    key: String,
    request: ProductViewRequest
){
        // This is emitted before the call, so observers see a loading state with null data while
        // fetchProductDetails suspends.
        emit(Resource.loading(data = null))
        try {
            emit(
                Resource.create(
                    host.repository.apiHelper.apiService.fetchProductDetails(
                        key,
                        request
                    ) as T
                )
            )
        } catch (exception: Exception) {
            emit(
                Resource.error(
                    data = null,
                    message = exception.message ?: "Error Occurred!"
                )
            )
        }
}
