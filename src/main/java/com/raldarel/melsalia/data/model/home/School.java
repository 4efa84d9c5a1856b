/*
 * Describes one school in the SchoolListData list, with a description, an Integer pk_school_id, a
 * name and a selection flag.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class School {
   @SerializedName("description")
   private String description;
   @SerializedName("pk_school_id")
   private Integer pkSchoolId;
   @SerializedName("school_name")
   private String schoolName;
   /**
    * isSelected starts false, so a school read without is_selected reports false; it is a Boolean
    * object, and setSelected accepts null.
    */
   @SerializedName("is_selected")
   private Boolean isSelected = false;

   public final String getDescription() { return this.description; }
   public final Integer getPkSchoolId() { return this.pkSchoolId; }
   public final String getSchoolName() { return this.schoolName; }
   /**
    * The getter is named isSelected but returns the boxed Boolean, so using it in a condition
    * relies on auto-unboxing.
    */
   public final Boolean isSelected() { return this.isSelected; }
   public final void setDescription(String description) { this.description = description; }
   public final void setPkSchoolId(Integer pkSchoolId) { this.pkSchoolId = pkSchoolId; }
   public final void setSchoolName(String schoolName) { this.schoolName = schoolName; }
   public final void setSelected(Boolean isSelected) { this.isSelected = isSelected; }
}
