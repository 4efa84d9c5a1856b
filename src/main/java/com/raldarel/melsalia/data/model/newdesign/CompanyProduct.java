/*
 * Product entry shared by company listings and banners. Several fields accept an older short key
 * as an alternate, so payloads using either naming decode into the same object. Prices, discount
 * and quantity are kept as strings exactly as sent, so any arithmetic must parse them first and
 * handle null or non-numeric text. Ids are boxed Integers, null when their keys are missing.
 */
package com.raldarel.melsalia.data.model.newdesign;

import com.google.gson.annotations.SerializedName;

public final class CompanyProduct {
    /**
     * Integer here, while CategoryItem and CategoryProductRequest hold category ids as String, so
     * comparing across them needs a conversion.
     */
    @SerializedName("category_id")
    private Integer categoryId;
    /**
     * Stored independently of productDiscountPrice; this class computes neither from the other.
     */
    @SerializedName("product_discount_percentage")
    private String productDiscountPercentage;
    /**
     * Read from "product_discount" or "prod_discount". If both appear, Gson keeps the one it reads
     * last.
     */
    @SerializedName(alternate = {"prod_discount"}, value = "product_discount")
    private String productDiscountPrice;
    @SerializedName("product_group_id")
    private Integer productGroupId;
    @SerializedName("product_id")
    private Integer productId;
    /**
     * Image reference read from "product_image" or its alternate "prod_img".
     */
    @SerializedName(alternate = {"prod_img"}, value = "product_image")
    private String productImage;
    @SerializedName("product_name")
    private String productName;
    /**
     * Read as text from "product_price" or "price".
     */
    @SerializedName(alternate = {"price"}, value = "product_price")
    private String productPrice;
    @SerializedName("product_quantity")
    private String productQuantity;
    @SerializedName("product_unit_type")
    private String productUnitType;
    /**
     * Integer here, whereas SellerBannerDetails stores seller_id as a String.
     */
    @SerializedName("seller_id")
    private Integer sellerId;

    public final Integer getCategoryId() {
        return this.categoryId;
    }

    public final String getProductDiscountPercentage() {
        return this.productDiscountPercentage;
    }

    public final String getProductDiscountPrice() {
        return this.productDiscountPrice;
    }

    public final Integer getProductGroupId() {
        return this.productGroupId;
    }

    public final Integer getProductId() {
        return this.productId;
    }

    public final String getProductImage() {
        return this.productImage;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductPrice() {
        return this.productPrice;
    }

    public final String getProductQuantity() {
        return this.productQuantity;
    }

    public final String getProductUnitType() {
        return this.productUnitType;
    }

    public final Integer getSellerId() {
        return this.sellerId;
    }

    public final void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public final void setProductDiscountPercentage(String productDiscountPercentage) {
        this.productDiscountPercentage = productDiscountPercentage;
    }

    public final void setProductDiscountPrice(String productDiscountPrice) {
        this.productDiscountPrice = productDiscountPrice;
    }

    public final void setProductGroupId(Integer productGroupId) {
        this.productGroupId = productGroupId;
    }

    public final void setProductId(Integer productId) {
        this.productId = productId;
    }

    public final void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public final void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public final void setProductUnitType(String productUnitType) {
        this.productUnitType = productUnitType;
    }

    public final void setSellerId(Integer sellerId) {
        this.sellerId = sellerId;
    }
}
