/*
 * Exposes four support-chat network calls to the UI, each as a LiveData that runs on the IO
 * dispatcher. Every call first emits a LOADING resource with no data. It then emits either a
 * success wrapping the repository or API service result, or an ERROR with the exception's message.
 * The block starts only once the LiveData has an active observer, so calling a method alone sends
 * no request. Each call builds a new LiveData and makes its own request.
 */
package com.raldarel.melsalia.data.model.supportchat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import kotlinx.coroutines.Dispatchers
import app.network.Resource
import app.network.ResourceStatus
import okhttp3.RequestBody
import request.CompanyRequest

class SupportChatViewModel(var myRepository: ApiRepository) : ViewModel() {

    /**
     * Unlike the other three methods, this one goes through the repository's fetchSuggestions
     * instead of calling the API service directly.
     */
    fun callGetUserApi(token: String) = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(
                Resource.success(
                    data = myRepository.fetchSuggestions(
                        token
                    )
                )
            )
        } catch (exception: Exception) {
            // Falls back to a fixed text when the exception has no message, so observers always
            // get a non-null error string.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    fun getTataClickToCall(token: String, req: Map<String, String>) = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(
                Resource.success(
                    data = myRepository.apiHelper.apiService.tataClickToCallBuyer(
                        token,
                        req
                    )
                )
            )
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    fun makeCall(
        token: String,
        callReq: CompanyRequest
    ) = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(
                Resource.success(
                    data = myRepository.apiHelper.apiService.createConnectAsCall(
                        token,
                        callReq
                    )
                )
            )
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /**
     * The caller builds reqBody; this method passes it on with the token and adds nothing to it.
     */
    fun updateAssistChat(token: String, reqBody: RequestBody) = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(
                Resource.success(
                    data = myRepository.apiHelper.apiService.updateCustomerSupportChatListBuyer(
                        token,
                        reqBody
                    )
                )
            )
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

}
