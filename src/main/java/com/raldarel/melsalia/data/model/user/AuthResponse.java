/*
 * Envelope for an authentication reply: the token payload under "data", plus a message and a
 * numeric status. The caller reads the status and message and then takes the token and account
 * from the payload.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class AuthResponse {

    @SerializedName("data")
    private AuthTokenData data;

    @SerializedName("message")
    private String message;

    /**
     * An Integer rather than an int, so a missing "status" reads as null instead of 0. Unboxing it
     * for a comparison throws if it is null.
     */
    @SerializedName("status")
    private Integer status;

    public final AuthTokenData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setData(AuthTokenData authTokenData) {
        this.data = authTokenData;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
