package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceFactory
import app.network.ResourceStatus
import java.util.HashMap

suspend fun LiveDataScope<Resource<Any>>.fetchResourceWithQueryMap(
    repository: CategoriesViewModel,
    query: String,
    params: HashMap<String, Any>
) {
    // Emitted before the post so observers show loading at once.
    emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
    try {
        val data =
            repository.apiRepository.apiHelper.apiService.fetchCompanyRankingDetails(query, params as Map<String, String>)
        emit(ResourceFactory.success(data))

    }catch (ex:Exception)
    {
        // Errors are emitted as ERROR rather than thrown; an exception without a message gets
        // fixed fallback text.
        emit(
            Resource(
                status = ResourceStatus.ERROR,
                data = null,
                message = ex.message ?: "Error Occurred!"
            )
        )
    }

}
