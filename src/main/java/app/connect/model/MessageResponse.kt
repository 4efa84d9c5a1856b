package app.connect.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of create-connect-as-call: success carries 200 when the call was placed.
 */
class MessageResponse {
    @SerializedName("success")
    var success: Int? = null

    @SerializedName("response_message")
    var responseMessage: String? = null
}
