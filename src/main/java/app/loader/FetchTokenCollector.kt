/*
 * Fetches suggestions for the input string from the repository and reports loading, then success
 * or error, as LiveData.
 */
package app.loader

import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus

class FetchTokenCollector(
    private val viewModel: FilterViewModel,
    private val input: String
) {

    suspend fun collect() = liveData<Resource<Any>> {

        emit(Resource(ResourceStatus.LOADING, null, null))

        try {

            emit(Resource.success(viewModel.repository.fetchSuggestions(input)))

        } catch (exception: Exception) {
            // The fallback text is used whenever the exception carries no message.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }

    }

}
