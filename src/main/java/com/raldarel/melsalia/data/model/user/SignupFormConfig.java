/*
 * Server-driven texts, icons and flags used to build the signup form, together with the list of
 * social login options. Most string fields default to empty text, and two school fields default to
 * fixed wording. A default lasts only while the matching key is missing from the JSON.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class SignupFormConfig {
    /**
     * Starts as "" rather than null, so a reply without this key yields empty text.
     */
    @SerializedName("email_hint")
    private String emailHint = "";
    public final String getEmailHint() {
        return this.emailHint;
    }

    @SerializedName("email_icon")
    private String emailIcon = "";

    public final String getEmailIcon() {
        return this.emailIcon;
    }

    @SerializedName("email_label")
    private String emailLabel = "";

    public final String getEmailLabel() {
        return this.emailLabel;
    }

    /**
     * Defaults to Boolean.TRUE when the key is absent. Being a boxed Boolean, an explicit JSON
     * null leaves it null, and unboxing null throws.
     */
    @SerializedName("email_skip")
    private Boolean emailSkip = Boolean.TRUE;

    public final Boolean getEmailSkip() {
        return this.emailSkip;
    }

    @SerializedName("name_desc")
    private String nameDesc = "";

    public final String getNameDesc() {
        return this.nameDesc;
    }

    @SerializedName("name_label")
    private String nameLabel = "";

    public final String getNameLabel() {
        return this.nameLabel;
    }

    /**
     * Gson reads either "pinocde_label" or the alternate "pincode_label", and if both appear, the
     * one read last wins. When writing, Gson always uses "pinocde_label".
     */
    @SerializedName(value = "pinocde_label", alternate = {"pincode_label"})
    private String pincodeLabel = "";

    public final String getPincodeLabel() {
        return this.pincodeLabel;
    }

    /**
     * One of the two fields with fixed fallback wording instead of empty text, shown when the
     * server omits "school_name_desc".
     */
    @SerializedName("school_name_desc")
    private String schoolNameDesc = "Please enter you School Name";

    public final String getSchoolNameDesc() {
        return this.schoolNameDesc;
    }

    @SerializedName("school_name_icon")
    private String schoolNameIcon = "";

    public final String getSchoolNameIcon() {
        return this.schoolNameIcon;
    }

    @SerializedName("school_name_label")
    private String schoolNameLabel = "Name of your School?";

    public final String getSchoolNameLabel() {
        return this.schoolNameLabel;
    }

    @SerializedName("signup_icon")
    private String signupIcon = "";

    public final String getSignupIcon() {
        return this.signupIcon;
    }

    /**
     * Has no initializer, so it is null, not empty, when "social_login" is missing.
     */
    @SerializedName("social_login")
    private ArrayList<SocialLoginOption> socialLoginsList;


    public final ArrayList<SocialLoginOption> getSocialLoginsList() {
        return this.socialLoginsList;
    }

    @SerializedName("verify_otp_icon")
    private String verifyOtpIcon = "";

    public final String getVerifyOtpIcon() {
        return this.verifyOtpIcon;
    }

    /**
     * The setters store their argument as is, so passing null removes the default for that field.
     */
    public final void setEmailHint(String str) {
        this.emailHint = str;
    }

    public final void setEmailIcon(String str) {
        this.emailIcon = str;
    }

    public final void setEmailLabel(String str) {
        this.emailLabel = str;
    }

    public final void setEmailSkip(Boolean bool) {
        this.emailSkip = bool;
    }

    public final void setNameDesc(String str) {
        this.nameDesc = str;
    }

    public final void setNameLabel(String str) {
        this.nameLabel = str;
    }

    public final void setPincodeLabel(String str) {
        this.pincodeLabel = str;
    }

    public final void setSchoolNameDesc(String str) {
        this.schoolNameDesc = str;
    }

    public final void setSchoolNameIcon(String str) {
        this.schoolNameIcon = str;
    }

    public final void setSchoolNameLabel(String str) {
        this.schoolNameLabel = str;
    }

    public final void setSignupIcon(String str) {
        this.signupIcon = str;
    }

    public final void setSocialLoginsList(ArrayList<SocialLoginOption> arrayList) {
        this.socialLoginsList = arrayList;
    }

    public final void setVerifyOtpIcon(String str) {
        this.verifyOtpIcon = str;
    }
}
