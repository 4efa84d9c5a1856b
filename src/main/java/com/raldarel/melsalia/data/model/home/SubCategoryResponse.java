/*
 * Envelope for the sub-category reply, holding status and message beside three payloads. These are
 * a ManufactureSummary under data, a ProductManufacture under info, and a top-level list of
 * SubCategory entries under sub_categories.
 */
package com.raldarel.melsalia.data.model.home;

import category.SubCategory;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SubCategoryResponse {
   @SerializedName("data")
   private ManufactureSummary data;
   @SerializedName("info")
   private ProductManufacture info;
   @SerializedName("message")
   private String message;
   /**
    * status is an Integer here, unlike the String status of BannerResponse and similar envelopes.
    */
   @SerializedName("status")
   private Integer status;
   /**
    * The sub-category list sits next to data instead of inside it, so callers call
    * getSubCategories() on the response itself; it is null when the key is missing.
    */
   @SerializedName("sub_categories")
   private ArrayList<SubCategory> subCategories;

   public final ManufactureSummary getData() {
      return this.data;
   }

   public final ProductManufacture getInfo() {
      return this.info;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Integer getStatus() {
      return this.status;
   }

   public final ArrayList<SubCategory> getSubCategories() {
      return this.subCategories;
   }

   public final void setData(ManufactureSummary data) {
      this.data = data;
   }

   public final void setInfo(ProductManufacture info) {
      this.info = info;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setStatus(Integer status) {
      this.status = status;
   }

   public final void setSubCategories(ArrayList<SubCategory> subCategories) {
      this.subCategories = subCategories;
   }
}
