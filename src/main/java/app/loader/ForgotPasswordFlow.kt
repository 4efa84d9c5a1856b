/*
 * Sends the held ForgotPasswordReq through updateBuyerPassword and reports progress to a LiveData
 * scope as Resource values.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.ForgotPasswordReq

class ForgotPasswordFlow(
    private val remote: ForgotPasswordViewModel,
    private val request: ForgotPasswordReq
) {

    suspend fun load(liveDataScope: LiveDataScope<Resource<Any>>) {
        // LOADING goes out before the suspending request, so observers can react before it
        // returns; exactly one success or ERROR value follows it.
        liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = remote.api.apiHelper.service.updateBuyerPassword(request)
            liveDataScope.emit(Resource.success(data = result))
        } catch (exception: Exception) {
            liveDataScope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
