/*
 * Company details used inside list items, decoded by Gson with alternate keys so that different
 * payloads map onto one shape. The id can come from company_id or seller_id, and the type from
 * company_type or business_type. Verification is held twice as strings, under is_verified and
 * verified. Type, logo and description start as empty strings and keep them when their keys are
 * missing; other fields are null then.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

public final class SellerCompanyInfo {
    @SerializedName("buyer_seller_status")
    private String buyerSellerStatus;
    /**
     * Read as a String from "company_id" or the alternate "seller_id". If more than one is
     * present, the value Gson reads last wins.
     */
    @SerializedName(alternate = {"seller_id", ""}, value = "company_id")
    private String companyId;
    @SerializedName("company_name")
    private String companyName;
    /**
     * Boxed, so null rather than 0 when missing; readers must check it before unboxing.
     */
    @SerializedName("company_products_count")
    private Integer companyProductsCount;
    @SerializedName("company_rating")
    private Integer companyRating;
    @SerializedName("company_reviews")
    private Integer companyReviews;
    @SerializedName("experience")
    private String experience;
    @SerializedName("flag")
    private String flag;
    @SerializedName("is_verified")
    private String is_verified;
    /**
     * Integer here, whereas SellerBannerDetails holds the account id under fk_seller_account_id as
     * a String.
     */
    @SerializedName("pk_seller_account_id")
    private Integer pkSellerAccountId;
    @SerializedName("verified")
    private String verified;
    /**
     * Read from "company_type" or "business_type". It is an empty string when neither appears,
     * since Gson builds the object through the implicit no-arg constructor.
     */
    @SerializedName(alternate = {"business_type"}, value = "company_type")
    private String companyType = "";
    /**
     * Same empty default as companyType.
     */
    @SerializedName("company_logo")
    private String companyLogo = "";
    @SerializedName("company_desc")
    private String companyDesc = "";

    public final String getBuyerSellerStatus() {
        return this.buyerSellerStatus;
    }

    public final String getCompanyDesc() {
        return this.companyDesc;
    }

    public final String getCompanyId() {
        return this.companyId;
    }

    public final String getCompanyLogo() {
        return this.companyLogo;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final Integer getCompanyProductsCount() {
        return this.companyProductsCount;
    }

    public final Integer getCompanyRating() {
        return this.companyRating;
    }

    public final Integer getCompanyReviews() {
        return this.companyReviews;
    }

    public final String getCompanyType() {
        return this.companyType;
    }

    public final String getExperience() {
        return this.experience;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final Integer getPkSellerAccountId() {
        return this.pkSellerAccountId;
    }

    public final String getVerified() {
        return this.verified;
    }

    /**
     * Returns the raw is_verified text; the getter is named after the field, not isVerified.
     */
    public final String is_verified() {
        return this.is_verified;
    }

    public final void setBuyerSellerStatus(String buyerSellerStatus) {
        this.buyerSellerStatus = buyerSellerStatus;
    }

    public final void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    public final void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public final void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setCompanyProductsCount(Integer companyProductsCount) {
        this.companyProductsCount = companyProductsCount;
    }

    public final void setCompanyRating(Integer companyRating) {
        this.companyRating = companyRating;
    }

    public final void setCompanyReviews(Integer companyReviews) {
        this.companyReviews = companyReviews;
    }

    public final void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public final void setExperience(String experience) {
        this.experience = experience;
    }

    public final void setFlag(String flag) {
        this.flag = flag;
    }

    public final void setPkSellerAccountId(Integer pkSellerAccountId) {
        this.pkSellerAccountId = pkSellerAccountId;
    }

    public final void setVerified(String verified) {
        this.verified = verified;
    }

    /**
     * Setter for is_verified, named set_verified.
     */
    public final void set_verified(String is_verified) {
        this.is_verified = is_verified;
    }
}
