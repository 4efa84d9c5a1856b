/*
 * Pairs a manufacturer count with the CompanyListItem list it summarises, both read by Gson from
 * count and manufactures. The count arrives as its own field, so nothing here keeps it equal to
 * the list size.
 */
package com.raldarel.melsalia.data.model.home;

import com.raldarel.melsalia.data.model.newdesign.CompanyListItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ManufactureSummary {
   @SerializedName("count")
   private Integer count;
   @SerializedName("manufactures")
   private ArrayList<CompanyListItem> manufactures;

   public final Integer getCount() {
      return this.count;
   }

   public final ArrayList<CompanyListItem> getManufactures() {
      return this.manufactures;
   }

   public final void setCount(Integer count) {
      this.count = count;
   }

   public final void setManufactures(ArrayList<CompanyListItem> manufactures) {
      this.manufactures = manufactures;
   }
}
