/*
 * Describes one sub room with an id, a name, a description and two image strings, all read by Gson
 * from the annotated keys.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class SubRoom {
   /**
    * Every field starts as "", so a sub room lacking any of these keys returns an empty string
    * rather than null; the id is also a String and is compared as text.
    */
   @SerializedName("pk_sub_id")
   private String pk_sub_id = "";
   @SerializedName("sub_room")
   private String sub_room = "";
   @SerializedName("description")
   private String description = "";
   @SerializedName("image")
   private String image = "";
   /**
    * originalImage maps to original_image and sits beside image; nothing here derives one from the
    * other.
    */
   @SerializedName("original_image")
   private String originalImage = "";

   public final String getDescription() {
      return this.description;
   }

   public final String getImage() {
      return this.image;
   }

   public final String getOriginalImage() {
      return this.originalImage;
   }

   public final String getPk_sub_id() {
      return this.pk_sub_id;
   }

   public final String getSub_room() {
      return this.sub_room;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final void setImage(String image) {
      this.image = image;
   }

   public final void setOriginalImage(String originalImage) {
      this.originalImage = originalImage;
   }

   public final void setPk_sub_id(String pk_sub_id) {
      this.pk_sub_id = pk_sub_id;
   }

   public final void setSub_room(String sub_room) {
      this.sub_room = sub_room;
   }
}
