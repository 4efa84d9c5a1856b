/*
 * Emits loading, then runs a single service call with two strings and emits its wrapped result, or
 * an error Resource when it throws.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun FetchStringFlow(collector: LiveDataScope<Resource<*>>, apiHolder: CompanyViewModel, appendUrl : String, payLoad : String) {
    collector.emit(Resource(ResourceStatus.LOADING,null, null))
    try {
        val result = apiHolder.apiRepository.apiHelper.apiService.getSubCategories(appendUrl, payLoad)
        collector.emit(Resource.success(result))
    } catch (e: Exception) {
        // No message becomes fixed fallback text.
        collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!" ))
    }
}
