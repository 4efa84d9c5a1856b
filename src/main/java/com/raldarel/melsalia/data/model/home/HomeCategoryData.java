/*
 * Combines a categories list and a SchoolInfo block that Gson reads from the data object of
 * HomeCategoryResponse. Either is null when its key is missing, and the getters return the stored
 * list itself rather than a copy.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class HomeCategoryData {
   @SerializedName("categories")
   private ArrayList<Category> categories;
   @SerializedName("school")
   private SchoolInfo school;

   public final ArrayList<Category> getCategories() {
      return this.categories;
   }

   public final SchoolInfo getSchool() {
      return this.school;
   }

   public final void setCategories(ArrayList<Category> categories) {
      this.categories = categories;
   }

   public final void setSchool(SchoolInfo school) {
      this.school = school;
   }
}
