/*
 * Groups banners into five lists read from one JSON object, each filled by Gson from the key in
 * its annotation and holding Banner entries. It forms the data part of BannerResponse. A list
 * whose key is absent stays null rather than empty, so callers need a null check before iterating.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class BannerGroups {
   /**
    * The field is named homebanner while the JSON key is home_banner; the annotation, not the
    * field name, decides the mapping.
    */
   @SerializedName("home_banner")
   private ArrayList<Banner> homebanner;
   @SerializedName("just_for")
   private ArrayList<Banner> just_for;
   @SerializedName("multi_banner")
   private ArrayList<Banner> multi_banner;
   @SerializedName("single_banner")
   private ArrayList<Banner> single_banner;
   @SerializedName("solid_banner")
   private ArrayList<Banner> solid_banner;

   /**
    * Getters hand out the live list, so a change made by a caller shows up in this object.
    */
   public final ArrayList<Banner> getHomebanner() {
      return this.homebanner;
   }

   public final ArrayList<Banner> getJust_for() {
      return this.just_for;
   }

   public final ArrayList<Banner> getMulti_banner() {
      return this.multi_banner;
   }

   public final ArrayList<Banner> getSingle_banner() {
      return this.single_banner;
   }

   public final ArrayList<Banner> getSolid_banner() {
      return this.solid_banner;
   }

   public final void setHomebanner(ArrayList<Banner> homebanner) {
      this.homebanner = homebanner;
   }

   public final void setJust_for(ArrayList<Banner> just_for) {
      this.just_for = just_for;
   }

   public final void setMulti_banner(ArrayList<Banner> multi_banner) {
      this.multi_banner = multi_banner;
   }

   public final void setSingle_banner(ArrayList<Banner> single_banner) {
      this.single_banner = single_banner;
   }

   public final void setSolid_banner(ArrayList<Banner> solid_banner) {
      this.solid_banner = solid_banner;
   }
}
