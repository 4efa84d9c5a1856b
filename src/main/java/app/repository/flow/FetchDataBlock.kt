/*
 * Emits LOADING, then the app settings response reached through the FavoritesViewModel's
 * apiRepository, or an ERROR Resource carrying the exception message.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

suspend fun LiveDataScope<Resource<Any?>>.FetchDataBlock(repository: FavoritesViewModel) {

    // Observers see LOADING before the network call suspends.
    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val response=repository.apiRepository.apiHelper.api.getMobileAppSettings()
        emit(Resource.success(response))
    }catch (exception: Exception){
        emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
