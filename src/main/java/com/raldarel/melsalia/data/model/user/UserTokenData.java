/*
 * Pairs a token with the UserAccount under "user", in the same way as AuthTokenData.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class UserTokenData {
    @SerializedName("token")
    private String token;
    public final String getToken() {
        return this.token;
    }

    /**
     * Mapped to the "user" key. It is null when the reply has no account object.
     */
    @SerializedName("user")
    private UserAccount userResponse;


    public final UserAccount getUserResponse() {
        return this.userResponse;
    }

    public final void setToken(String str) {
        this.token = str;
    }

    public final void setUserResponse(UserAccount userAccount) {
        this.userResponse = userAccount;
    }
}
