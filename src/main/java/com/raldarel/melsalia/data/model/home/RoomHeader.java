/*
 * Title and subtitle for the info block of RoomsPayload.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class RoomHeader {

    /**
     * sub_title has no default and may be null, while title starts as an empty string.
     */
    @SerializedName("sub_title")
    private String sub_title;

    @SerializedName("title")
    private String title = "";

    public final String getSub_title() {
        return this.sub_title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
