/*
 * Envelope for the main-class call: data holds a ClassListData with the main class info and its
 * categories. message and status are strings, and each is null when missing.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class MainClassResponse {

    @SerializedName("data")
    private ClassListData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final ClassListData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(ClassListData data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
