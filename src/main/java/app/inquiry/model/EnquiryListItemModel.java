/*
 * Holds one row of an enquiry list as Gson maps it from JSON: ids, status, product, company,
 * contact and read fields, plus a checked flag and a list item type. All members are plain getters
 * and setters, so any code holding an item can change it in place. Several fields carry initial
 * values that survive when their keys are missing from the JSON, while an explicit JSON null
 * replaces any of them except the primitive listItemType.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class EnquiryListItemModel {

    /**
     * Bound to enquery_id, the same key EnquiryDetailsModel reads into enquiryId, so a row and a
     * details object carry matching id text.
     */
    @SerializedName("enquery_id")
    private String enqueryId;

    @SerializedName("enquery_code")
    private String enqueryCode;

    @SerializedName("enquery_status")
    private String enqueryStatus;

    /**
     * A boxed Boolean starting at FALSE; a JSON null makes it null, so a check such as
     * Boolean.TRUE.equals avoids a NullPointerException from unboxing.
     */
    @SerializedName("is_checked")
    private Boolean isChecked = Boolean.FALSE;

    /**
     * Read as a String that defaults to "0" when the key is absent; the field and getter are named
     * isFavourite while the setter is setFavourite.
     */
    @SerializedName("favourite")
    private String isFavourite = "0";

    @SerializedName("product_id")
    private String productId;

    /**
     * Named productImg here but productImage in EnquiryDetailsModel, both bound to product_img.
     */
    @SerializedName("product_img")
    private String productImg;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("company_id")
    private String companyId;

    @SerializedName("business_type")
    private String businessType;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("seller_company_name")
    private String sellerCompanyName;

    @SerializedName("company_logo")
    private String companyLogo;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("brand_name")
    private String brandName;

    /**
     * read_status is plain text, so its meaning rests on the string values compared against it.
     */
    @SerializedName("read_status")
    private String readStatus;

    /**
     * Defaults to an empty string rather than null when created_at is missing, so string calls on
     * it are safe from a null only until JSON null or a setter replaces it.
     */
    @SerializedName("created_at")
    private String createdAt = "";

    /**
     * Starts as an empty string for the same reason as createdAt.
     */
    @SerializedName("enquery_type")
    private String enqueryType = "";

    /**
     * A primitive int defaulting to 2; a missing or null list_item_type leaves it at 2, any number
     * in the JSON replaces it, and non-numeric text makes Gson fail the parse.
     */
    @SerializedName("list_item_type")
    private int listItemType = 2;



    public final String getBrandName() {
        return this.brandName;
    }

    public final String getBusinessType() {
        return this.businessType;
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

    public final String getContactNumber() {
        return this.contactNumber;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getEnqueryCode() {
        return this.enqueryCode;
    }

    public final String getEnqueryId() {
        return this.enqueryId;
    }

    public final String getEnqueryStatus() {
        return this.enqueryStatus;
    }

    public final String getEnqueryType() {
        return this.enqueryType;
    }

    /**
     * Returns 2 unless the JSON or setListItemType changed it.
     */
    public final int getListItemType() {
        return this.listItemType;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductImg() {
        return this.productImg;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getReadStatus() {
        return this.readStatus;
    }

    public final String getSellerCompanyName() {
        return this.sellerCompanyName;
    }

    /**
     * Named like a boolean check but returns the boxed value, which may be null.
     */
    public final Boolean isChecked() {
        return this.isChecked;
    }

    /**
     * Returns the raw favourite string, not a boolean, so callers compare its text, for example
     * against "0".
     */
    public final String isFavourite() {
        return this.isFavourite;
    }

    public final void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public final void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Accepts null, which isChecked then returns unchanged.
     */
    public final void setChecked(Boolean isChecked) {
        this.isChecked = isChecked;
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

    public final void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setEnqueryCode(String enqueryCode) {
        this.enqueryCode = enqueryCode;
    }

    public final void setEnqueryId(String enqueryId) {
        this.enqueryId = enqueryId;
    }

    public final void setEnqueryStatus(String enqueryStatus) {
        this.enqueryStatus = enqueryStatus;
    }

    public final void setEnqueryType(String enqueryType) {
        this.enqueryType = enqueryType;
    }

    public final void setFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }

    public final void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public final void setSellerCompanyName(String sellerCompanyName) {
        this.sellerCompanyName = sellerCompanyName;
    }
}
