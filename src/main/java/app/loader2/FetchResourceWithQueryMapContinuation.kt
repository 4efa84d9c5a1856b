package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class FetchResourceWithQueryMapContinuation(
    private val viewModel: CategoriesViewModel,
    private val query: String,
    private val params: HashMap<String, String>
) {
    /**
     * Emits LOADING first, then SUCCESS with the ranked companies and products of the category, or
     * ERROR if the call throws.
     */
    suspend fun load(emitter: LiveDataScope<Resource<Any?>>) {
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emitter.emit(Resource.success(viewModel.repository.apiHelper.apiService.fetchCompanyRankingDetails(query, params)))
        } catch (exception: Exception) {
            emitter.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
