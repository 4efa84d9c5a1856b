/*
 * Fetches elite suppliers for the stored query through the CategoriesViewModel's dataRepository
 * chain and reports to a LiveData collector: first a loading Resource, then a success or error
 * one.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus

class FetchDetailBlock(
    private val repository: CategoriesViewModel,
    private val query: String,
) {
    suspend operator fun invoke(collector: LiveDataScope<Resource<Any?>>) {
        // Emitted before the suspending network call, so observers see loading while the request
        // is in flight.
        collector.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val feed = repository.dataRepository.remoteDataSource.apiService.fetchEliteSuppliers(query)
            collector.emit(Resource.success(feed))
        } catch (e: Exception) {
            collector.emit(
                Resource(
                    message = e.message ?: "Error Occurred!",
                    status = ResourceStatus.ERROR,
                    data = null,
                ),
            )
        }
    }
}
