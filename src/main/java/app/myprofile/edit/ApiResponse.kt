package app.myprofile.edit

import com.google.gson.annotations.SerializedName

/** A server reply of the profile screens: status, message and the typed payload. */
class ApiResponse<T> {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("payload")
    var payload: T? = null
}
