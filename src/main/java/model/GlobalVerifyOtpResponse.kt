/*
 * Gson model for an OTP verification reply, mapping the JSON keys message, status and data onto
 * fields.
 */
package model

import com.google.gson.annotations.SerializedName

data class GlobalVerifyOtpResponse(
    @field:SerializedName("message") val message: String,
    @field:SerializedName("status") val status: String,
    @field:SerializedName("data") val data: ForgotPasswordFragment
)
