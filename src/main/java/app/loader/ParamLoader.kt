/*
 * Fetches connects of a given connect type for a company request, emitting loading first, then the
 * wrapped response, or an error state if the call throws.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.company2.CompanyRequest
import app.network.Resource
import app.network.ResourceStatus

class ParamLoader( private val repository: BradaRenViewModel, private val key:String, private val config: CompanyRequest) {
    /**
     * Operator invoke lets an instance be called like a function, though the class itself is not a
     * function type.
     */
    suspend operator fun invoke(liveDataScope: LiveDataScope<Resource<Any?>>) {
        liveDataScope.emit(Resource(status = ResourceStatus.LOADING, data = null, message = null))
        try {
            liveDataScope.emit(Resource.wrap(repository.apiRepository.apiHelper.service.getConnectsBasedOnConnectType(key, config)))
        } catch (exception: Exception) {
            liveDataScope.emit(Resource(status = ResourceStatus.ERROR, data = null, message = exception.message
                    ?: "Error Occurred!"))
        }
    }
}
