/*
 * Password-change request body. It holds the current password, the new password and its
 * confirmation, an email token, and contact fields, each mapped to its own JSON key.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class PasswordChangeRequest {
    /**
     * Sent as "mob_user_password_confirmation". No check in this class ties it to the password
     * field, so any match must be enforced elsewhere.
     */
    @SerializedName("mob_user_password_confirmation")
    private String confirmPassword;

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    @SerializedName("mob_user_current_password")
    private String currentPassword;

    public final String getCurrentPassword() {
        return this.currentPassword;
    }

    /**
     * The field name keeps the spelling emailTocken, while the key is "mob_user_email_token". Only
     * the key matters for the JSON.
     */
    @SerializedName("mob_user_email_token")
    private String emailTocken;

    public final String getEmailTocken() {
        return this.emailTocken;
    }

    /**
     * Email goes under "mob_email" and the phone number under the separate "mobile" key. Unset
     * fields are null and, with Gson's default settings, are left out of the serialized body.
     */
    @SerializedName("mob_email")
    private String mobEmail;

    public final String getMobEmail() {
        return this.mobEmail;
    }

    @SerializedName("mobile")
    private String mobile;

    public final String getMobile() {
        return this.mobile;
    }

    @SerializedName("mob_user_password")
    private String password;

    public final String getPassword() {
        return this.password;
    }

    public final void setConfirmPassword(String str) {
        this.confirmPassword = str;
    }

    public final void setCurrentPassword(String str) {
        this.currentPassword = str;
    }

    public final void setEmailTocken(String str) {
        this.emailTocken = str;
    }

    public final void setMobEmail(String str) {
        this.mobEmail = str;
    }

    public final void setMobile(String str) {
        this.mobile = str;
    }

    public final void setPassword(String str) {
        this.password = str;
    }
}
