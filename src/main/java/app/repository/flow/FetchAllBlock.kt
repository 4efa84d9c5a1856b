package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun LiveDataScope<Resource<Any?>>.FetchAllBlock(repository: ReportViewModel) {

    emit(Resource(ResourceStatus.LOADING, null, null))
    // Same call as FetchDataBlock, but reached through a ReportViewModel instead of an
    // AccountRepository.
    try {
        val response=repository.apiRepository.apiHelper.api.getMobileAppSettings()
        emit(Resource.success(response))
    }catch (exception: Exception){
        emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
