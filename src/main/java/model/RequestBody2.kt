package model

import com.google.gson.annotations.SerializedName

/**
 * Body of update-buyer-user-details-v2 when the email step is skipped: it records the step and
 * marks sign-up complete. The step keys follow the user record's own names.
 */
class RequestBody2 {
    @SerializedName("sigup_process_completed")
    var signupProcessCompleted: String? = null

    @SerializedName("current_signup_step")
    var currentSignupStep: Int? = null

    @SerializedName("mobile")
    var mobile: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("is_email_skipped")
    var emailSkipped: String? = null
}
