/*
 * Envelope for the state list reply, carrying StateListData and a message.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class StateListResponse {
   @SerializedName("data")
   private StateListData data;
   @SerializedName("message")
   private String message;
   /**
    * Unlike the String status in most envelopes here, status is an Integer, so callers compare it
    * numerically and must handle null when the key is absent.
    */
   @SerializedName("status")
   private Integer status;

   public final StateListData getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Integer getStatus() {
      return this.status;
   }

   public final void setData(StateListData data) {
      this.data = data;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setStatus(Integer status) {
      this.status = status;
   }
}
