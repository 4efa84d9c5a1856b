/*
 * Reply parsed by Gson after an OTP is sent, holding only a string message and a string status.
 */
package com.raldarel.melsalia.data.model.user

import com.google.gson.annotations.SerializedName

data class GlobalSendOtpResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,

    ){
    /**
     * Matches the default data class text.
     */
    override fun toString(): String {
        return "GlobalSendOtpResponse(message=$message, status=$status)"
    }
}
