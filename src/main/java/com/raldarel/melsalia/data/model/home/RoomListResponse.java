/*
 * Envelope for the room-list call: data holds a RoomListData with its RoomItem list. message and
 * status are read as strings, and each is null when its key is missing.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class RoomListResponse {

    @SerializedName("data")
    private RoomListData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final RoomListData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(RoomListData data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
