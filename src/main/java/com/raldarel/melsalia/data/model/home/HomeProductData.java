/*
 * Carries two lists from the home product reply, read by Gson from the keys manufactures and
 * products. Manufacturers are CompanyListItem entries and products are ProductListNewModel
 * entries, both types from another package.
 */
package com.raldarel.melsalia.data.model.home;

import com.raldarel.melsalia.data.model.newdesign.CompanyListItem;
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class HomeProductData {
   /**
    * Field and key both use the spelling manufactures; renaming the field alone is harmless, but
    * changing the annotation breaks the mapping.
    */
   @SerializedName("manufactures")
   private ArrayList<CompanyListItem> manufactures;
   @SerializedName("products")
   private ArrayList<ProductListNewModel> products;

   public final ArrayList<CompanyListItem> getManufactures() {
      return this.manufactures;
   }

   public final ArrayList<ProductListNewModel> getProducts() {
      return this.products;
   }

   public final void setManufactures(ArrayList<CompanyListItem> manufactures) {
      this.manufactures = manufactures;
   }

   public final void setProducts(ArrayList<ProductListNewModel> products) {
      this.products = products;
   }
}
