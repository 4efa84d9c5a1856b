/*
 * Gson model of a seller's basic profile, with each field bound to a snake_case JSON key and
 * exposed through a getter and setter. Nearly every value is kept as the String received, so
 * callers must parse numbers and flags themselves, and any field absent from the JSON stays null.
 */
package app.company2;

import com.google.gson.annotations.SerializedName;

public final class SellerDetails {
    /**
     * The favourite flag is text, not a boolean; its accessors are isFavourite() and
     * setFavourite(), unlike the get/set pairs of the other fields.
     */
    @SerializedName("is_favourite")
    private String isFavourite;

    public final String isFavourite() {
        return this.isFavourite;
    }
    @SerializedName("buyer_seller_status")
    private String buyerSellerStatus;

    public final String getBuyerSellerStatus() {
        return this.buyerSellerStatus;
    }
    /**
     * Years of experience arrive as text and are never parsed here, so a value like "5" or "5+" is
     * stored unchanged.
     */
    @SerializedName("experience_years")
    private String experienceYears;

    public final String getExperienceYears() {
        return this.experienceYears;
    }
    @SerializedName("seller_profile_image")
    private String sellerProfileImage;

    public final String getSellerProfileImage() {
        return this.sellerProfileImage;
    }
    @SerializedName("seller_role")
    private String sellerRole;

    public final String getSellerRole() {
        return this.sellerRole;
    }
    /**
     * The only numeric field, boxed so that an absent "seller_user_id" stays null instead of
     * becoming 0.
     */
    @SerializedName("seller_user_id")
    private Integer sellerUserId;

    public final Integer getSellerUserId() {
        return this.sellerUserId;
    }
    @SerializedName("seller_user_name")
    private String sellerUserName;

    public final String getSellerUserName() {
        return this.sellerUserName;
    }
    @SerializedName("shared_url")
    private String sharedUrl;

    public final String getSharedUrl() {
        return this.sharedUrl;
    }
    public final void setBuyerSellerStatus(String buyerSellerStatus) {
        this.buyerSellerStatus = buyerSellerStatus;
    }
    public final void setExperienceYears(String experienceYears) {
        this.experienceYears = experienceYears;
    }
    public final void setFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }
    public final void setSellerProfileImage(String sellerProfileImage) {
        this.sellerProfileImage = sellerProfileImage;
    }
    public final void setSellerRole(String sellerRole) {
        this.sellerRole = sellerRole;
    }
    public final void setSellerUserId(Integer sellerUserId) {
        this.sellerUserId = sellerUserId;
    }
    public final void setSellerUserName(String sellerUserName) {
        this.sellerUserName = sellerUserName;
    }
    public final void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }
}
