/*
 * Wraps the banner reply: status and message as strings, plus data holding the BannerGroups lists.
 * Gson fills all three from the keys data, message and status, and an absent one remains null, so
 * data should be checked before its lists are read.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class BannerResponse {
   @SerializedName("data")
   private BannerGroups data;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private String status;

   public final BannerGroups getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getStatus() {
      return this.status;
   }

   public final void setData(BannerGroups data) {
      this.data = data;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setStatus(String status) {
      this.status = status;
   }
}
