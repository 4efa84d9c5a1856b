/*
 * Pairs a HeaderInfo heading with the list of School entries, read by Gson from the info and
 * schools keys. The list is null, not empty, when schools is absent.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SchoolListData {
   @SerializedName("info")
   private HeaderInfo info;
   @SerializedName("schools")
   private ArrayList<School> schools;

   public final HeaderInfo getInfo() {
      return this.info;
   }

   public final ArrayList<School> getSchools() {
      return this.schools;
   }

   public final void setInfo(HeaderInfo info) {
      this.info = info;
   }

   public final void setSchools(ArrayList<School> schools) {
      this.schools = schools;
   }
}
