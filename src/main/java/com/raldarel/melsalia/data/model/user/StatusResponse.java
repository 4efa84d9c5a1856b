/*
 * Generic reply with only a message and an Integer status, for calls whose outcome is just a
 * status.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {
    @SerializedName("message")
    private String message;
    public final String getMessage() {
        return this.message;
    }

    /**
     * Boxed, so it is null rather than 0 when "status" is absent.
     */
    @SerializedName("status")
    private Integer status;

    public final Integer getStatus() {
        return this.status;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
