/*
 * Emits LOADING, then sends the PincodeReq to fetchLocationByPincode through the ReportViewModel's
 * api and emits the response, or an ERROR Resource on any caught Exception.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.melsalia.seller.ui.data.model.user_profile.PincodeReq

suspend fun LiveDataScope<Resource<Any?>>.PincodeLookupBlock(repository: ReportViewModel, request:PincodeReq) {

    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val response=repository.apiRepository.apiHelper.api.fetchLocationByPincode(request)
        emit(Resource.success(response))
    }catch (exception: Exception){
        emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
