/*
 * Payload carrying a token string and the account object returned with it. It is reached through
 * the "data" key of AuthResponse.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class AuthTokenData {

    @SerializedName("token")
    private String token;

    /**
     * The JSON key is "user" even though the field and accessors say userResponseData. Renaming
     * the field is safe, but changing the annotation breaks parsing.
     */
    @SerializedName("user")
    private UserAccount userResponseData;


    public final String getToken() {
        return this.token;
    }

    public final UserAccount getUserResponseData() {
        return this.userResponseData;
    }


    public final void setToken(String str) {
        this.token = str;
    }

    public final void setUserResponseData(UserAccount authUserData) {
        this.userResponseData = authUserData;
    }
}
