package search.model

import com.google.gson.annotations.SerializedName as b

/**
 * Every field defaults to null, so the object can be built with no arguments.
 */
data class SearchHistoryResponse (
    @b("status")
    var status: Int? = null,
    @b("message")
    var message: String? = null,
    @b("data")
    var data: SearchData? = null
)
