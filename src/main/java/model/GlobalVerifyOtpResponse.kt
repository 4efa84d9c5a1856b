package model

import com.google.gson.annotations.SerializedName as b

/**
 * Each property's annotation repeats its name as a string, so renaming a property leaves that
 * string unchanged.
 */
data class GlobalVerifyOtpResponse(
    @field:b("message") val message: String,
    @field:b("status") val status: String,
    @field:b("data") val data: ForgotPasswordFragment
)
