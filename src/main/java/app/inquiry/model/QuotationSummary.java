/*
 * Summary of one seller's quotation as Gson reads it: quotation id and code, price, minimum order
 * value and posting date; the seller's company id, logo, name and rating; and the seller id,
 * product name and unit. Values are kept as strings, with no parsing or formatting here.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class QuotationSummary {

    /**
     * The first seven fields have no initializer, so each reads as null when its key is absent.
     */
    @SerializedName("quotation_id")
    private String quotationId;

    @SerializedName("quotation_code")
    private String quotationCode;

    @SerializedName("price")
    private String price;

    /**
     * Minimum order value is a string, as is price, and neither is parsed into a number here.
     */
    @SerializedName("min_order_value")
    private String minOrderValue;

    @SerializedName("posted_date")
    private String postedDate;

    @SerializedName("company_id")
    private String companyId;

    @SerializedName("company_logo")
    private String companyLogo;

    /**
     * From here on, fields default to empty strings, and those defaults persist for missing keys
     * because Gson uses the implicit no-argument constructor. A null check alone on these getters
     * does not detect a missing key.
     */
    @SerializedName("company_name")
    private String companyName = "";

    /**
     * Rating is a string, so any numeric use needs parsing by the caller.
     */
    @SerializedName("company_rating")
    private String companyRating = "";

    @SerializedName("seller_id")
    private String sellerId = "";

    @SerializedName("product_name")
    private String productName = "";

    @SerializedName("unit")
    private String unit = "";

    public final String getCompanyId() {
        return this.companyId;
    }

    public final String getCompanyLogo() {
        return this.companyLogo;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getCompanyRating() {
        return this.companyRating;
    }

    public final String getMinOrderValue() {
        return this.minOrderValue;
    }

    /**
     * The date string is returned as served, with no format enforced here.
     */
    public final String getPostedDate() {
        return this.postedDate;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getQuotationCode() {
        return this.quotationCode;
    }

    public final String getQuotationId() {
        return this.quotationId;
    }

    public final String getSellerId() {
        return this.sellerId;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setCompanyId(String str) {
        this.companyId = str;
    }

    public final void setCompanyLogo(String str) {
        this.companyLogo = str;
    }

    public final void setCompanyName(String str) {
        this.companyName = str;
    }

    public final void setCompanyRating(String str) {
        this.companyRating = str;
    }

    public final void setMinOrderValue(String str) {
        this.minOrderValue = str;
    }

    public final void setPostedDate(String str) {
        this.postedDate = str;
    }

    public final void setPrice(String str) {
        this.price = str;
    }

    public final void setProductName(String str) {
        this.productName = str;
    }

    public final void setQuotationCode(String str) {
        this.quotationCode = str;
    }

    public final void setQuotationId(String str) {
        this.quotationId = str;
    }

    public final void setSellerId(String str) {
        this.sellerId = str;
    }

    public final void setUnit(String str) {
        this.unit = str;
    }
}
