/*
 * Describes one category with an Integer id, a name and an image, read by Gson through the
 * annotated keys.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class Category {
   @SerializedName("category_id")
   private Integer category_id;
   /**
    * Name and image start as empty strings, so a category missing those keys returns "" instead of
    * null; category_id has no default and stays null.
    */
   @SerializedName("category_name")
   private String category_name = "";
   @SerializedName("image")
   private String image = "";

   public final Integer getCategory_id() {
      return this.category_id;
   }

   public final String getCategory_name() {
      return this.category_name;
   }

   public final String getImage() {
      return this.image;
   }

   public final void setCategory_id(Integer category_id) {
      this.category_id = category_id;
   }

   public final void setCategory_name(String category_name) {
      this.category_name = category_name;
   }

   public final void setImage(String image) {
      this.image = image;
   }
}
