/*
 * Flat record of one quotation as served: ids for the request, quotation, buyer, seller and their
 * companies, plus product name, image, price, quantity, unit and an image list. Every value stays
 * a string. Gson fills the fields from the capitalized JSON keys, and the accessors read and
 * replace them without checks.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class QuotationDetailsModel {

    /**
     * Most string fields start as empty strings. Gson builds the object through the implicit
     * no-argument constructor, so these defaults remain when a key is missing from the JSON.
     */
    @SerializedName("RFQId")
    private String RFQId = "";

    @SerializedName("QuotationId")
    private String QuotationId = "";

    @SerializedName("QuotationCode")
    private String QuotationCode = "";

    @SerializedName("ProductName")
    private String ProductName = "";

    @SerializedName("ProductImage")
    private String ProductImage = "";

    /**
     * Price has no initializer, unlike its neighbours, so a missing "Price" key reads as null.
     */
    @SerializedName("Price")
    private String Price;

    @SerializedName("Quantity")
    private String Quantity = "";

    @SerializedName("Unit")
    private String Unit = "";

    @SerializedName("SellerId")
    private String SellerId = "";

    @SerializedName("BuyerId")
    private String BuyerId = "";

    @SerializedName("SellerCompanyId")
    private String SellerCompanyId = "";

    @SerializedName("BuyerCompanyId")
    private String BuyerCompanyId = "";

    /**
     * The key is lower-case "product_images", unlike the capitalized keys above, and the list is
     * null rather than empty when the key is absent.
     */
    @SerializedName("product_images")
    private ArrayList<String> product_images;

    public final String getBuyerCompanyId() {
        return this.BuyerCompanyId;
    }

    public final String getBuyerId() {
        return this.BuyerId;
    }

    /**
     * Callers formatting the price must handle null here, while getProductName and the other
     * defaulted getters return an empty string for a missing key.
     */
    public final String getPrice() {
        return this.Price;
    }

    public final String getProductImage() {
        return this.ProductImage;
    }

    public final String getProductName() {
        return this.ProductName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show in this object.
     */
    public final ArrayList<String> getProduct_images() {
        return this.product_images;
    }

    public final String getQuantity() {
        return this.Quantity;
    }

    public final String getQuotationCode() {
        return this.QuotationCode;
    }

    public final String getQuotationId() {
        return this.QuotationId;
    }

    public final String getRFQId() {
        return this.RFQId;
    }

    public final String getSellerCompanyId() {
        return this.SellerCompanyId;
    }

    public final String getSellerId() {
        return this.SellerId;
    }

    public final String getUnit() {
        return this.Unit;
    }

    public final void setBuyerCompanyId(String str) {
        this.BuyerCompanyId = str;
    }

    public final void setBuyerId(String str) {
        this.BuyerId = str;
    }

    public final void setPrice(String str) {
        this.Price = str;
    }

    public final void setProductImage(String str) {
        this.ProductImage = str;
    }

    public final void setProductName(String str) {
        this.ProductName = str;
    }

    public final void setProduct_images(ArrayList<String> arrayList) {
        this.product_images = arrayList;
    }

    public final void setQuantity(String str) {
        this.Quantity = str;
    }

    public final void setQuotationCode(String str) {
        this.QuotationCode = str;
    }

    public final void setQuotationId(String str) {
        this.QuotationId = str;
    }

    public final void setRFQId(String str) {
        this.RFQId = str;
    }

    public final void setSellerCompanyId(String str) {
        this.SellerCompanyId = str;
    }

    public final void setSellerId(String str) {
        this.SellerId = str;
    }

    public final void setUnit(String str) {
        this.Unit = str;
    }
}
