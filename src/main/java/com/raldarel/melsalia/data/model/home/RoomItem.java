/*
 * One room entry from the rooms list of RoomListData, with an id, a name and a selection flag.
 * room_name defaults to an empty string and pk_room_id to null.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class RoomItem {

    @SerializedName("pk_room_id")
    private Integer pk_room_id;

    @SerializedName("is_selected")
    private Boolean is_selected = Boolean.FALSE;

    @SerializedName("room_name")
    private String room_name = "";

    public final Integer getPk_room_id() {
        return this.pk_room_id;
    }

    public final String getRoom_name() {
        return this.room_name;
    }

    /**
     * Returns the boxed flag, which is Boolean.FALSE unless set_selected or the JSON key
     * is_selected supplied another value.
     */
    public final Boolean is_selected() {
        return this.is_selected;
    }

    public final void setPk_room_id(Integer pk_room_id) {
        this.pk_room_id = pk_room_id;
    }

    public final void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public final void set_selected(Boolean is_selected) {
        this.is_selected = is_selected;
    }
}
