/*
 * Envelope for the rooms call: data holds a RoomsPayload with the header and main rooms. message
 * and status are strings, null when the server omits them.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class RoomsResponse {

    @SerializedName("data")
    private RoomsPayload data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final RoomsPayload getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(RoomsPayload data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
