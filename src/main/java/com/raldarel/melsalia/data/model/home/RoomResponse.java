/*
 * Envelope for the room reply, with status and message strings and a RoomGroup under data. Gson
 * fills all three, and each is null when its key is absent, so data needs a null check before use.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class RoomResponse {
   @SerializedName("data")
   private RoomGroup data;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private String status;

   public final RoomGroup getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getStatus() {
      return this.status;
   }

   public final void setData(RoomGroup data) {
      this.data = data;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setStatus(String status) {
      this.status = status;
   }
}
