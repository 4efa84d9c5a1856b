/*
 * Full record of one quote on a request as served. It holds the keys linking the quote to the
 * request, product, category and seller, and commercial terms such as payment type, shipping,
 * delivery time, discount, validity, minimum order and FOB price. It also holds status codes,
 * company profile and product data, and attribute and attachment lists. Gson fills each field by
 * its snake_case key; every value is a string except one Integer status and the two lists.
 * Accessors store and return values, including list references, without copying or checking.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RfqQuoteDetails {

    /**
     * The quote key is a string, and every id field here starts null and stays null when its key
     * is missing.
     */
    @SerializedName("pk_quote_id")
    private String pkQuoteId;

    @SerializedName("fk_rfq_id")
    private String fkRfqId;

    @SerializedName("fk_product_id")
    private String fkProductId;

    @SerializedName("fk_category_id")
    private String fkCategoryId;

    /**
     * "fk_seller_id" and "seller_id" map to separate fields, and parsing never copies one into the
     * other.
     */
    @SerializedName("fk_seller_id")
    private String fkSellerId;

    @SerializedName("quotation_code")
    private String quotationCode;

    /**
     * The commercial terms from here to fob_price are plain strings; no amount, date or percentage
     * is parsed or validated here.
     */
    @SerializedName("payment_type")
    private String paymentType;

    @SerializedName("shipping_charges")
    private String shippingCharges;

    @SerializedName("delivery_time")
    private String deliveryTime;

    @SerializedName("discount")
    private String discount;

    /**
     * The validity date is held as served, so any comparison with the current date must parse it
     * first.
     */
    @SerializedName("valid_date")
    private String validDate;

    @SerializedName("moq_value")
    private String moqValue;

    @SerializedName("fob_price")
    private String fobPrice;

    @SerializedName("country")
    private String country;

    /**
     * The PDF value is a string kept as served; nothing here fetches or checks it.
     */
    @SerializedName("quotation_pdf")
    private String quotationPdf;

    @SerializedName("quote_status")
    private String quoteStatus;

    /**
     * The only Integer among the scalar fields; it defaults to 0, so a missing key reads as 0
     * rather than null.
     */
    @SerializedName("buyer_seller_status")
    private Integer buyer_seller_status = 0;

    /**
     * These two status codes stay strings here, and a caller comparing them must match the served
     * text.
     */
    @SerializedName("respond_status")
    private String respondStatus;

    @SerializedName("read_status")
    private String readStatus;

    @SerializedName("business_type")
    private String businessType;

    @SerializedName("year_founded")
    private String yearFounded;

    /**
     * Flag strings such as this and offer_sample are not mapped to booleans, so callers compare
     * the raw text.
     */
    @SerializedName("priority_flag")
    private String priorityFlag;

    @SerializedName("reject_reason")
    private String rejectReason;

    @SerializedName("order_quantity")
    private String orderQuantity;

    @SerializedName("rfq_code")
    private String rfqCode;

    @SerializedName("offer_sample")
    private String offerSample;

    /**
     * The key is spelled "modal_number", so the annotation value must stay exactly as is for
     * parsing to find it.
     */
    @SerializedName("modal_number")
    private String modalNumber;

    @SerializedName("cat_name")
    private String catName;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("seller_id")
    private String sellerId;

    @SerializedName("company_id")
    private String companyId;

    /**
     * "company_name" and "seller_company_name" map to separate fields, and neither falls back to
     * the other when missing.
     */
    @SerializedName("company_name")
    private String companyName;

    @SerializedName("company_logo")
    private String companyLogo;

    @SerializedName("seller_company_name")
    private String sellerCompanyName;

    /**
     * Rating is a string, as in QuotationSummary, so numeric display or sorting needs parsing.
     */
    @SerializedName("company_rating")
    private String companyRating;

    @SerializedName("prod_description")
    private String prodDescription;

    @SerializedName("unit_type")
    private String unitType;

    /**
     * Element type is QuoteAttribute. The list is null, not empty, when "attributes" is absent.
     */
    @SerializedName("attributes")
    private List<QuoteAttribute> attributes;

    /**
     * The attachment list is null when "attachments" is absent, and each element carries a file
     * and flag string.
     */
    @SerializedName("attachments")
    private List<QuoteAttachment> attachments;

    /**
     * Returns the stored list, so callers that add or remove items change this object's data.
     */
    public final List<QuoteAttachment> getAttachments() {
        return this.attachments;
    }

    public final List<QuoteAttribute> getAttributes() {
        return this.attributes;
    }

    public final String getBusinessType() {
        return this.businessType;
    }

    /**
     * The getter and setter keep the snake_case field name, so callers see the property as
     * buyer_seller_status.
     */
    public final Integer getBuyer_seller_status() {
        return this.buyer_seller_status;
    }

    public final String getCatName() {
        return this.catName;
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

    public final String getCountry() {
        return this.country;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDeliveryTime() {
        return this.deliveryTime;
    }

    public final String getDiscount() {
        return this.discount;
    }

    public final String getFkCategoryId() {
        return this.fkCategoryId;
    }

    public final String getFkProductId() {
        return this.fkProductId;
    }

    public final String getFkRfqId() {
        return this.fkRfqId;
    }

    public final String getFkSellerId() {
        return this.fkSellerId;
    }

    public final String getFobPrice() {
        return this.fobPrice;
    }

    public final String getModalNumber() {
        return this.modalNumber;
    }

    public final String getMoqValue() {
        return this.moqValue;
    }

    public final String getOfferSample() {
        return this.offerSample;
    }

    public final String getOrderQuantity() {
        return this.orderQuantity;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    /**
     * Returns null when the quote key was missing, since the field has no default.
     */
    public final String getPkQuoteId() {
        return this.pkQuoteId;
    }

    public final String getPriorityFlag() {
        return this.priorityFlag;
    }

    public final String getProdDescription() {
        return this.prodDescription;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getQuotationCode() {
        return this.quotationCode;
    }

    public final String getQuotationPdf() {
        return this.quotationPdf;
    }

    /**
     * The status string is returned as served, and its values are not checked here.
     */
    public final String getQuoteStatus() {
        return this.quoteStatus;
    }

    public final String getReadStatus() {
        return this.readStatus;
    }

    public final String getRejectReason() {
        return this.rejectReason;
    }

    public final String getRespondStatus() {
        return this.respondStatus;
    }

    public final String getRfqCode() {
        return this.rfqCode;
    }

    public final String getSellerCompanyName() {
        return this.sellerCompanyName;
    }

    public final String getSellerId() {
        return this.sellerId;
    }

    public final String getShippingCharges() {
        return this.shippingCharges;
    }

    public final String getUnitType() {
        return this.unitType;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getValidDate() {
        return this.validDate;
    }

    /**
     * Year founded stays a string, so age calculations need parsing.
     */
    public final String getYearFounded() {
        return this.yearFounded;
    }

    public final void setAttachments(List<QuoteAttachment> list) {
        this.attachments = list;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getAttributes.
     */
    public final void setAttributes(List<QuoteAttribute> list) {
        this.attributes = list;
    }

    public final void setBusinessType(String str) {
        this.businessType = str;
    }

    /**
     * Accepts null, which replaces the default 0, so code relying on a non-null value after this
     * setter must not pass null.
     */
    public final void setBuyer_seller_status(Integer num) {
        this.buyer_seller_status = num;
    }

    public final void setCatName(String str) {
        this.catName = str;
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

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setCreatedAt(String str) {
        this.createdAt = str;
    }

    public final void setDeliveryTime(String str) {
        this.deliveryTime = str;
    }

    public final void setDiscount(String str) {
        this.discount = str;
    }

    public final void setFkCategoryId(String str) {
        this.fkCategoryId = str;
    }

    public final void setFkProductId(String str) {
        this.fkProductId = str;
    }

    public final void setFkRfqId(String str) {
        this.fkRfqId = str;
    }

    public final void setFkSellerId(String str) {
        this.fkSellerId = str;
    }

    public final void setFobPrice(String str) {
        this.fobPrice = str;
    }

    public final void setModalNumber(String str) {
        this.modalNumber = str;
    }

    public final void setMoqValue(String str) {
        this.moqValue = str;
    }

    public final void setOfferSample(String str) {
        this.offerSample = str;
    }

    public final void setOrderQuantity(String str) {
        this.orderQuantity = str;
    }

    public final void setPaymentType(String str) {
        this.paymentType = str;
    }

    public final void setPkQuoteId(String str) {
        this.pkQuoteId = str;
    }

    public final void setPriorityFlag(String str) {
        this.priorityFlag = str;
    }

    public final void setProdDescription(String str) {
        this.prodDescription = str;
    }

    public final void setProductName(String str) {
        this.productName = str;
    }

    public final void setQuotationCode(String str) {
        this.quotationCode = str;
    }

    public final void setQuotationPdf(String str) {
        this.quotationPdf = str;
    }

    public final void setQuoteStatus(String str) {
        this.quoteStatus = str;
    }

    public final void setReadStatus(String str) {
        this.readStatus = str;
    }

    public final void setRejectReason(String str) {
        this.rejectReason = str;
    }

    public final void setRespondStatus(String str) {
        this.respondStatus = str;
    }

    public final void setRfqCode(String str) {
        this.rfqCode = str;
    }

    public final void setSellerCompanyName(String str) {
        this.sellerCompanyName = str;
    }

    public final void setSellerId(String str) {
        this.sellerId = str;
    }

    public final void setShippingCharges(String str) {
        this.shippingCharges = str;
    }

    public final void setUnitType(String str) {
        this.unitType = str;
    }

    public final void setUserName(String str) {
        this.userName = str;
    }

    public final void setValidDate(String str) {
        this.validDate = str;
    }

    /**
     * Like every setter here, it stores the value unchecked, null included.
     */
    public final void setYearFounded(String str) {
        this.yearFounded = str;
    }
}
