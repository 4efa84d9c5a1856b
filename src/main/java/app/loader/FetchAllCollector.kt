/*
 * Wraps one API call in a LiveData that reports loading, then the response as success or an error.
 */
package app.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus

class FetchAllCollector(
    private val viewModel: FilterViewModel
) {

    suspend fun collect(): LiveData<Resource<Any>> = liveData {

        emit(Resource(ResourceStatus.LOADING, null, null))
        try {

            emit(Resource.success(data = viewModel.repository.dataSource.apiService.getMobileAppSettings()))

        } catch (exception: Exception) {
            // A null exception message is replaced by a fixed text.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }

    }

}
