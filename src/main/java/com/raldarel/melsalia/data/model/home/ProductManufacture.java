/*
 * Wraps one string read from the product_manufacture key; SubCategoryResponse uses it as its info
 * block.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class ProductManufacture {
   @SerializedName("product_manufacture")
   private String product_manufacture;

   public final String getProduct_manufacture() {
      return this.product_manufacture;
   }

   public final void setProduct_manufacture(String product_manufacture) {
      this.product_manufacture = product_manufacture;
   }
}
