/*
 * Carries the answer to an account-existence check as four strings read by Gson: status, message,
 * error and the signup step. None has a default, so a missing key yields null.
 */
package com.raldarel.melsalia.data.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for checking account exists or not
 */
@Keep
public final class CheckAccountRes {

    @SerializedName("message")
    private String message;

    @SerializedName("error")
    private String error;

    /**
     * CreateAccountRes reads the same signup_step key but names its field signup_step rather than
     * signupStep.
     */
    @SerializedName("signup_step")
    private String signupStep;

    @SerializedName("status")
    private String status;

    public final String getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getSignupStep() {
        return this.signupStep;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setSignupStep(String signupStep) {
        this.signupStep = signupStep;
    }

    public final void setStatus(String status) {
        this.status = status;
    }


}
