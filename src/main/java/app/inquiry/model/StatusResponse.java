/*
 * Bare envelope holding only a string status and message; Gson ignores any other keys in the reply
 * by default.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}
