/*
 * Gson fills these nullable fields from the reply's status, message and data keys; absent keys
 * stay null.
 */
package app.connect.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of company-connection-list.
 */
class ConnectionListResponse {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: List<Any>? = null
}
