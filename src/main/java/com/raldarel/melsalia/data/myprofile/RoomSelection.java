/*
 * Holds one room choice under the same quantity, room_id and room_dropdown_id keys that Room uses.
 * Here quantity and room id are strings rather than ints.
 */
package com.raldarel.melsalia.data.myprofile;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

@Keep
public final class RoomSelection {

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("room_id")
    private String roomId;

    /**
     * Starts as an empty string, so it is non-null until a caller stores null. Quantity and roomId
     * start null.
     */
    @SerializedName("room_dropdown_id")
    private String roomDropdownId = "";

    public final String getQuantity() {
        return this.quantity;
    }

    public final String getRoomDropdownId() {
        return this.roomDropdownId;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public final void setRoomDropdownId(String roomDropdownId) {
        this.roomDropdownId = roomDropdownId;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
