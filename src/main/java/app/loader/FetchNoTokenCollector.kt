/*
 * Sends the map through the repository's postForm with the fixed string "no-token" and reports
 * loading, then success or error, as LiveData.
 */
package app.loader

import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class FetchNoTokenCollector(
    private val viewModel: FilterViewModel,
    private val input: HashMap<String, String>
) {

    suspend fun collect() = liveData<Resource<Any>> {

        emit(Resource(ResourceStatus.LOADING, null, null))

        try {

            // This goes through the repository, not its API service directly.
            emit(Resource.success(viewModel.repository.postForm("no-token", input)))

        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }

    }

}
