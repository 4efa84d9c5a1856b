/*
 * Describes one product as the client receives it: identity, seller, category, text content, price
 * and discount, counters and flags, mapped field by field from JSON keys by Gson. Most numeric
 * flags are boxed Integers that stay null when their key is absent. connectCount, listItemType and
 * isChecked are primitives that default to 0, 0 and false. Getters and setters pass values
 * straight through with no checks or conversion.
 */
package com.raldarel.melsalia.data.model.productdetails;

import androidx.annotation.Keep;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ProductDetails {

    @SerializedName("account_id")
    private String accountId;

    /**
     * Null when the key is missing. Each string is one bullet point as sent, kept in JSON order.
     */
    @SerializedName("bullet_points")
    private ArrayList<String> bulletPoints;

    @SerializedName("buyer_seller_status")
    private Integer buyerSellerStatus;

    @SerializedName("category_id")
    private String categoryId;

    /**
     * Primitive int, so a missing "connect_count" key reads as 0 and cannot be told apart from a
     * real zero.
     */
    @SerializedName("connect_count")
    private int connectCount;

    @SerializedName("customize_offered")
    private Integer customizeOffered;

    @SerializedName("description")
    private String description;

    @SerializedName("details")
    private String details;

    /**
     * Discount and price arrive as strings, so any arithmetic needs parsing first. A non-numeric
     * value would fail at that parse, not during Gson parsing.
     */
    @SerializedName("discount")
    private String discount;

    @SerializedName("discount_terms_cond")
    private String discountTermsCond;

    @SerializedName("experience")
    private String experience;

    @SerializedName("flag")
    private String flag;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    /**
     * Primitive boolean defaulting to false, read through isChecked() and written through
     * setChecked(). Gson accepts only true, false or a string here, so a JSON number under
     * "is_checked" makes parsing throw.
     */
    @SerializedName("is_checked")
    private boolean isChecked;

    /**
     * Unlike isChecked, this flag and the next two are Integers. Their getters are named
     * isLiked(), isSavedProduct() and isVerified() yet return Integer, so callers compare numbers,
     * not booleans.
     */
    @SerializedName("is_liked")
    private Integer isLiked;

    @SerializedName("is_saved_product")
    private Integer isSavedProduct;

    /**
     * Two separate fields are filled, from "is_verified" and "verified". setVerified is
     * overloaded: the Integer overload writes this field and the String overload writes verified,
     * so the argument's static type decides which field changes.
     */
    @SerializedName("is_verified")
    private Integer isVerified;

    @SerializedName("isbn")
    private String isbn;

    @SerializedName("keywords")
    private String keywords;

    /**
     * Count of likes, kept apart from isLiked, and nothing here keeps the two in step when one of
     * them is changed.
     */
    @SerializedName("likes")
    private Integer likes;

    /**
     * Primitive int defaulting to 0 when the key is absent.
     */
    @SerializedName("list_item_type")
    private int listItemType;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private String price;

    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("seller_id")
    private String sellerId;

    @SerializedName("shared_url")
    private String sharedUrl;

    @SerializedName("status")
    private Integer status;

    @SerializedName("unit_type")
    private String unitType;

    /**
     * String form read from "verified". See the overload note on isVerified for which setter
     * reaches this field.
     */
    @SerializedName("verified")
    private String verified;

    /**
     * Gson calls this no-argument constructor and then sets each field found in the JSON. Fields
     * without a key keep Java defaults: null, 0 or false.
     */
    public ProductDetails() {
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final ArrayList<String> getBulletPoints() {
        return this.bulletPoints;
    }

    public final Integer getBuyerSellerStatus() {
        return this.buyerSellerStatus;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final int getConnectCount() {
        return this.connectCount;
    }

    public final Integer getCustomizeOffered() {
        return this.customizeOffered;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDetails() {
        return this.details;
    }

    public final String getDiscount() {
        return this.discount;
    }

    public final String getDiscountTermsCond() {
        return this.discountTermsCond;
    }

    public final String getExperience() {
        return this.experience;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getIsbn() {
        return this.isbn;
    }

    public final String getKeywords() {
        return this.keywords;
    }

    public final Integer getLikes() {
        return this.likes;
    }

    public final int getListItemType() {
        return this.listItemType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    public final Integer getQuantity() {
        return this.quantity;
    }

    public final String getSellerId() {
        return this.sellerId;
    }

    public final String getSharedUrl() {
        return this.sharedUrl;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getUnitType() {
        return this.unitType;
    }

    public final String getVerified() {
        return this.verified;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final Integer isLiked() {
        return this.isLiked;
    }

    public final Integer isSavedProduct() {
        return this.isSavedProduct;
    }

    public final Integer isVerified() {
        return this.isVerified;
    }

    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public final void setBulletPoints(ArrayList<String> bulletPoints) {
        this.bulletPoints = bulletPoints;
    }

    public final void setBuyerSellerStatus(Integer buyerSellerStatus) {
        this.buyerSellerStatus = buyerSellerStatus;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setConnectCount(int connectCount) {
        this.connectCount = connectCount;
    }

    public final void setCustomizeOffered(Integer customizeOffered) {
        this.customizeOffered = customizeOffered;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDetails(String details) {
        this.details = details;
    }

    public final void setDiscount(String discount) {
        this.discount = discount;
    }

    public final void setDiscountTermsCond(String discountTermsCond) {
        this.discountTermsCond = discountTermsCond;
    }

    public final void setExperience(String experience) {
        this.experience = experience;
    }

    public final void setFlag(String flag) {
        this.flag = flag;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public final void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * setLiked writes isLiked and setLikes writes likes. The names differ by one letter, so check
     * which field a call reaches.
     */
    public final void setLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public final void setLikes(Integer likes) {
        this.likes = likes;
    }

    public final void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Writes isSavedProduct, dropping the "is" prefix in the same way as setLiked and setChecked.
     */
    public final void setSavedProduct(Integer isSavedProduct) {
        this.isSavedProduct = isSavedProduct;
    }

    public final void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public final void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public final void setVerified(String verified) {
        this.verified = verified;
    }

    /**
     * Writes isVerified. A call with a bare null literal does not compile without a cast, because
     * both setVerified overloads accept null.
     */
    public final void setVerified(Integer isVerified) {
        this.isVerified = isVerified;
    }
}
