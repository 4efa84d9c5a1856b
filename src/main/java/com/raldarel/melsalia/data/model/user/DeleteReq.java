/*
 * Forms an account-deletion request body with a mobile number and a reason under the mobile and
 * reason keys. Both start null, and Gson's default output omits a null field.
 */
package com.raldarel.melsalia.data.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for delete user account
 */
@Keep
public final class DeleteReq {

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("reason")
    private String reason;

    public final String getMobile() {
        return this.mobile;
    }

    public final String getReason() {
        return this.reason;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }


}
