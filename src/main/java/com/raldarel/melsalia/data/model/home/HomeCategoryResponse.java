/*
 * Envelope for the home category reply, holding status and message as strings and data as
 * HomeCategoryData, all filled by Gson from matching keys. Callers reach categories through
 * getData().getCategories(), checking each step for null because nothing here has a default.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class HomeCategoryResponse {
   @SerializedName("data")
   private HomeCategoryData data;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private String status;

   public final HomeCategoryData getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getStatus() {
      return this.status;
   }

   public final void setData(HomeCategoryData data) {
      this.data = data;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setStatus(String status) {
      this.status = status;
   }
}
