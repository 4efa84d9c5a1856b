package app.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of search-product-keyword: the matching products or suppliers in data.
 */
class KeywordSearchResponse {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: List<Any>? = null
}
