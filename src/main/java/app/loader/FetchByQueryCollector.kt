/*
 * Passes the input and string map to the service's logout call and reports the outcome as
 * LiveData: loading, then success or error.
 */
package app.loader

import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class FetchByQueryCollector(
    private val viewModel: FilterViewModel,
    private val input: String,
    private val argument: HashMap<String, String>
) {

    suspend fun collect() = liveData<Resource<Any>> {

        emit(Resource(ResourceStatus.LOADING, null, null))

        try {

            emit(
                Resource.success(
                    viewModel.repository.dataSource.apiService.logout(
                        input,
                        argument
                    )
                )
            )

        } catch (exception: Exception) {
            // Any exception from the call becomes an ERROR resource instead of reaching the
            // observer.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }

    }

}
