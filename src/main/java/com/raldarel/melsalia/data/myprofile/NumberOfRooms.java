/*
 * Gson model for one room entry: an Integer id, a name, an Integer flag and its own nested list of
 * IdNameSelected options. MyProfileDropDowns collects these under number_of_rooms.
 */
package com.raldarel.melsalia.data.myprofile;

import androidx.annotation.Keep;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public final class NumberOfRooms {

    /**
     * Kept as an Integer, not a boolean, so it is null when absent, and unboxing it then throws a
     * NullPointerException.
     */
    @SerializedName("is_dropdown")
    private Integer isDropdown;

    @SerializedName("pk_id")
    private Integer pkId;

    @SerializedName("room_name")
    private String roomName;

    /**
     * No default is set, so unlike the lists in MyProfileDropDowns this is null when the key is
     * missing.
     */
    @SerializedName("rooms_dropdowns")
    private List<IdNameSelected> roomsDropdowns;

    public final Integer getPkId() {
        return this.pkId;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final List<IdNameSelected> getRoomsDropdowns() {
        return this.roomsDropdowns;
    }

    public final Integer isDropdown() {
        return this.isDropdown;
    }

    public final void setDropdown(Integer isDropdown) {
        this.isDropdown = isDropdown;
    }

    public final void setPkId(Integer pkId) {
        this.pkId = pkId;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public final void setRoomsDropdowns(List<IdNameSelected> roomsDropdowns) {
        this.roomsDropdowns = roomsDropdowns;
    }
}
