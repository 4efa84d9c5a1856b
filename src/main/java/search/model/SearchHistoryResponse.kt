/*
 * Wraps a search history response: status code, message and the nested SearchData.
 */
package search.model

import com.google.gson.annotations.SerializedName

data class SearchHistoryResponse (
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: SearchData? = null
)
