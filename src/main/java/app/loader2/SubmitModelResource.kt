/*
 * Sends a SchoolSelection and query to the recommended-school-categories call, emitting LOADING to
 * the LiveData scope, then the wrapped reply or ERROR.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.home.SchoolSelection

class SubmitModelResource(private val api: CategoryViewModel, private val query: String, private val model : SchoolSelection) {

    suspend fun load(emitter: LiveDataScope<Resource<Any>>) {
        emitter.emit(Resource<Any>(status = ResourceStatus.LOADING))

        try {
            emitter.emit(Resource.factory(api.repository.dataSource.apiService.getRecommendedSchoolCategories(query, model)))
        } catch (exce: Exception) {
            // Any Exception from the call or from Resource.factory ends here as ERROR, with
            // fallback text when the message is null.
            emitter.emit(Resource<Any>(status = ResourceStatus.ERROR, message = exce.message ?: "Error Occurred!"))
        }
    }
}
