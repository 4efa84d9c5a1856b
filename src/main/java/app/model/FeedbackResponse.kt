/*
 * Paged feedback result whose fields are all nullable with null defaults, so a payload that lacks
 * any key still has a value for every field.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class FeedbackResponse(
    val status: Int? = null,
    @SerializedName("response_message")
    val responseMessage: String? = null,
    val data: ArrayList<FeedbackData>? = null,
    val recordsTotal: Long? = null,
    val recordsFiltered: Long? = null
) {
    /**
     * Each call builds a new Gson instance, and fromJson below reverses this, mapping
     * responseMessage to the response_message key.
     */
    public fun toJson() = com.google.gson.Gson().toJson(this)

    override fun toString(): String =
        "FeedbackRes(status=$status, responseMessage=$responseMessage, data=$data, recordsTotal=$recordsTotal, recordsFiltered=$recordsFiltered)"

    companion object {
        fun fromJson(json: String): FeedbackResponse = com.google.gson.Gson().fromJson(json, FeedbackResponse::class.java)
    }
}
