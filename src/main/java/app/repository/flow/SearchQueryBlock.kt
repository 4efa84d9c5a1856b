/*
 * Emits LOADING, then the search history fetched for query through the SearchHomeViewModel's api,
 * or ERROR with the exception message.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun LiveDataScope<Resource<Any?>>.SearchQueryBlock(repository: app.loader.SearchHomeViewModel, query: String) {

    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val response=repository.apiRepository.apiHelper.api.getSearchHistory(query)
        emit(Resource.success(response))
    }catch (exception: Exception){
        // Data stays null on error, so observers must read the message instead.
        emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
