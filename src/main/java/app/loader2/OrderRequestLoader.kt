/*
 * Loads the "you may also like" results for a product list request through the view model's API
 * service. It reports the loading state, the result and any failure as Resource values on the
 * scope's LiveData.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import com.raldarel.melsalia.data.model.newdesign.ProductListRequest

suspend fun <T> LiveDataScope<Resource<T>>.loadOrder(
    host: ProductDetailsViewModel,
    key: String,
    request: ProductListRequest
){
        emit(Resource.loading(data = null))
        try {


            emit(
                Resource.create(
                    host.repository.apiHelper.apiService.getYouMayAlsoLike(
                        key, request
                    ) as T
                )
            )
        } catch (exception: Exception) {
            // Any Exception raised inside the try block ends up here, including one thrown by
            // Resource.create; the data stays null.
            emit(
                Resource.error(
                    data = null,
                    message = exception.message ?: "Error Occurred!"
                )
            )
        }
}
