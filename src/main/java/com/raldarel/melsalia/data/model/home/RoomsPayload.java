/*
 * Payload of a RoomsResponse: a RoomHeader from the info key and the main_rooms list of RoomInfo
 * entries. Both are null when their keys are absent.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class RoomsPayload {

    @SerializedName("info")
    private RoomHeader info;

    @SerializedName("main_rooms")
    private ArrayList<RoomInfo> main_rooms;

    public final RoomHeader getInfo() {
        return this.info;
    }

    public final ArrayList<RoomInfo> getMain_rooms() {
        return this.main_rooms;
    }

    public final void setInfo(RoomHeader info) {
        this.info = info;
    }

    public final void setMain_rooms(ArrayList<RoomInfo> main_rooms) {
        this.main_rooms = main_rooms;
    }
}
