/*
 * Describes one room from the main_rooms list of RoomsPayload or the main_room of a RoomGroup: its
 * id, name, description and a selection flag.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class RoomInfo {

    @SerializedName("pk_room_id")
    private Integer pkRoomId;

    @SerializedName("room_name")
    private String roomName = "";

    @SerializedName("description")
    private String description = "";

    /**
     * Starts as Boolean.FALSE, so a room without is_selected reads as unselected. setSelected
     * takes a boxed value and can store null, which isSelected then returns as it is.
     */
    @SerializedName("is_selected")
    private Boolean isSelected = Boolean.FALSE;

    public final String getDescription() {
        return this.description;
    }

    public final Integer getPkRoomId() {
        return this.pkRoomId;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setPkRoomId(Integer pkRoomId) {
        this.pkRoomId = pkRoomId;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public final void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
