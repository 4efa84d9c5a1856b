/*
 * Emits LOADING, then the signup steps fetched through the ReportViewModel's api, or an ERROR
 * Resource holding the exception message or a fixed fallback text.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun LiveDataScope<Resource<Any?>>.LoadDataBlock(repository: ReportViewModel) {

    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val response=repository.apiRepository.apiHelper.api.getSignupSteps()
        emit(Resource.success(response))
    }catch (exception: Exception){
        emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
