/*
 * Holds the integer status and message of a plain reply, both bound to same-named JSON keys, with
 * a getter and setter each.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class StatusMessageModel {


    @SerializedName("status")
    private Integer status;


    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
}
