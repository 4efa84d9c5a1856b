/*
 * Posts a form built from the stored query map and streams the outcome into a LiveData builder
 * scope: LOADING first, then the converted response or an ERROR resource.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class QueryMapFetchBlock(private val repository: ReportViewModel, private val queryMap: HashMap<String, out Any>) {

    suspend operator fun invoke(collector: LiveDataScope<Resource<Any?>>) {
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // Exceptions from the post or from converting its response are both caught below and
            // turned into an ERROR emission.
            val response = repository.apiRepository.postForm("", queryMap)
            collector.emit(Resource.toResource(response))
        } catch (e: Exception) {
            collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }

}
