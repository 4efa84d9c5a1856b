/*
 * Emits LOADING into a LiveData builder scope, then the recommended sub-rooms for the query and a
 * RoomSelection as a success resource, or ERROR with the exception's message.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceFactory
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.home.RoomSelection

suspend fun LiveDataScope<Resource<Any>>.fetchResourceWithRequest(
    repository: CategoriesViewModel, query: String, req: RoomSelection

) {
    emit(
        Resource(
            status = ResourceStatus.LOADING,
            data = null,
            message = null
        )
    )
    try {

        val data = repository.apiRepository.apiHelper.apiService.getRecommendedSubRooms(query, req)
        // If getRecommendedSubRooms throws, this success emit is skipped and the catch emits an
        // ERROR resource with null data instead.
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
