/*
 * Maps a small content block of title, description, image and two colours from JSON through Gson's
 * @SerializedName keys, with getters and setters passing values straight through. Fields start
 * null, so a block lacking a key yields null from its getter.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class BannerContent {
   /**
    * bg_color and text_color are raw strings; nothing here parses or validates them as colours.
    */
   @SerializedName("bg_color")
   private String bg_color;
   @SerializedName("description")
   private String description;
   @SerializedName("image")
   private String image;
   @SerializedName("text_color")
   private String text_color;
   @SerializedName("title")
   private String title;

   public final String getBg_color() {
      return this.bg_color;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getImage() {
      return this.image;
   }

   public final String getText_color() {
      return this.text_color;
   }

   public final String getTitle() {
      return this.title;
   }

   public final void setBg_color(String bg_color) {
      this.bg_color = bg_color;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final void setImage(String image) {
      this.image = image;
   }

   public final void setText_color(String text_color) {
      this.text_color = text_color;
   }

   public final void setTitle(String title) {
      this.title = title;
   }
}
