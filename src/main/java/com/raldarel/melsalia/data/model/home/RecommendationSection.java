/*
 * Describes one recommendation section with banner, desc, title and type strings plus a list of
 * HomeCategoryDetail entries, all set by Gson from the annotated keys.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class RecommendationSection {
   @SerializedName("banner")
   private String banner;
   @SerializedName("desc")
   private String desc;
   /**
    * The field recommendationTypes maps to the snake_case key recommendation_types; the list stays
    * null when the key is missing, and the getter returns it without copying.
    */
   @SerializedName("recommendation_types")
   private ArrayList<HomeCategoryDetail> recommendationTypes;
   @SerializedName("title")
   private String title;
   /**
    * type is free text here, and the class places no limit on which values appear.
    */
   @SerializedName("type")
   private String type;

   public final String getBanner() {
      return this.banner;
   }

   public final String getDesc() {
      return this.desc;
   }

   public final ArrayList<HomeCategoryDetail> getRecommendationTypes() {
      return this.recommendationTypes;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getType() {
      return this.type;
   }

   public final void setBanner(String banner) {
      this.banner = banner;
   }

   public final void setDesc(String desc) {
      this.desc = desc;
   }

   public final void setRecommendationTypes(ArrayList<HomeCategoryDetail> recommendationTypes) {
      this.recommendationTypes = recommendationTypes;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setType(String type) {
      this.type = type;
   }
}
