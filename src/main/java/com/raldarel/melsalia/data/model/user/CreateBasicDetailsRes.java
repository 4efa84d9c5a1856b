/*
 * Answers a request to save basic profile details with only status, message and error strings.
 * Unlike the account responses, it carries no signup step. Every field is null until Gson or a
 * setter fills it.
 */
package com.raldarel.melsalia.data.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for basic details setup status response
 */
@Keep
public final class CreateBasicDetailsRes {

    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final String getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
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

    public final void setStatus(String status) {
        this.status = status;
    }


}
