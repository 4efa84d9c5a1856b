/*
 * Reply parsed by Gson, with a string message and status and a data string that may be null.
 */
package com.raldarel.melsalia.data.model.user

import com.google.gson.annotations.SerializedName

data class CommonResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: String?,
){
    /**
     * Gives the same text as a data class's default toString.
     */
    override fun toString(): String {
        return "CommonResponse(message=$message, status=$status, data=$data)"
    }
}
