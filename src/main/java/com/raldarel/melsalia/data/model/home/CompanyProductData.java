/*
 * Holds the company and product RecommendationSection blocks found under a
 * CompanyProductResponse's data key, each null when its key is missing.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class CompanyProductData {

    @SerializedName("company")
    private RecommendationSection company;

    @SerializedName("product")
    private RecommendationSection product;
    /**
     * Back-reference to the enclosing response. It is fixed by the constructor, has no
     * serialization annotation and has no getter.
     */
    final CompanyProductResponse parent;

    public CompanyProductData(CompanyProductResponse companyProductResponse) {
        this.parent = companyProductResponse;
    }

    public final RecommendationSection getCompany() {
        return this.company;
    }

    public final RecommendationSection getProduct() {
        return this.product;
    }

    public final void setCompany(RecommendationSection company) {
        this.company = company;
    }

    public final void setProduct(RecommendationSection product) {
        this.product = product;
    }
}
