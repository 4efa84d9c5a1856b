/*
 * Seller banner details whose Java field names mirror the snake_case JSON keys one to one. Every
 * field is a String, including the verification fields, so checks compare text. Three fields start
 * as empty strings and keep that value when their keys are absent; the rest are null then.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

public final class SellerBannerDetails {
    @SerializedName("banner_image")
    private String banner_image;
    @SerializedName("display_short_name")
    private String display_short_name;
    @SerializedName("experience")
    private String experience;
    @SerializedName("flag")
    private String flag;
    /**
     * Paired with the separate "verified" key. Both are stored as given, and neither is derived
     * from the other.
     */
    @SerializedName("is_verified")
    private String is_verified;
    /**
     * Empty rather than null when "business_type" is missing, because Gson creates the object
     * through the implicit no-arg constructor, which runs this initialiser.
     */
    @SerializedName("business_type")
    private String business_type = "";
    @SerializedName("seller_company_description")
    private String seller_company_description;
    @SerializedName("seller_company_logo")
    private String seller_company_logo;
    @SerializedName("verified")
    private String verified;
    /**
     * Same empty default as business_type.
     */
    @SerializedName("fk_seller_account_id")
    private String fk_seller_account_id = "";
    /**
     * String here, whereas CompanyProduct reads seller_id as an Integer.
     */
    @SerializedName("seller_id")
    private String seller_id = "";

    public final String getBanner_image() {
        return this.banner_image;
    }

    public final String getBusiness_type() {
        return this.business_type;
    }

    public final String getDisplay_short_name() {
        return this.display_short_name;
    }

    public final String getExperience() {
        return this.experience;
    }

    public final String getFk_seller_account_id() {
        return this.fk_seller_account_id;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final String getSeller_company_description() {
        return this.seller_company_description;
    }

    public final String getSeller_company_logo() {
        return this.seller_company_logo;
    }

    public final String getSeller_id() {
        return this.seller_id;
    }

    public final String getVerified() {
        return this.verified;
    }

    /**
     * Getter named after the field rather than isVerified. It returns the raw String.
     */
    public final String is_verified() {
        return this.is_verified;
    }

    public final void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public final void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public final void setDisplay_short_name(String display_short_name) {
        this.display_short_name = display_short_name;
    }

    public final void setExperience(String experience) {
        this.experience = experience;
    }

    public final void setFk_seller_account_id(String fk_seller_account_id) {
        this.fk_seller_account_id = fk_seller_account_id;
    }

    public final void setFlag(String flag) {
        this.flag = flag;
    }

    public final void setSeller_company_description(String seller_company_description) {
        this.seller_company_description = seller_company_description;
    }

    public final void setSeller_company_logo(String seller_company_logo) {
        this.seller_company_logo = seller_company_logo;
    }

    public final void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public final void setVerified(String verified) {
        this.verified = verified;
    }

    /**
     * Setter for is_verified, named set_verified rather than setIs_verified.
     */
    public final void set_verified(String is_verified) {
        this.is_verified = is_verified;
    }
}
