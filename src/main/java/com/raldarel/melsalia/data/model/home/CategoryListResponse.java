/*
 * Wraps a category list reply whose data array is typed only as Object. Gson therefore turns each
 * element into generic maps, lists, strings, numbers or booleans rather than Category instances.
 */
package com.raldarel.melsalia.data.model.home;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class CategoryListResponse {
   @SerializedName("data")
   private ArrayList<Object> data;
   @SerializedName("message")
   private String message;
   @SerializedName("status")
   private String status;

   public final ArrayList<Object> getData() {
      return this.data;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getStatus() {
      return this.status;
   }

   public final void setData(ArrayList<Object> data) {
      this.data = data;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setStatus(String status) {
      this.status = status;
   }
}
