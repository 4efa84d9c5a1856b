/*
 * Wraps one service call taking a string map for a liveData block, emitting loading, then the
 * success Resource or an error Resource.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun FetchQueryFlow(collector: LiveDataScope<Resource<*>>, apiHolder: CompanyViewModel, appendUrl: String, payLoad: HashMap<String, String>) {
    collector.emit(Resource(ResourceStatus.LOADING,null, null))
    try {
        // appendUrl and the map pass through unchanged.
        val result = apiHolder.apiRepository.apiHelper.apiService.getRecommendedSchoolProducts(appendUrl, payLoad)
        collector.emit(Resource.success(result))
    } catch (e: Exception) {
        collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!" ))
    }
}
