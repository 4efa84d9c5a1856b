/*
 * Forms a request body that pairs a mobile number with an OTP under the mobile and otp keys. Both
 * are null until their setters run, and Gson leaves null fields out of the JSON by default.
 */
package com.raldarel.melsalia.data.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class CreateAccountReq {

    /**
     * Account mobile no for creation
     */
    @SerializedName("mobile")
    private String mobile;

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

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }


}
