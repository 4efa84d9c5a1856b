package com.raldarel.melsalia.data.model.user;

public final class UserEmail {
    /**
     * The field userEmail uses the key email. It starts as an empty string, not null.
     */
    @v7.b("email")
    private String userEmail = "";
    public final String getUserEmail() {
        return this.userEmail;
    }

    public final void setUserEmail(String str) {
        this.userEmail = str;
    }
}
