/*
 * Has the same shape as CheckAccountRes: status, message, error and signup-step strings read by
 * Gson, each null when its key is absent.
 */
package com.raldarel.melsalia.data.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for creating account response
 */
@Keep
public final class CreateAccountRes {

    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

    /**
     * The field and its accessors keep the key's underscore form, getSignup_step and
     * setSignup_step, unlike the camelCase accessors in CheckAccountRes. Code that moves between
     * the two responses must use the right name.
     */
    @SerializedName("signup_step")
    private String signup_step;

    @SerializedName("status")
    private String status;

    public final String getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getSignup_step() {
        return this.signup_step;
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

    public final void setSignup_step(String signup_step) {
        this.signup_step = signup_step;
    }

    public final void setStatus(String status) {
        this.status = status;
    }


}
