/*
 * Envelope for an events call whose data key is a JSON array, mapped to a plain EventData array
 * rather than a list. status is read as an Integer.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class EventResponse {

    /**
     * Stores the array reference it is given, so a missing key yields null rather than an empty
     * array.
     */
    @SerializedName("data")
    private EventData[] data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    public final EventData[] getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setData(EventData[] data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
}
