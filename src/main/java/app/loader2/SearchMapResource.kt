package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class SearchMapResource(private val api: SupListViewModel, private val query: String, private val params : HashMap<String,Any>) {

    suspend fun load(emitter: LiveDataScope<Resource<Any>>) {
        // LOADING goes out first, so each load emits two values: LOADING, then either the result
        // or an ERROR.
        emitter.emit(Resource<Any>(status = ResourceStatus.LOADING))

        try {
            emitter.emit(Resource.factory(api.repository.dataSource.apiService.fetchCompanyRankingData(query, params as Map<String, String>)))
        } catch (exce: Exception) {
            emitter.emit(Resource<Any>(status = ResourceStatus.ERROR, message = exce.message ?: "Error Occurred!"))
        }
    }
}
