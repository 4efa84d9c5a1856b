/*
 * Envelope for the home product reply, pairing HomeProductData with message, status and a
 * total_count read into totalCount.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class HomeProductResponse {
   @SerializedName("data")
   private HomeProductData data;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private String status;
   /**
    * totalCount is an Integer, not an int, so it stays null when the key is absent; callers that
    * unbox it must check for null first.
    */
   @SerializedName("total_count")
   private Integer totalCount;

   public final HomeProductData getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getStatus() {
      return this.status;
   }

   public final Integer getTotalCount() {
      return this.totalCount;
   }

   public final void setData(HomeProductData data) {
      this.data = data;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setStatus(String status) {
      this.status = status;
   }

   public final void setTotalCount(Integer totalCount) {
      this.totalCount = totalCount;
   }
}
