package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class FetchWithMapState(
    private val emitter : LiveDataScope<Resource<Any?>>,
    private val service : LocalFetcher,
    private val query : String,
    private val params :  HashMap<String, Any>)
{
    /**
     * Emits LOADING before posting the form, then SUCCESS or ERROR.
     */
    suspend fun run(){
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // The map is sent as form fields alongside the query; failures surface only as ERROR
            // emissions.
            val data = service.apiRepository.postForm(query,params)
            emitter.emit(Resource.success(data = data))
        }catch (e : Exception){
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
