/*
 * Summarizes one seller as Gson parses it: company and seller ids, names, a logo string, a shared
 * link, connect and rating counts, a lead time and a list of IdValue analytics entries. No field
 * has an initializer, so every value, counts included, is null when its key is missing;
 * ProductDetails2, by contrast, zeroes its counters.
 */
package app.model.product;

import com.raldarel.melsalia.data.model.newdesign.IdValue;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class SellerSummary {

    /**
     * Ids here are Strings, while ProductDetails2 parses seller_id as an Integer. Moving an id
     * between the two classes needs a conversion, and Integer.parseInt throws on non-numeric text.
     */
    @SerializedName("company_id")
    private String companyId;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("connects")
    private Integer connects;
    /**
     * This is a single String, while ProductDetails2 maps lead_time to a list. Gson accepts text
     * or a number under this key, but an array fails to parse.
     */
    @SerializedName("lead_time")
    private String leadTime;
    /**
     * The rating is an Integer here but a String in ProductDetails2 and ProductReview. A
     * fractional value such as 4.5 makes Gson throw instead of rounding.
     */
    @SerializedName("rating")
    private Integer rating;
    @SerializedName("seller_company_logo")
    private String sellerCompanyLogo;
    @SerializedName("seller_id")
    private String sellerId;
    @SerializedName("seller_name")
    private String sellerName;
    @SerializedName("seller_shared_url")
    private String sellerSharedUrl;
    /**
     * The field is declared as the List interface, and Gson fills it with an ArrayList. The getter
     * returns that same instance.
     */
    @SerializedName("analytics")
    private List<IdValue> analytics;

    public final List<IdValue> getAnalytics() {
        return analytics;
    }

    public final String getCompanyId() {
        return companyId;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final Integer getConnects() {
        return connects;
    }

    public final String getLeadTime() {
        return leadTime;
    }

    public final Integer getRating() {
        return rating;
    }

    public final String getSellerCompanyLogo() {
        return sellerCompanyLogo;
    }

    public final String getSellerId() {
        return sellerId;
    }

    public final String getSellerName() {
        return sellerName;
    }

    public final String getSellerSharedUrl() {
        return sellerSharedUrl;
    }

    public final void setAnalytics(List<IdValue> analytics) {
        this.analytics = analytics;
    }

    public final void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setConnects(Integer connects) {
        this.connects = connects;
    }

    public final void setLeadTime(String leadTime) {
        this.leadTime = leadTime;
    }

    public final void setRating(Integer rating) {
        this.rating = rating;
    }

    public final void setSellerCompanyLogo(String sellerCompanyLogo) {
        this.sellerCompanyLogo = sellerCompanyLogo;
    }

    public final void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public final void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public final void setSellerSharedUrl(String sellerSharedUrl) {
        this.sellerSharedUrl = sellerSharedUrl;
    }
}
