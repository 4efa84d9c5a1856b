/*
 * Reports one service call to a liveData block: loading first, then the wrapped result, or an
 * error if it throws.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.DeleteReq

suspend fun DeleteRequestFlow(collector: LiveDataScope<Resource<out Any>>, apiHolder: DetailViewModel, appendUrl: String, payLoad: DeleteReq) {
    // Emitted before the call, so observers see loading while it suspends.
    collector.emit(Resource(ResourceStatus.LOADING,null, null))
    try {
        val result = apiHolder.apiRepository.apiHelper.apiService.sendBuyerDeleteAccountRequest(appendUrl, payLoad)
        collector.emit(Resource.success(result))
    } catch (e: Exception) {
        collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!" ) )
    }
}
