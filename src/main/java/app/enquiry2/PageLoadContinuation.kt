/*
 * Runs one company-home request against the view model's repository, emitting loading, then the
 * wrapped result, or an error state on any thrown exception.
 */
package app.enquiry2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import app.model.ProductSearchRequest2

class PageLoadContinuation(private val source: OnboardingViewModel, private val key: String, private val request: ProductSearchRequest2) {
    suspend operator fun invoke(emitter: LiveDataScope<Resource<Any?>>) {
        // Emitted before the request, so observers see loading first even when the call then
        // fails.
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emitter.emit(Resource.from(source.repository.apiHelper.api.getCompanyHome(key, request)))
        } catch (e: Exception) {
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }
}
