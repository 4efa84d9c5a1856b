/*
 * Sends the stored buyer user-details body to the update endpoint and reports through a LiveData
 * builder scope: LOADING, then the converted response or an ERROR resource.
 */
package app.repository.flow

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import model.RequestBody2

class RequestFetchBlock(private val repository: ReportViewModel, private val request: RequestBody2) {

	suspend operator fun invoke(collector: LiveDataScope<Resource<Any?>>) {
		// LOADING carries neither data nor message and is emitted before the network call, so
		// observers can show progress.
		collector.emit(Resource(ResourceStatus.LOADING, null, null))
		try {
			val response = repository.apiRepository.apiHelper.service.updateBuyerUserDetailsV2(request)
			collector.emit(Resource.toResource(response))
		} catch (e: Exception) {
			collector.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
		}
	}

}
