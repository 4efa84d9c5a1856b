package app.auth.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of fetch-signup-steps: data lists the tags of the sign-up steps in order.
 */
class SignupStepsResponse {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: ArrayList<String>? = null
}
