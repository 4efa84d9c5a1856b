package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of social-login-v2 and global-verify-buyer-password. A status of 200 carries the session
 * token and the user in data.
 */
public final class LoginResponse {

    @SerializedName("status")
    private Integer status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private UserTokenData data;

    public final Integer getStatus() {
        return this.status;
    }

    public final String getMessage() {
        return this.message;
    }

    public final UserTokenData getData() {
        return this.data;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setData(UserTokenData data) {
        this.data = data;
    }
}
