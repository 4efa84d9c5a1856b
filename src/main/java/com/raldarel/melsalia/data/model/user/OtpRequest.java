/*
 * Request body that pairs an entered OTP with the email or mobile number it was sent to.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class OtpRequest {
    @SerializedName("otp")
    private String otp;
    public final String getOtp() {
        return this.otp;
    }

    /**
     * A single "user_email_mobile" key holds either an email or a mobile number, and nothing here
     * tells the two apart.
     */
    @SerializedName("user_email_mobile")
    private String userEmailMobile;


    public final String getUserEmailMobile() {
        return this.userEmailMobile;
    }

    public final void setOtp(String str) {
        this.otp = str;
    }

    public final void setUserEmailMobile(String str) {
        this.userEmailMobile = str;
    }
}
