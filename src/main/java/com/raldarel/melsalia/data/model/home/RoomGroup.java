/*
 * Groups one main room, read from main_room as a RoomInfo, with its sub_rooms list of SubRoom
 * entries. Both are null when their keys are missing from the JSON.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class RoomGroup {

    @SerializedName("main_room")
    private RoomInfo main_room;

    @SerializedName("sub_rooms")
    private ArrayList<SubRoom> sub_rooms;

    public final RoomInfo getMain_room() {
        return this.main_room;
    }

    public final ArrayList<SubRoom> getSub_rooms() {
        return this.sub_rooms;
    }

    public final void setMain_room(RoomInfo main_room) {
        this.main_room = main_room;
    }

    public final void setSub_rooms(ArrayList<SubRoom> sub_rooms) {
        this.sub_rooms = sub_rooms;
    }
}
