/*
 * Mutable login body serialized by Gson; any field a caller leaves unset keeps its default.
 */
package com.raldarel.melsalia.data.model.user

import com.google.gson.annotations.SerializedName

class LoginRequest {
    @SerializedName("firebase_token")
    var firebaseToken: String? = null

    @SerializedName("mob_email")
    var mobEmail: String? = null

    /**
     * Stays the literal "emulater" until a caller sets a device token.
     */
    @SerializedName("device_token")
    var deviceToken: String? = "emulater"

    @SerializedName("device_type")
    var deviceType: String? = "1"

    /**
     * It is never null, so Gson always writes this field, as an empty string when unset.
     */
    @SerializedName("login_type")
    var loginType: String = ""
}
