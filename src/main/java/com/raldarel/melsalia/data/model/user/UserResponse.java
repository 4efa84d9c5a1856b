/*
 * Reply carrying one UserAccount along with a message and an Integer status.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class UserResponse {

    /**
     * Gson reads the account from either "user" or "data", and if both keys appear, the later one
     * in the JSON wins. When writing, Gson always uses "user".
     */
    @SerializedName(alternate = {"data"}, value = "user")
    private UserAccount data;
    public final UserAccount getData() {
        return this.data;
    }

    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    @SerializedName("status")
    private Integer status;

    public final Integer getStatus() {
        return this.status;
    }

    public final void setData(UserAccount userAccount) {
        this.data = userAccount;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
