/*
 * Deletion request record parsed by Gson, with its reasons and review status. Every field defaults
 * to null, and only status can be reassigned.
 */
package com.raldarel.melsalia.data.model.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteRequest(
    @SerializedName("pk_id")
    val pkId: Int? = null,

    @SerializedName("fk_user_id")
    val fkUserId: Int? = null,

    @SerializedName("reason")
    val reason: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("reject_reason")
    val rejectReason: String? = null
){
    override fun toString(): String {
        return "DeleteRequest(pkId=$pkId, fkUserId=$fkUserId, reason=$reason, createdAt=$createdAt, updatedAt=$updatedAt, status=$status, rejectReason=$rejectReason)"
    }

    /** The request's status ("Pending" while it waits), as the sign-in screen reads it. */
    @JvmName("statusValue")
    fun getStatus(): String? = status
}
