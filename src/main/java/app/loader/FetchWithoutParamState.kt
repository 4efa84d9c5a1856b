/*
 * Turns one fetch for the query through the service's repository into LiveData states: LOADING
 * first, then the result as success, or ERROR with the exception's message.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class FetchWithoutParamState(
    private val emitter : LiveDataScope<Resource<Any?>>,
    private val service : LocalFetcher,
    private val query : String)
{
    suspend fun run(){
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val data = service.apiRepository.fetchSuggestions(query)
            emitter.emit(Resource.success(data = data))
        }catch (e : Exception){
            // A null exception message is replaced by fixed text, so ERROR still carries a
            // message.
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
