/*
 * Emits LOADING into a LiveData builder scope, then the recommended classes for the id as a
 * success resource, or ERROR with the exception's message.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceFactory
import app.network.ResourceStatus

suspend fun LiveDataScope<Resource<Any>>.fetchResourceById(
    repository: CategoriesViewModel,
    id: String
) {
    emit(
        Resource(
            status = ResourceStatus.LOADING,
            data = null,
            message = null
        )
    )
    try {
        val data = repository.apiRepository.apiHelper.apiService.getRecommendedClasses(id)
        emit(ResourceFactory.success(data))
    } catch (exception: Exception) {
        // An exception without a message still gets fixed text here, so every ERROR resource this
        // function emits has a non-null message.
        emit(
            Resource(
                status = ResourceStatus.ERROR,
                data = null,
                message = exception.message ?: "Error Occurred!"
            )
        )
    }
}
