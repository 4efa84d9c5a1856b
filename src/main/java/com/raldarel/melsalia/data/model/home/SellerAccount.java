/*
 * Describes a seller account with a display name, a CompanyImages block and two Integer ids, read
 * by Gson from the annotated keys.
 */
package com.raldarel.melsalia.data.model.home;

import com.raldarel.melsalia.data.model.newdesign.CompanyImages;
import com.google.gson.annotations.SerializedName;

public final class SellerAccount {
   /**
    * accountName maps to the key account_name; the Java name differs from the key, so a rename
    * must keep the annotation.
    */
   @SerializedName("account_name")
   private String accountName;
   @SerializedName("company_images")
   private CompanyImages company_images;
   /**
    * fk_seller_account_id and seller_id are separate Integer fields, each null when its key is
    * missing, and nothing here relates one to the other.
    */
   @SerializedName("fk_seller_account_id")
   private Integer fk_seller_account_id;
   @SerializedName("seller_id")
   private Integer seller_id;

   public final String getAccountName() {
      return this.accountName;
   }

   public final CompanyImages getCompany_images() {
      return this.company_images;
   }

   public final Integer getFk_seller_account_id() {
      return this.fk_seller_account_id;
   }

   public final Integer getSeller_id() {
      return this.seller_id;
   }

   public final void setAccountName(String accountName) {
      this.accountName = accountName;
   }

   public final void setCompany_images(CompanyImages company_images) {
      this.company_images = company_images;
   }

   public final void setFk_seller_account_id(Integer fk_seller_account_id) {
      this.fk_seller_account_id = fk_seller_account_id;
   }

   public final void setSeller_id(Integer seller_id) {
      this.seller_id = seller_id;
   }
}
