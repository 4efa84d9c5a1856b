/*
 * Emits a loading state, then the manufacturers response for the given string map wrapped by
 * Resource.create, or an error resource if the call throws.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import java.util.HashMap

suspend fun <T> LiveDataScope<Resource<T>>.loadMap(
    host: SupListViewModel,
    key: String,
    request: HashMap<String,String>
){
        // Emitted before the suspending call so that observers can show progress while the request
        // is running.
        emit(Resource.loading(data = null))
        try {


            emit(
                Resource.create(
                    host.repository.apiHelper.apiService.getProductsManufactures(
                        key,request
                    )  as T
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
