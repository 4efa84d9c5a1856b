/*
 * Wraps a single email address under the JSON key "email".
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class UserEmail {
    /**
     * Empty by default, so a body without "email" gives "" rather than null.
     */
    @SerializedName("email")
    private String userEmail = "";
    public final String getUserEmail() {
        return this.userEmail;
    }

    public final void setUserEmail(String str) {
        this.userEmail = str;
    }
}
