/*
 * Wraps the rooms array of a RoomListResponse. The JSON key is rooms although the field and
 * accessors say catRoomsList, and the list is null when the key is absent.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class RoomListData {

    @SerializedName("rooms")
    private ArrayList<RoomItem> catRoomsList;

    public final ArrayList<RoomItem> getCatRoomsList() {
        return this.catRoomsList;
    }

    public final void setCatRoomsList(ArrayList<RoomItem> catRoomsList) {
        this.catRoomsList = catRoomsList;
    }
}
