/*
 * Emits LOADING, then the suggestions fetched for query through the ReportViewModel's
 * apiRepository, wrapped by Resource.success.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun LiveDataScope<Resource<Any?>>.FetchByQueryBlock(repository: ReportViewModel, query:String) {

    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val response=repository.apiRepository.fetchSuggestions(query)
        emit(Resource.success(response))
    }catch (exception: Exception){
        // A caught Exception becomes ERROR with null data, and a null message falls back to a
        // fixed text.
        emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
