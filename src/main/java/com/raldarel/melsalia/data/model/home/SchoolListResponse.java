/*
 * Envelope for the school list reply, with status and message strings and SchoolListData under
 * data. Gson fills each from its key. Reaching the schools takes getData().getSchools(), with a
 * null check at each step, since no field has a default.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class SchoolListResponse {
   @SerializedName("data")
   private SchoolListData data;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private String status;

   public final SchoolListData getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getStatus() {
      return this.status;
   }

   public final void setData(SchoolListData data) {
      this.data = data;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setStatus(String status) {
      this.status = status;
   }
}
