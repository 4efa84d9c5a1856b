/*
 * One row of a request list as Gson reads it: id, code, product name, timestamps, statuses, quote
 * count, favourite and checked flags, type, buyer and creator. Two keys accept alternate JSON
 * names, so the class parses list replies that use either naming. Several fields carry defaults
 * that survive missing keys.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class RfqListItem {

    /**
     * Reads either "id" or "pk_rfq_id", and if both appear, the one later in the JSON wins.
     * Serializing writes "id".
     */
    @SerializedName(value = "id", alternate = {"pk_rfq_id"})
    private String rfqId = null;

    /**
     * Follows the same rule with "code" and "rfq_code", and output uses "code".
     */
    @SerializedName(value = "code", alternate = {"rfq_code"})
    private String rfqCode = null;

    @SerializedName("product_name")
    private String productName = null;

    @SerializedName("updated_at")
    private String updatedAt = null;

    @SerializedName("created_at")
    private String createdAt = null;

    /**
     * This field holds the JSON "seller_status", while buyerStatus holds "buyer_status", so
     * getStatus returns the seller value.
     */
    @SerializedName("seller_status")
    private String status = null;

    /**
     * A primitive int, so a missing "quote_count" stays 0.
     */
    @SerializedName("quote_count")
    private int quoteCount = 0;

    /**
     * Defaults to false, so isChecked returns false rather than null when the key is absent;
     * setChecked can still store null.
     */
    @SerializedName("is_checked")
    private Boolean isChecked = Boolean.FALSE;

    /**
     * Favourite is kept as the served string, not converted to a boolean.
     */
    @SerializedName("favourite")
    private String isFavourite = null;

    /**
     * Type defaults to 2 when the key is absent.
     */
    @SerializedName("type")
    private Integer type = 2;

    @SerializedName("buyer_id")
    private String buyerId = null;

    @SerializedName("created_by")
    private String createdBy = null;

    @SerializedName("buyer_status")
    private String buyerStatus = null;

    @SerializedName("show_rfq_status")
    private String showRfqStatus = null;

    public final String getBuyerId() {
        return this.buyerId;
    }

    public final String getBuyerStatus() {
        return this.buyerStatus;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final int getQuoteCount() {
        return this.quoteCount;
    }

    public final String getRfqCode() {
        return this.rfqCode;
    }

    public final String getRfqId() {
        return this.rfqId;
    }

    public final String getShowRfqStatus() {
        return this.showRfqStatus;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Integer getType() {
        return this.type;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Returns the Boolean wrapper, so unboxing it after setChecked(null) throws
     * NullPointerException.
     */
    public final Boolean isChecked() {
        return this.isChecked;
    }

    public final String isFavourite() {
        return this.isFavourite;
    }

    public final void setBuyerId(String str) {
        this.buyerId = str;
    }

    public final void setBuyerStatus(String str) {
        this.buyerStatus = str;
    }

    public final void setChecked(Boolean bool) {
        this.isChecked = bool;
    }

    public final void setCreatedAt(String str) {
        this.createdAt = str;
    }

    public final void setCreatedBy(String str) {
        this.createdBy = str;
    }

    public final void setFavourite(String str) {
        this.isFavourite = str;
    }

    public final void setProductName(String str) {
        this.productName = str;
    }

    public final void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public final void setRfqCode(String str) {
        this.rfqCode = str;
    }

    public final void setRfqId(String str) {
        this.rfqId = str;
    }

    public final void setShowRfqStatus(String str) {
        this.showRfqStatus = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final void setType(Integer num) {
        this.type = num;
    }

    public final void setUpdatedAt(String str) {
        this.updatedAt = str;
    }

    // Kotlin callers read these as the properties favourite/checked, which need get-named getters
    // beside isFavourite()/isChecked(); they return the same served fields.
    public final String getFavourite() {
        // Reads the same field as isFavourite(), so changing the backing field means updating both
        // getters.
        return this.isFavourite;
    }

    public final Boolean getChecked() {
        return this.isChecked;
    }
}
