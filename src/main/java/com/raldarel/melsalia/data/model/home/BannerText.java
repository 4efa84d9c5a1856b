/*
 * Holds a banner image with overlay text and the text's colour as three plain strings. Unlike the
 * other models here it has no @SerializedName annotations, so any Gson mapping uses the Java field
 * names, such as banner_text, as keys.
 */
package com.raldarel.melsalia.data.model.home;

public final class BannerText {
   private String banner_image;
   private String banner_text;
   private String banner_text_color;

   public final String getBanner_image() {
      return this.banner_image;
   }

   public final String getBanner_text() {
      return this.banner_text;
   }

   public final String getBanner_text_color() {
      return this.banner_text_color;
   }

   public final void setBanner_image(String banner_image) {
      this.banner_image = banner_image;
   }

   public final void setBanner_text(String banner_text) {
      this.banner_text = banner_text;
   }

   public final void setBanner_text_color(String banner_text_color) {
      this.banner_text_color = banner_text_color;
   }
}
