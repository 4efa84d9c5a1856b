/*
 * Holds a school's name and description as embedded in HomeCategoryData.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class SchoolInfo {
   /**
    * The field is named descriptions while the JSON key is description, so getDescriptions reads
    * that singular key.
    */
   @SerializedName("description")
   private String descriptions;
   @SerializedName("school_name")
   private String school_name;

   public final String getDescriptions() {
      return this.descriptions;
   }

   public final String getSchool_name() {
      return this.school_name;
   }

   public final void setDescriptions(String descriptions) {
      this.descriptions = descriptions;
   }

   public final void setSchool_name(String school_name) {
      this.school_name = school_name;
   }
}
