/*
 * Holds a page of CompanyConnection records with a status, a message read from the
 * "response_message" JSON key, and total and filtered record counts, and exposes three of those
 * fields again through extra getters.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ConnectsTypeResponse(
    val status: Int,
    @SerializedName("response_message")
    val responseMessage: String,
    val data: List<CompanyConnection>,
    val recordsTotal: Long,
    val recordsFiltered: Long
) {
    override fun toString(): String {
        return "ConnectsTypeRes(status=$status, responseMessage=$responseMessage, data=$data, recordsTotal=$recordsTotal, recordsFiltered=$recordsFiltered)"
    }

    // The fields in the getter form the connects list's response handler (app.feedback kind 15)
    // calls.
    @JvmName("statusOf")
    fun getStatus(): Int = status
    /**
     * Each extra getter carries a JvmName ending in Of because the property already owns a getter
     * with the same JVM signature, and the two would otherwise clash.
     */
    @JvmName("responseMessageOf")
    fun getResponseMessage(): String = responseMessage
    @JvmName("dataOf")
    fun getData(): List<CompanyConnection> = data
}
