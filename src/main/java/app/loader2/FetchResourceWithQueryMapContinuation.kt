package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap
import app.api.ApiRepository
import kotlin.coroutines.Continuation

/**
 * The same request as the body of a liveData builder (api/fetch-company-ranking-details): LOADING,
 * then the answer or ERROR with the exception's message. The ranking screens build it with their
 * own view model; the last argument is the builder's continuation slot, and callers pass null.
 */
class FetchResourceWithQueryMapContinuation(
    private val repository: ApiRepository,
    private val token: String,
    private val params: HashMap<String, String>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    // The ranking types of the categories screen (TopRankingFragment, CategoriesViewModel): its
    // answer is read as the product and company block (CompanyProductResponse).
    private val types: Boolean = false
) : suspend (LiveDataScope<Resource<Any?>>) -> Unit {

    constructor(viewModel: CategoriesViewModel, token: String, params: HashMap<String, String>, continuation: Continuation<*>?) :
        this(viewModel.repository, token, params, continuation, true)

    constructor(viewModel: CategoryViewModel, token: String, params: HashMap<String, String>, continuation: Continuation<*>?) :
        this(viewModel.repository, token, params, continuation)

    override suspend fun invoke(scope: LiveDataScope<Resource<Any?>>) {
        scope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val api = repository.apiHelper.apiService
            scope.emit(Resource.success(if (types) api.getProductCompanySpotlights(token, params) else api.fetchCompanyRankingDetails(token, params)))
        } catch (e: Exception) {
            scope.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
