/*
 * Same loading, call, then result-or-error sequence, with a string map payload sent through a
 * DetailViewModel's service.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun QueryMapFlow(collector: LiveDataScope<Resource<out Any>>, apiHolder: DetailViewModel, appendUrl: String, payLoad: HashMap<String, String>) {
    collector.emit(Resource(ResourceStatus.LOADING,null, null))
    try {
        val result = apiHolder.apiRepository.apiHelper.apiService.getRecommendedRoomProducts(appendUrl, payLoad)
        collector.emit(Resource.success(result))
    } catch (e: Exception) {
        // The exception itself is dropped; only its message, or the fallback, reaches observers.
        collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!" ) )
    }
}
