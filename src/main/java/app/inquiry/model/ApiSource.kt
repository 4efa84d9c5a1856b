package app.inquiry.model

import com.google.gson.annotations.SerializedName

/**
 * One attribute of a quote: a name and its value.
 */
class ApiSource {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("value")
    var value: String? = null
}
