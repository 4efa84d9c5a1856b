/*
 * One entry in a company list: seller details, an image list and a product list decoded from their
 * JSON keys. Two more fields, is_checked and list_item_type, are also read from JSON, but because
 * they are primitives they default to false and 0 when absent. The two lists are null, not empty,
 * when their keys are missing.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CompanyListItem {
    @SerializedName("company_details")
    private SellerCompanyInfo companyDetails;
    @SerializedName("company_images")
    private ArrayList<CompanyImages> companyImage;
    @SerializedName("company_products")
    private ArrayList<CompanyProduct> companyProducts;
    /**
     * Primitive, so a missing key yields false. Its accessors are isChecked and setChecked rather
     * than get/set.
     */
    @SerializedName("is_checked")
    private boolean isChecked;
    /**
     * Primitive int, so an absent key means 0.
     */
    @SerializedName("list_item_type")
    private int listItemType;

    public final SellerCompanyInfo getCompanyDetails() {
        return this.companyDetails;
    }

    public final ArrayList<CompanyImages> getCompanyImage() {
        return this.companyImage;
    }

    public final ArrayList<CompanyProduct> getCompanyProducts() {
        return this.companyProducts;
    }

    public final int getListItemType() {
        return this.listItemType;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setCompanyDetails(SellerCompanyInfo companyDetails) {
        this.companyDetails = companyDetails;
    }

    public final void setCompanyImage(ArrayList<CompanyImages> companyImage) {
        this.companyImage = companyImage;
    }

    public final void setCompanyProducts(ArrayList<CompanyProduct> companyProducts) {
        this.companyProducts = companyProducts;
    }

    public final void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }
}
