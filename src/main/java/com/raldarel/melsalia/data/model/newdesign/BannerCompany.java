/*
 * Gson model pairing a seller banner's details object with its product list, read from the
 * "company_details" and "products" keys. The two fields are independent, and either stays null
 * when its key is absent.
 */
package com.raldarel.melsalia.data.model.newdesign;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class BannerCompany {
    @SerializedName("company_details")
    private SellerBannerDetails bannerCompanyDetails;
    @SerializedName("products")
    private ArrayList<CompanyProduct> companyProductDetailsData;

    public final SellerBannerDetails getBannerCompanyDetails() {
        return this.bannerCompanyDetails;
    }

    public final ArrayList<CompanyProduct> getCompanyProductDetailsData() {
        return this.companyProductDetailsData;
    }

    public final void setBannerCompanyDetails(SellerBannerDetails bannerCompanyDetails) {
        this.bannerCompanyDetails = bannerCompanyDetails;
    }

    public final void setCompanyProductDetailsData(ArrayList<CompanyProduct> companyProductDetailsData) {
        this.companyProductDetailsData = companyProductDetailsData;
    }
}
