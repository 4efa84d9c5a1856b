package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class FetchMapResource(private val api: CategoryViewModel, private val query: String, private val params : HashMap<String,Any>) {

    suspend fun load(emitter: LiveDataScope<Resource<Any>>) {
        emitter.emit(Resource<Any>(status = ResourceStatus.LOADING))

        try {
            emitter.emit(Resource.factory(api.repository.dataSource.apiService.fetchProductRankingData(query, params as Map<String, String>)))
        } catch (exce: Exception) {
            // Any exception from the request or from building the result ends as ERROR; a null
            // message gets fixed fallback text.
            emitter.emit(Resource<Any>(status = ResourceStatus.ERROR, message = exce.message ?: "Error Occurred!"))
        }
    }
}
