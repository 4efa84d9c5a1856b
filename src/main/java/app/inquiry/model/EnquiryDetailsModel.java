/*
 * Holds the full details of one enquiry as Gson maps them from a JSON object: ids and status,
 * product, buyer and seller company, contact, quantity and value fields, plus nested lists of
 * attachment models and AttributeModel entries. Every field has a plain getter and setter with no
 * checks, so the object is a mutable carrier shared by whoever holds it. Most values stay strings
 * even where they look numeric; only favourite, quantity and buyer_seller_status are Integer. Only
 * enquiryType and buyer_seller_status start with non-null values; every other field is null until
 * the JSON or a setter supplies it.
 */
package app.inquiry.model;

import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EnquiryDetailsModel {

    /**
     * Returns the boxed value, which is 0 by default but becomes null if the JSON sends an
     * explicit null, so unboxing the result into an int can throw a NullPointerException.
     */
    public final Integer getBuyer_seller_status() {
        return this.buyer_seller_status;
    }

    public final void setBuyer_seller_status(Integer buyer_seller_status) {
        this.buyer_seller_status = buyer_seller_status;
    }

    /**
     * Stays an empty string when the key enquery_type is absent, because Gson builds the object
     * through its no-arg constructor and so keeps field initializers; an explicit JSON null still
     * overwrites it with null.
     */
    @SerializedName("enquery_type")
    private String enquiryType = "";


    /**
     * Same rule as enquiryType: 0 when the key is missing, null when it is sent as null.
     */
    @SerializedName("buyer_seller_status")
    private Integer buyer_seller_status = 0;

    /**
     * Gson matches the key text exactly, so the enquery spelling of the key, not the field name,
     * decides what is read.
     */
    @SerializedName("enquery_id")
    private String enquiryId;

    @SerializedName("enquery_code")
    private String enqueryCode;

    /**
     * Kept as a raw string; its accessors keep the underscore form getEnquery_status and
     * setEnquery_status.
     */
    @SerializedName("enquery_status")
    private String enquery_status;

    /**
     * units and currency are free text from the JSON, not checked against any list of allowed
     * values.
     */
    @SerializedName("units")
    private String units;

    @SerializedName("currency")
    private String currency;

    /**
     * order_value arrives as a string, so any arithmetic needs parsing by the caller, which must
     * handle null and non-numeric text.
     */
    @SerializedName("order_value")
    private String orderValue;

    @SerializedName("product_id")
    private String productId;

    /**
     * Bound to product_img; EnquiryListItemModel binds the same key to its productImg field, so
     * both read the same JSON value under different Java names.
     */
    @SerializedName("product_img")
    private String productImage;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("company_id")
    private String companyId;

    @SerializedName("business_type")
    private String businessType;

    /**
     * company_name and seller_company_name are separate keys, so both names can be held at once
     * for the same enquiry.
     */
    @SerializedName("company_name")
    private String companyName;

    @SerializedName("seller_company_name")
    private String sellerCompanyName;

    /**
     * seller_id sits beside company_id, so the object holds two separate ids that are never
     * compared here.
     */
    @SerializedName("seller_id")
    private String sellerId;

    @SerializedName("company_logo")
    private String companyLogo;

    @SerializedName("country")
    private String country;

    /**
     * A string rating, so ordering or averaging needs parsing, and null or non-numeric text must
     * be handled first.
     */
    @SerializedName("company_rating")
    private String companyRating;

    @SerializedName("brand_name")
    private String brandName;

    /**
     * Stored as a string, so leading zeros or a leading plus sign are kept as sent.
     */
    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("contact_person_name")
    private String contactPersonName;

    /**
     * An Integer here, while EnquiryListItemModel reads the same favourite key as a String that
     * defaults to "0"; values moved between the two models need converting.
     */
    @SerializedName("favourite")
    private Integer favourite;

    /**
     * Boxed, so a missing quantity stays null rather than 0.
     */
    @SerializedName("quantity")
    private Integer quantity;

    /**
     * read_status is a string, as in the list item model, so its values are compared as text.
     */
    @SerializedName("read_status")
    private String readStatus;

    /**
     * Gson fills this list element by element from the files array; it is null when the key is
     * missing.
     */
    @SerializedName("files")
    private List<EnquiryRfqAttachmentModel> files;

    /**
     * Each element becomes an AttributeModel; an empty JSON array gives an empty list, a missing
     * key gives null.
     */
    @SerializedName("attributes")
    private List<AttributeModel> attributes;

    @SerializedName("description")
    private String description;

    /**
     * Timestamps stay unparsed strings in whatever format the JSON carries.
     */
    @SerializedName("created_at")
    private String createdAt;

    /**
     * null when missing, with no empty-string default as enquiryType has.
     */
    @SerializedName("updated_at")
    private String updatedAt;


    public final List<AttributeModel> getAttributes() {
        return this.attributes;
    }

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

    public final String getCompanyRating() {
        return this.companyRating;
    }

    public final String getContactNumber() {
        return this.contactNumber;
    }

    public final String getContactPersonName() {
        return this.contactPersonName;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEnqueryCode() {
        return this.enqueryCode;
    }

    public final String getEnquery_status() {
        return this.enquery_status;
    }

    public final String getEnquiryId() {
        return this.enquiryId;
    }

    /**
     * May return the empty-string default, so an isEmpty check covers both a missing key and an
     * empty value but not an explicit null.
     */
    public final String getEnquiryType() {
        return this.enquiryType;
    }

    public final Integer getFavourite() {
        return this.favourite;
    }

    /**
     * Returns the same list object held in the field, so changes made through it show in this
     * model.
     */
    public final List<EnquiryRfqAttachmentModel> getFiles() {
        return this.files;
    }

    public final String getOrderValue() {
        return this.orderValue;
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

    public final Integer getQuantity() {
        return this.quantity;
    }

    public final String getReadStatus() {
        return this.readStatus;
    }

    public final String getSellerCompanyName() {
        return this.sellerCompanyName;
    }

    public final String getSellerId() {
        return this.sellerId;
    }

    public final String getUnits() {
        return this.units;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setAttributes(List<AttributeModel> attributes) {
        this.attributes = attributes;
    }

    public final void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public final void setBusinessType(String businessType) {
        this.businessType = businessType;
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

    public final void setCompanyRating(String companyRating) {
        this.companyRating = companyRating;
    }

    public final void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public final void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEnqueryCode(String enqueryCode) {
        this.enqueryCode = enqueryCode;
    }

    public final void setEnquery_status(String enquery_status) {
        this.enquery_status = enquery_status;
    }

    public final void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public final void setEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
    }

    public final void setFavourite(Integer favourite) {
        this.favourite = favourite;
    }

    public final void setFiles(List<EnquiryRfqAttachmentModel> files) {
        this.files = files;
    }

    public final void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public final void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public final void setSellerCompanyName(String sellerCompanyName) {
        this.sellerCompanyName = sellerCompanyName;
    }

    public final void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public final void setUnits(String units) {
        this.units = units;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
