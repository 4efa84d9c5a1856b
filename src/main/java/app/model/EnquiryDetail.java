/*
 * Gson-mapped enquiry record that joins buyer, seller and company ids with a product, its
 * category, a quantity and units. Every field has a public getter and setter, so one object can be
 * filled from a response or built up and serialized as a request. All identifiers and the quantity
 * are held as strings, so a numeric JSON value for them arrives as text and callers must parse it.
 * Only buyerSellerStatus is a nullable Integer.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class EnquiryDetail {
    /**
     * Starts as the string "1" rather than null, because the implicit no-arg constructor that Gson
     * uses runs this initializer; a serialized instance carries "1" under this key unless a setter
     * changes it.
     */
    @SerializedName("business_card_details")
    private String business_card_details = "1";
    @SerializedName("buyer_company_id")
    private String buyerCompanyId;
    @SerializedName("buyer_id")
    private String buyerId;
    /**
     * This is the only numeric field, so unboxing it without a null check throws
     * NullPointerException when the key is absent.
     */
    @SerializedName("buyer_seller_status")
    private Integer buyerSellerStatus;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("company_id")
    private String companyId;
    @SerializedName("company_image")
    private String companyImage;
    @SerializedName("company_name")
    private String companyName;
    /**
     * The JSON keys use the enquery spelling, and the SerializedName values must keep it even if
     * the fields are renamed.
     */
    @SerializedName("enquery_code")
    private String enqueryCode;
    @SerializedName("enquery_id")
    private String enqueryId;
    @SerializedName("enquery_type")
    private String enqueryType;
    /**
     * Nested list of ProductReference objects that is null, not empty, when the JSON omits
     * multi_enquiry, so check it before iterating.
     */
    @SerializedName("multi_enquiry")
    private ArrayList<ProductReference> multiEnquiry;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_image")
    private String productImage;
    @SerializedName("product_name")
    private String productName;
    /**
     * Kept as text rather than a number; Gson also accepts a JSON number here and stores its
     * digits as a string.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("seller_id")
    private String sellerId;
    /**
     * Uses the camelCase key unitName, unlike the snake_case keys around it, and is separate from
     * the units key below.
     */
    @SerializedName("unitName")
    private String unitName;
    @SerializedName("units")
    private String units;

    public final String getBusiness_card_details() {
        return this.business_card_details;
    }

    public final String getBuyerCompanyId() {
        return this.buyerCompanyId;
    }

    public final String getBuyerId() {
        return this.buyerId;
    }

    public final Integer getBuyerSellerStatus() {
        return this.buyerSellerStatus;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCompanyId() {
        return this.companyId;
    }

    public final String getCompanyImage() {
        return this.companyImage;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getEnqueryCode() {
        return this.enqueryCode;
    }

    public final String getEnqueryId() {
        return this.enqueryId;
    }

    public final String getEnqueryType() {
        return this.enqueryType;
    }

    public final ArrayList<ProductReference> getMultiEnquiry() {
        return this.multiEnquiry;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductImage() {
        return this.productImage;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getQuantity() {
        return this.quantity;
    }

    public final String getSellerId() {
        return this.sellerId;
    }

    public final String getUnitName() {
        return this.unitName;
    }

    public final String getUnits() {
        return this.units;
    }

    public final void setBusiness_card_details(String str) {
        this.business_card_details = str;
    }

    public final void setBuyerCompanyId(String str) {
        this.buyerCompanyId = str;
    }

    public final void setBuyerId(String str) {
        this.buyerId = str;
    }

    public final void setBuyerSellerStatus(Integer num) {
        this.buyerSellerStatus = num;
    }

    public final void setCategoryId(String str) {
        this.categoryId = str;
    }

    public final void setCompanyId(String str) {
        this.companyId = str;
    }

    public final void setCompanyImage(String str) {
        this.companyImage = str;
    }

    public final void setCompanyName(String str) {
        this.companyName = str;
    }

    public final void setEnqueryCode(String str) {
        this.enqueryCode = str;
    }

    public final void setEnqueryId(String str) {
        this.enqueryId = str;
    }

    public final void setEnqueryType(String str) {
        this.enqueryType = str;
    }

    public final void setMultiEnquiry(ArrayList<ProductReference> arrayList) {
        this.multiEnquiry = arrayList;
    }

    public final void setProductId(String str) {
        this.productId = str;
    }

    public final void setProductImage(String str) {
        this.productImage = str;
    }

    public final void setProductName(String str) {
        this.productName = str;
    }

    public final void setQuantity(String str) {
        this.quantity = str;
    }

    public final void setSellerId(String str) {
        this.sellerId = str;
    }

    public final void setUnitName(String str) {
        this.unitName = str;
    }

    public final void setUnits(String str) {
        this.units = str;
    }
}
