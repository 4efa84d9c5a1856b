/*
 * Uploads one multipart image part for the given user through uploadUserPics and reports progress
 * to a LiveData scope.
 */
package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import okhttp3.MultipartBody

class UploadImageFlow(
    private val remote: ProfileViewModel,
    private val userId: String,
    private val imagePart: MultipartBody.Part
) {

    suspend fun load(liveDataScope: LiveDataScope<Resource<Any>>) {
        liveDataScope.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            val result = remote.api.apiHelper.service.uploadUserPics(userId, imagePart)
            liveDataScope.emit(Resource.success(data = result))
        } catch (exception: Exception) {
            // ERROR carries null data, so observers must not read data on failure; the message
            // falls back to fixed text when the exception has none.
            liveDataScope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
