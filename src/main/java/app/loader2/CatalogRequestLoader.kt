/*
 * Runs the company-request call inside a LiveData builder scope: it emits a loading state, then
 * the wrapped response, or an error state if anything in the try block throws.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.request.CompanyRequest

suspend fun <T> LiveDataScope<Resource<T>>.loadCatalog(
    host: ProductDetailsViewModel,
    key: String,
    request: CompanyRequest
){
        emit(Resource.loading(data = null))
        try {


            emit(
                Resource.create(
                    host.repository.apiHelper.apiService.createConnectAsCall(
                        key,request
                    ) as T
                )
            )
        } catch (exception: Exception) {
            // A null exception message is replaced by a fixed text, so an error value always
            // carries a non-null message.
            emit(
                Resource.error(
                    data = null,
                    message = exception.message ?: "Error Occurred!"
                )
            )
        }
}
