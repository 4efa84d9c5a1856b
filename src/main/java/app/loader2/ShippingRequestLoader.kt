/*
 * Fetches a supplier's similar and hot products for a product list request and emits a loading
 * value, then the wrapped response, or an error when the call throws.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import com.raldarel.melsalia.data.model.newdesign.ProductListRequest

suspend fun <T> LiveDataScope<Resource<T>>.loadShipping(
    host: ProductDetailsViewModel,
    key: String,
    request: ProductListRequest
){
        emit(Resource.loading(data = null))
        try {


            // The response is wrapped by Resource.create and cast to T, so T has to fit the type
            // this endpoint returns.
            emit(
                Resource.create(
                    host.repository.apiHelper.apiService.getSupplierSimilarDiscoverHotProducts(
                        key,request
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
