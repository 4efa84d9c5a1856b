/*
 * Forms a password-reset request body with the mobile number, the password and the OTP, each under
 * its own key and null until set.
 */
package com.raldarel.melsalia.data.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ForgotPasswordReq {

    /**
     * Account mobile no
     */
    @SerializedName("mobile")
    private String mobile;

    /**
     * Account password
     */
    @SerializedName("password")
    private String password;

    /**
     * OTP data
     */
    @SerializedName("otp")
    private String otp;

    public final String getMobile() {
        return this.mobile;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final String getPassword() {
        return this.password;
    }

    /**
     * The setters store values exactly as passed, with no trimming or format checks, so any check
     * on the number, OTP or password has to happen before they are set.
     */
    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final void setPassword(String password) {
        this.password = password;
    }


}
