/*
 * Emits LOADING, then the result of postForm with params through the FavoritesViewModel's
 * apiRepository, or ERROR with the exception message.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

suspend fun LiveDataScope<Resource<Any?>>.FetchParamsBlock(repository: FavoritesViewModel, params: HashMap<String, String>) {

    emit(Resource(ResourceStatus.LOADING, null, null))
    try {
        val response=repository.apiRepository.postForm("",params)
        emit(Resource.success(response))
    }catch (exception: Exception){
        // A caught Exception is not rethrown, so observers get ERROR after LOADING.
        emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
    }
}
