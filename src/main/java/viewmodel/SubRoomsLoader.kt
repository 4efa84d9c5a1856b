package viewmodel

import androidx.lifecycle.LiveDataScope
import app.loader2.CategoryViewModel
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.home.SchoolSelection
import kotlin.coroutines.Continuation

/**
 * Loads the room categories of one school (api get-recommended-school-categories) as the body of a
 * liveData builder: LOADING, then the answer or ERROR with the exception's message. The last
 * argument is the builder's continuation slot; callers pass null.
 */
class SubRoomsLoader(
    private val viewModel: CategoryViewModel,
    private val token: String,
    private val selection: SchoolSelection,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            scope.emit(Resource.success(viewModel.repository.apiHelper.apiService.getRecommendedSchoolCategories(token, selection)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
