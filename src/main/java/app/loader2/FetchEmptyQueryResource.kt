/*
 * Streams one blog-list request into a LiveData scope: load emits LOADING first, then the reply
 * wrapped by Resource.factory, or ERROR when the call throws.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class FetchEmptyQueryResource(private val api: CategoryViewModel, private val params : HashMap<String,Any>) {

    suspend fun load(emitter: LiveDataScope<Resource<Any>>) {
        emitter.emit(Resource<Any>(status = ResourceStatus.LOADING))

        try {
            emitter.emit(Resource.factory(api.repository.dataSource.apiService.getBlogsList("", params as HashMap<String, String>)))
        } catch (exce: Exception) {
            // An exception with a null message still produces ERROR, using the fallback text.
            emitter.emit(Resource<Any>(status = ResourceStatus.ERROR, message = exce.message ?: "Error Occurred!"))
        }
    }
}
