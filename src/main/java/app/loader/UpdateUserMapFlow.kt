/*
 * Unlike the other loaders, posts the user id and field map through api.postForm rather than
 * through apiHelper.service, then reports progress to a LiveData scope.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class UpdateUserMapFlow(
    private val remote: ForgotPasswordViewModel,
    private val userId: String,
    private val fields: HashMap<String, String>
) {

    suspend fun load(liveDataScope: LiveDataScope<Resource<Any>>) {
        liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // An empty map is still sent, since this code applies no check to the fields.
            val result = remote.api.postForm(userId, fields)
            liveDataScope.emit(Resource.success(data = result))
        } catch (exception: Exception) {
            liveDataScope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
