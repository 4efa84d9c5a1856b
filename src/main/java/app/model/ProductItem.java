/*
 * Describes one product listing as it arrives in several replies. It holds the product ids, name,
 * image, price, discount, rating, unit and minimum quantity, together with the seller's company
 * name, logo, verification flags and a nested SellerProfile. Several fields accept an alternate
 * key, so Gson fills the same field whether a reply uses, for example, "pk_prod_id" or
 * "product_id"; on output only the first name is written. Three fields start with defaults that
 * remain when their key is absent. Every getter and setter is a plain field access with no
 * conversion.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ProductItem {

    /**
     * Filled from "admin_user_company_name"; the Java name differs from the key.
     */
    @SerializedName("admin_user_company_name")
    private String companyNameStr;

    /**
     * Starts as "" so getCompanyNameLogo is not null when the reply omits the key; an explicit
     * JSON null still overwrites it.
     */
    @SerializedName("company_name_logo")
    private String companyNameLogo = "";

    @SerializedName("experience")
    private String experience;

    /**
     * This seller id is an Integer while pkSellerAccountId is a String, so the two cannot be
     * compared directly.
     */
    @SerializedName("fk_seller_id")
    private Integer fkSellerID;

    /**
     * Long, unlike the Integer product id; boxed, so an absent key yields null rather than 0.
     */
    @SerializedName("fk_subcat_id")
    private Long fkSubcatID;

    @SerializedName("flag")
    private String flag;

    /**
     * Integer rather than Boolean, so callers compare the number; null when the reply omits the
     * key.
     */
    @SerializedName("is_saved_product")
    private Integer isSavedProduct;

    /**
     * This field ("is_verified") and the later field ("verified") are read independently, and
     * neither one fills the other.
     */
    @SerializedName("is_verified")
    private String is_verified;

    @SerializedName("min_quantity")
    private Integer minQuantity;

    /**
     * Accepts "pk_seller_account_id" or "company_id" on input and writes "pk_seller_account_id" on
     * output. It stays "0" when neither key is present, and a numeric JSON value is read in as
     * text, e.g. 7 becomes "7".
     */
    @SerializedName(value = "pk_seller_account_id", alternate = "company_id")
    private String pkSellerAccountId = "0";

    /**
     * Read from "pk_prod_id" or "product_id"; null when neither key appears.
     */
    @SerializedName(value = "pk_prod_id", alternate = "product_id")
    private Integer pkProdID;

    /**
     * The discount and the pricing below are kept as strings exactly as sent, so callers must
     * parse them before doing any arithmetic.
     */
    @SerializedName("prod_discount")
    private String prodDiscount;

    @SerializedName("prod_img")
    private String prodImg;

    @SerializedName(value = "prod_name", alternate = "product_name")
    private String prodName;

    @SerializedName("prod_pricing")
    private String prodPricing;

    /**
     * The rating and its count are separate boxed Integers, and each is null when its key is
     * absent.
     */
    @SerializedName("prod_rate")
    private Integer prodRate;

    @SerializedName("prod_rating_count")
    private Integer prodRateCount;

    /**
     * Defaults to "data"; a reply that carries its own "type" replaces it.
     */
    @SerializedName("type")
    private String type = "data";

    /**
     * Read from "unit_type" or "product_unit_type", and written back as "unit_type".
     */
    @SerializedName(value = "unit_type", alternate = "product_unit_type")
    private String productUnit;

    @SerializedName("seller_company")
    private SellerProfile sellerCompany;

    @SerializedName("verified")
    private String verified;

    public final String getCompanyNameLogo() {
        return this.companyNameLogo;
    }

    public final String getCompanyNameStr() {
        return this.companyNameStr;
    }

    public final String getExperience() {
        return this.experience;
    }

    public final Integer getFkSellerID() {
        return this.fkSellerID;
    }

    public final Long getFkSubcatID() {
        return this.fkSubcatID;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final Integer getMinQuantity() {
        return this.minQuantity;
    }

    public final Integer getPkProdID() {
        return this.pkProdID;
    }

    public final String getPkSellerAccountId() {
        return this.pkSellerAccountId;
    }

    public final String getProdDiscount() {
        return this.prodDiscount;
    }

    public final String getProdImg() {
        return this.prodImg;
    }

    public final String getProdName() {
        return this.prodName;
    }

    public final String getProdPricing() {
        return this.prodPricing;
    }

    public final Integer getProdRate() {
        return this.prodRate;
    }

    public final Integer getProdRateCount() {
        return this.prodRateCount;
    }

    public final String getProductUnit() {
        return this.productUnit;
    }

    public final SellerProfile getSellerCompany() {
        return this.sellerCompany;
    }

    public final String getType() {
        return this.type;
    }

    public final String getVerified() {
        return this.verified;
    }

    /**
     * Returns the raw Integer behind "is_saved_product"; despite the is-prefix, it is not a
     * boolean.
     */
    public final Integer isSavedProduct() {
        return this.isSavedProduct;
    }

    public final String is_verified() {
        return this.is_verified;
    }

    public final void setCompanyNameLogo(String str) {
        this.companyNameLogo = str;
    }

    public final void setCompanyNameStr(String str) {
        this.companyNameStr = str;
    }

    public final void setExperience(String str) {
        this.experience = str;
    }

    public final void setFkSellerID(Integer num) {
        this.fkSellerID = num;
    }

    public final void setFkSubcatID(Long fkSubcatID) {
        this.fkSubcatID = fkSubcatID;
    }

    public final void setFlag(String str) {
        this.flag = str;
    }

    public final void setMinQuantity(Integer num) {
        this.minQuantity = num;
    }

    public final void setPkProdID(Integer num) {
        this.pkProdID = num;
    }

    public final void setPkSellerAccountId(String str) {
        this.pkSellerAccountId = str;
    }

    public final void setProdDiscount(String str) {
        this.prodDiscount = str;
    }

    public final void setProdImg(String str) {
        this.prodImg = str;
    }

    public final void setProdName(String str) {
        this.prodName = str;
    }

    public final void setProdPricing(String str) {
        this.prodPricing = str;
    }

    public final void setProdRate(Integer num) {
        this.prodRate = num;
    }

    public final void setProdRateCount(Integer num) {
        this.prodRateCount = num;
    }

    public final void setProductUnit(String str) {
        this.productUnit = str;
    }

    public final void setSavedProduct(Integer num) {
        this.isSavedProduct = num;
    }

    public final void setSellerCompany(SellerProfile sellerProfile) {
        this.sellerCompany = sellerProfile;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final void setVerified(String str) {
        this.verified = str;
    }

    /**
     * Writes the field mapped to "is_verified", not the one mapped to "verified", which
     * setVerified sets.
     */
    public final void set_verified(String str) {
        this.is_verified = str;
    }
}
