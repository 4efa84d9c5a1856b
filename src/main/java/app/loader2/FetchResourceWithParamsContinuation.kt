/*
 * Emits LOADING into a LiveData builder scope, then the recommended room products for the query
 * and extra parameters as a success resource, or ERROR with the exception's message.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceFactory
import app.network.ResourceStatus
import java.util.HashMap

suspend fun LiveDataScope<Resource<Any>>.fetchResourceWithParams(
    repository: CategoriesViewModel, query: String, params: HashMap<String, Any>

) {
    emit(
        Resource(
            status = ResourceStatus.LOADING,
            data = null,
            message = null
        )
    )
    try {

        // The cast to Map<String, String> is unchecked: because of erasure, only the map itself is
        // checked, and its values go to getRecommendedRoomProducts as they are.
        val data = repository.apiRepository.apiHelper.apiService.getRecommendedRoomProducts(query, params as Map<String, String>)
        emit(ResourceFactory.success(data))
    } catch (exception: Exception) {
        emit(
            Resource(
                status = ResourceStatus.ERROR,
                data = null,
                message = exception.message ?: "Error Occurred!"
            )
        )
    }

}
