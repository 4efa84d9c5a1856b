/*
 * Holds a single school_id string that starts as "1", so an unset instance carries "1".
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class SchoolSelection {
   @SerializedName("school_id")
   private String school_id = "1";

   public final String getSchool_id() {
      return this.school_id;
   }

   public final void setSchool_id(String school_id) {
      this.school_id = school_id;
   }
}
