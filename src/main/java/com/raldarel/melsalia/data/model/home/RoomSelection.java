/*
 * Holds a main room and a room id as strings, keyed main_room and room_id.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class RoomSelection {
   /**
    * Both fields start as "1", so a new instance, or one read from JSON lacking these keys,
    * reports "1" until a setter changes it.
    */
   @SerializedName("main_room")
   private String main_room = "1";
   @SerializedName("room_id")
   private String room_id = "1";

   public final String getMain_room() {
      return this.main_room;
   }

   public final String getRoom_id() {
      return this.room_id;
   }

   public final void setMain_room(String main_room) {
      this.main_room = main_room;
   }

   public final void setRoom_id(String room_id) {
      this.room_id = room_id;
   }
}
