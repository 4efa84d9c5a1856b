package app.loader

import androidx.lifecycle.LiveDataScope
import app.model.ProductSearchRequest2
import app.network.Resource
import app.network.ResourceStatus

suspend fun TokenRequestFlow(collector: LiveDataScope<Resource<*>>, apiHolder: CompanyViewModel, appendUrl :String, payLoad: ProductSearchRequest2?) {
    collector.emit(Resource(ResourceStatus.LOADING,null, null))
    try {
        // A null payLoad is passed through unchanged; any exception it causes in the call ends as
        // ERROR.
        val result = apiHolder.apiRepository.apiHelper.apiService.selectCategoryGroupListing(appendUrl, payLoad)
        collector.emit(Resource.success(result))
    } catch (e: Exception) {
        collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!" ) )
    }
}

/**
 * The same request as the block of a liveData builder, the way the company products screen passes
 * it (`liveData(dispatcher, block = TokenRequestFlow(viewModel, token, request, null))`). The last
 * argument stood for the coroutine continuation of the compiled block and is not used.
 */
fun TokenRequestFlow(
    apiHolder: CompanyViewModel,
    token: String,
    payLoad: ProductSearchRequest2?,
    continuation: Any?
): suspend LiveDataScope<Resource<*>>.() -> Unit = {
    TokenRequestFlow(this, apiHolder, token, payLoad)
}
