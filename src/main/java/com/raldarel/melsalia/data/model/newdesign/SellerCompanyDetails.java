/*
 * Seller company summary decoded by Gson: name, logo, shared URL, admin user and an analytics list
 * of IdValue entries, plus three counters. The explicit constructor sets rating, connects and
 * partnered to 0, and because Gson uses that no-arg constructor, those counters read 0 rather than
 * null when their keys are missing. Other fields have no default and stay null.
 */
package com.raldarel.melsalia.data.model.newdesign;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class SellerCompanyDetails {
    @SerializedName("admin_user_name")
    private String adminUserName;
    /**
     * Null, not empty, when "analytics" is absent.
     */
    @SerializedName("analytics")
    private List<IdValue> analytics;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("connects")
    private Integer connects;
    @SerializedName("partnered")
    private Integer partnered;
    @SerializedName("pk_admin_user_id")
    private Integer pkAdminUserId;
    /**
     * Defaults to 0 through the constructor; an explicit number in the payload replaces it.
     */
    @SerializedName("rating")
    private Integer rating;
    @SerializedName("seller_company_logo")
    private String sellerCompanyLogo;
    @SerializedName("seller_shared_url")
    private String sellerSharedUrl;

    /**
     * Runs before Gson sets any field, so these zeros survive only when the payload lacks the
     * matching keys.
     */
    public SellerCompanyDetails() {
        this.rating = 0;
        this.connects = 0;
        this.partnered = 0;
    }

    public final String getAdminUserName() {
        return this.adminUserName;
    }

    public final List<IdValue> getAnalytics() {
        return this.analytics;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final Integer getConnects() {
        return this.connects;
    }

    public final Integer getPartnered() {
        return this.partnered;
    }

    public final Integer getPkAdminUserId() {
        return this.pkAdminUserId;
    }

    public final Integer getRating() {
        return this.rating;
    }

    public final String getSellerCompanyLogo() {
        return this.sellerCompanyLogo;
    }

    public final String getSellerSharedUrl() {
        return this.sellerSharedUrl;
    }

    public final void setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
    }

    public final void setAnalytics(List<IdValue> analytics) {
        this.analytics = analytics;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setConnects(Integer connects) {
        this.connects = connects;
    }

    public final void setPartnered(Integer partnered) {
        this.partnered = partnered;
    }

    public final void setPkAdminUserId(Integer pkAdminUserId) {
        this.pkAdminUserId = pkAdminUserId;
    }

    public final void setRating(Integer rating) {
        this.rating = rating;
    }

    public final void setSellerCompanyLogo(String sellerCompanyLogo) {
        this.sellerCompanyLogo = sellerCompanyLogo;
    }

    public final void setSellerSharedUrl(String sellerSharedUrl) {
        this.sellerSharedUrl = sellerSharedUrl;
    }
}
