/*
 * Verifies a buyer OTP by passing the stored string and query map to the service. It emits LOADING
 * and then the converted response or an ERROR resource into a LiveData builder scope.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class StringMapFetchBlock(private val repository: VerifyOtpViewModel, private val query: String,
                          private val queryMap: HashMap<String, out Any>
) {

    suspend operator fun invoke(collector: LiveDataScope<Resource<Any?>>) {
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val response = repository.apiRepository.apiHelper.service.globalVerifyBuyerOtp(query, queryMap as HashMap<String, String>)
            collector.emit(Resource.toResource(response))
        } catch (e: Exception) {
            // Failures of the request or of converting its response end here, with the exception
            // message or the fallback text.
            collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }

}
