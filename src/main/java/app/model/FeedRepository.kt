package app.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of db-defined-dropdowns: the server's dropdown lists in data.
 */
class FeedRepository {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: Any? = null
}
