/*
 * Emits a loading Resource, then the result of one service call wrapped by Resource.success, or an
 * error Resource if the call throws.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.DeleteReq

suspend fun DeleteByRequestFlow(collector: LiveDataScope<Resource<*>>, apiHolder: DetailViewModel, appendUrl: String, payLoad: DeleteReq) {
    collector.emit(Resource(ResourceStatus.LOADING,null, null))
    try {
        val result = apiHolder.apiRepository.apiHelper.apiService.buyerAccountCancelDeleteRequest(appendUrl, payLoad)
        collector.emit(Resource.success(result))
    } catch (e: Exception) {
        // The fallback text keeps the error message non-null.
        collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!" ))
    }
}
