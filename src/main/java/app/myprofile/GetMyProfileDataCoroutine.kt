package app.myprofile

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

/**
 * Loads the my-profile drop-down lists (hos types, respondent types, social links) as the body of
 * a liveData builder for the school profile page: LOADING, then the answer or ERROR with the
 * exception's message.
 */
class GetMyProfileDataCoroutine(
    private val viewModel: SchoolProfileViewModel,
    private val token: String
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.apiService.getMyProfileDropdowns(token)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
