/*
 * Holds one banner entry from a JSON payload. Gson fills each private field from the key named in
 * its @SerializedName annotation, and the getters and setters pass values through unchanged. Every
 * value is kept as a String, including ids, order, flags and colours, so any parsing or comparison
 * is left to the code that reads them. Instances sit in the five lists of BannerGroups, which in
 * turn sits under BannerResponse. No field has an initializer, so a key missing from the JSON
 * leaves its field null.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class Banner {
   /**
    * Background colour is stored exactly as received; nothing here checks its format.
    */
   @SerializedName("background_color")
   private String background_color;
   /**
    * The identifier is kept as text, so equality checks compare strings, not numbers.
    */
   @SerializedName("banner_id")
   private String banner_id;
   @SerializedName("banner_image")
   private String banner_image;
   /**
    * The ordering value is held as a String, and comparing these directly is lexical, which puts
    * "10" before "2"; numeric sorting needs a conversion first.
    */
   @SerializedName("banner_order")
   private String banner_order;
   /**
    * Status is passed through untouched, and this class never filters banners by it.
    */
   @SerializedName("banner_status")
   private String banner_status;
   /**
    * Each text element has its own colour field, such as banner_sub_title with
    * banner_sub_title_color, and the two are set independently.
    */
   @SerializedName("banner_sub_title")
   private String banner_sub_title;
   @SerializedName("banner_sub_title_color")
   private String banner_sub_title_color;
   @SerializedName("banner_title")
   private String banner_title;
   @SerializedName("banner_title_color")
   private String banner_title_color;
   @SerializedName("banner_type")
   private String banner_type;
   /**
    * Button styling fields go with have_button, but nothing here ties them together or checks that
    * a button exists.
    */
   @SerializedName("button_bg_color")
   private String button_bg_color;
   @SerializedName("button_border_color")
   private String button_border_color;
   @SerializedName("button_text")
   private String button_text;
   @SerializedName("button_text_color")
   private String button_text_color;
   /**
    * The flag is carried as a String rather than a boolean, so callers decide which text values
    * count as true.
    */
   @SerializedName("have_button")
   private String have_button;
   @SerializedName("have_link")
   private String have_link;
   /**
    * link_id and link_type go together with have_link; the class stores whatever arrives
    * regardless of the flag.
    */
   @SerializedName("link_id")
   private String link_id;
   @SerializedName("link_type")
   private String link_type;
   /**
    * The mobile image sits beside banner_image and thumbnail_image with no fallback between them,
    * so a null one stays null.
    */
   @SerializedName("mobile_banner_image")
   private String mobile_banner_image;
   @SerializedName("thumbnail_image")
   private String thumbnail_image;

   /**
    * Getters return the stored references directly, so any of them can be null when the JSON
    * lacked the key.
    */
   public final String getBackground_color() {
      return this.background_color;
   }

   public final String getBanner_id() {
      return this.banner_id;
   }

   public final String getBanner_image() {
      return this.banner_image;
   }

   public final String getBanner_order() {
      return this.banner_order;
   }

   public final String getBanner_status() {
      return this.banner_status;
   }

   public final String getBanner_sub_title() {
      return this.banner_sub_title;
   }

   public final String getBanner_sub_title_color() {
      return this.banner_sub_title_color;
   }

   public final String getBanner_title() {
      return this.banner_title;
   }

   public final String getBanner_title_color() {
      return this.banner_title_color;
   }

   public final String getBanner_type() {
      return this.banner_type;
   }

   public final String getButton_bg_color() {
      return this.button_bg_color;
   }

   public final String getButton_border_color() {
      return this.button_border_color;
   }

   public final String getButton_text() {
      return this.button_text;
   }

   public final String getButton_text_color() {
      return this.button_text_color;
   }

   public final String getHave_button() {
      return this.have_button;
   }

   public final String getHave_link() {
      return this.have_link;
   }

   public final String getLink_id() {
      return this.link_id;
   }

   public final String getLink_type() {
      return this.link_type;
   }

   public final String getMobile_banner_image() {
      return this.mobile_banner_image;
   }

   public final String getThumbnail_image() {
      return this.thumbnail_image;
   }

   /**
    * Setters overwrite a field without validation; Gson fills the fields reflectively rather than
    * through these methods.
    */
   public final void setBackground_color(String background_color) {
      this.background_color = background_color;
   }

   public final void setBanner_id(String banner_id) {
      this.banner_id = banner_id;
   }

   public final void setBanner_image(String banner_image) {
      this.banner_image = banner_image;
   }

   public final void setBanner_order(String banner_order) {
      this.banner_order = banner_order;
   }

   public final void setBanner_status(String banner_status) {
      this.banner_status = banner_status;
   }

   public final void setBanner_sub_title(String banner_sub_title) {
      this.banner_sub_title = banner_sub_title;
   }

   public final void setBanner_sub_title_color(String banner_sub_title_color) {
      this.banner_sub_title_color = banner_sub_title_color;
   }

   public final void setBanner_title(String banner_title) {
      this.banner_title = banner_title;
   }

   public final void setBanner_title_color(String banner_title_color) {
      this.banner_title_color = banner_title_color;
   }

   public final void setBanner_type(String banner_type) {
      this.banner_type = banner_type;
   }

   public final void setButton_bg_color(String button_bg_color) {
      this.button_bg_color = button_bg_color;
   }

   public final void setButton_border_color(String button_border_color) {
      this.button_border_color = button_border_color;
   }

   public final void setButton_text(String button_text) {
      this.button_text = button_text;
   }

   public final void setButton_text_color(String button_text_color) {
      this.button_text_color = button_text_color;
   }

   public final void setHave_button(String have_button) {
      this.have_button = have_button;
   }

   public final void setHave_link(String have_link) {
      this.have_link = have_link;
   }

   public final void setLink_id(String link_id) {
      this.link_id = link_id;
   }

   public final void setLink_type(String link_type) {
      this.link_type = link_type;
   }

   public final void setMobile_banner_image(String mobile_banner_image) {
      this.mobile_banner_image = mobile_banner_image;
   }

   public final void setThumbnail_image(String thumbnail_image) {
      this.thumbnail_image = thumbnail_image;
   }
}
