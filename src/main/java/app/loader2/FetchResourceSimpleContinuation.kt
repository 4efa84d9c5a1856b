/*
 * Emits LOADING into a LiveData builder scope, then the recommended rooms for the query as a
 * success resource, or ERROR with the exception's message.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceFactory
import app.network.ResourceStatus

suspend fun LiveDataScope<Resource<Any>>.fetchResourceSimple(
    repository: CategoriesViewModel,
    query: String
) {
    emit(
        Resource(
            status = ResourceStatus.LOADING,
            data = null,
            message = null
        )
    )
    // Any exception from the request is caught below, so a failure becomes an ERROR resource
    // instead of leaving the builder block.
    try {
        val data = repository.apiRepository.apiHelper.apiService.getRecommendedRooms(query)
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
