/*
 * Builds a LiveData that first emits LOADING, then one Resource from the repository service's
 * attachment-delete call for the given endpoint and request, or an ERROR.
 */
package app.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.inquiry.model.AttachmentIdModel
import app.inquiry.model.StatusMessageModel
import app.network.Resource
import app.network.ResourceStatus

fun PostRfqViewModel.apiStateCoroutine(
    apiEndPoints: String,
    request: AttachmentIdModel
): LiveData<Resource<StatusMessageModel>> = liveData() {
    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        // A missing repository still emits a result, only without data.
        val response = repo?.let { it.apiHelper.service.deleteRfqAttach(apiEndPoints, request) }
        emit(Resource.wrap(response))
    } catch (e: Exception) {
        // An exception with no message is reported with the fixed text instead.
        emit(Resource<StatusMessageModel>(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
    }
}
