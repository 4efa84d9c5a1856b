package app.model

import com.google.gson.annotations.SerializedName

class DeviceInfo {

    /**
     * Fixed as "android" and still serialized by Gson with the other fields.
     */
    @SerializedName("device_type")
    val deviceType: String = "android"

    @SerializedName("app_version_code")
    var appVersionCode: Int = 0

    @SerializedName("device_os_version_number")
    var deviceOsVersionNumber: Int = 0

    // Settings.Secure.getString can answer null (no ANDROID_ID set), so the field takes null.
    @SerializedName("device_id")
    var deviceId: String? = ""
}
