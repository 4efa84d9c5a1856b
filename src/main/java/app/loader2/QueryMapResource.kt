/*
 * Runs the just-for-you recommendation request for a query as a LiveData builder body, emitting
 * LOADING, then the wrapped reply or ERROR.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class QueryMapResource(private val api: CategoryViewModel, private val query: String, private val params : HashMap<String, Any>) {

    suspend fun load(emitter: LiveDataScope<Resource<Any>>) {
        // LOADING goes out before the request starts, so observers receive it even when the call
        // later fails.
        emitter.emit(Resource<Any>(status = ResourceStatus.LOADING))

        try {
            emitter.emit(Resource.factory(api.repository.dataSource.apiService.getRecommendedJustForYou(query, params as Map<String, String>)))
        } catch (exce: Exception) {
            emitter.emit(Resource<Any>(status = ResourceStatus.ERROR, message = exce.message ?: "Error Occurred!"))
        }
    }
}
