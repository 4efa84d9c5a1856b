package com.raldarel.melsalia.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The outcome of an OTP check in the sign-up flow, as SignupNewDesignActivity reads it: only a
 * true isSuccess moves on to the home screen.
 */
public final class VerifyOtpResponse {
    @SerializedName("isSuccess")
    private boolean isSuccess;

    @SerializedName("message")
    private String message;

    public final boolean getIsSuccess() {
        return this.isSuccess;
    }

    public final void setIsSuccess(boolean value) {
        this.isSuccess = value;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String str) {
        this.message = str;
    }
}
