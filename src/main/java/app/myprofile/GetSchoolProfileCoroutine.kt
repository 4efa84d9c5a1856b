package app.myprofile

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

/**
 * Loads the school profile (GET api/v2/get-school-profile) as the body of a liveData builder:
 * LOADING, then the answer or ERROR with the exception's message.
 */
class GetSchoolProfileCoroutine(
    private val viewModel: SchoolProfileViewModel,
    private val token: String
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.apiService.getSchoolProfile(token)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
