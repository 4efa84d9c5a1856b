/*
 * Emits LOADING into a LiveData builder scope, then the recommended schools for the query as a
 * success resource, or ERROR with the exception's message.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceFactory
import app.network.ResourceStatus

suspend fun LiveDataScope<Resource<Any>>.fetchResource(
    repository: CategoriesViewModel,
    query: String
) {
    // LOADING goes out before the suspending request starts, so observers see a progress state
    // while it runs; it has no data and no message.
    emit(
        Resource(
            status = ResourceStatus.LOADING,
            data = null,
            message = null
        )
    )
    try {
        val data = repository.apiRepository.apiHelper.apiService.getRecommendedSchools(query)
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
