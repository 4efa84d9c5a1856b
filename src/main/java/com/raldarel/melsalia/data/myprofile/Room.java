/*
 * Read-only Gson model for one room row, with no setters: a room id, room name and dropdown id
 * that are final, plus a quantity and a dropdown name.
 */
package com.raldarel.melsalia.data.myprofile;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

@Keep
public final class Room {

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("room_id")
    private final int roomId;

    @SerializedName("room_name")
    private final String roomName;

    @SerializedName("room_dropdown_id")
    private final String roomDropdownId;

    @SerializedName("room_dropdown_name")
    private String roomDropdownName;

    /**
     * Gives the final fields -1 and empty strings, which the getters return for keys the JSON
     * lacks. Quantity then reads 0 and roomDropdownName reads null.
     */
    public Room() {
        this.roomId = -1;
        this.roomDropdownId = "";
        this.roomName = "";
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final String getRoomDropdownId() {
        return this.roomDropdownId;
    }

    public final String getRoomDropdownName() {
        return this.roomDropdownName;
    }

    public final int getRoomId() {
        return this.roomId;
    }

    public final String getRoomName() {
        return this.roomName;
    }
}
