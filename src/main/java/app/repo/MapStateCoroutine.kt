/*
 * Builds a LiveData that first emits LOADING, then one Resource from the repository service call
 * that sends the given endpoint and string map, or an ERROR.
 */
package app.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.CommonResponse

fun PostRfqViewModel.mapStateCoroutine(
    apiEndPoints: String,
    request: HashMap<String, String>
): LiveData<Resource<CommonResponse>> = liveData() {
    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        // A missing repository still emits a result, only without data.
        val response = repo?.let { it.apiHelper.service.askChatGpt(apiEndPoints, request) }
        emit(Resource.wrap(response))
    } catch (e: Exception) {
        // An exception with no message is reported with the fixed text instead.
        emit(Resource<CommonResponse>(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
    }
}
