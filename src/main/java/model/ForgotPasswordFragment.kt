package model

import com.google.gson.annotations.SerializedName
import com.raldarel.melsalia.data.model.user.UserAccount

/**
 * The data of a verified OTP (global-verify-buyer-otp, global-update-buyer-user): the session
 * token and the user, under the same keys as the other login replies.
 */
class ForgotPasswordFragment {
    @SerializedName("token")
    var token: String? = null

    @SerializedName("user")
    var userModel: UserAccount? = null
}
