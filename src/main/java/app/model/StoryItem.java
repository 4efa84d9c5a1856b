/*
 * Holds one story as the server lists it: its ids, title, short and full description, image,
 * creation time, shared link and slug, the seller's name and logo, and flags such as liked,
 * bookmarked, read and follow. Every field is a String, including counts and flags. Gson reads any
 * JSON number or boolean in as text, e.g. 12 becomes "12" and true becomes "true", so callers must
 * parse these before comparing or counting. The flag getters have is-prefixed names yet return
 * strings, and their setters drop the prefix.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class StoryItem {

    /**
     * company_id is a String here, while ProductItem reads "company_id" as an alternate key into
     * pkSellerAccountId.
     */
    @SerializedName("company_id")
    private String companyId;

    /**
     * Like the other flags, this is a String, so a JSON boolean arrives as "true" or "false".
     */
    @SerializedName("follow")
    private String follow;

    @SerializedName("is_bookmarked")
    private String isBookmarked;

    @SerializedName("is_liked")
    private String isLiked;

    /**
     * Backs isReaded() and setReaded(); the key "is_readed" is matched exactly as written.
     */
    @SerializedName("is_readed")
    private String isReaded;

    /**
     * This field and storyLikes are two separate like counts: "likes" fills likesCount and
     * "story_likes" fills storyLikes, and nothing here keeps them equal.
     */
    @SerializedName("likes")
    private String likesCount;

    @SerializedName("seller_account_logo")
    private String sellerAccountLogo;

    @SerializedName("seller_account_name")
    private String sellerAccountName;

    @SerializedName("shared_url")
    private String sharedUrl;

    /**
     * The creation time stays as the server's string; no date parsing is done here.
     */
    @SerializedName("story_created_at")
    private String storyCreatedAt;

    @SerializedName("story_description")
    private String storyDescription;

    @SerializedName("story_id")
    private String storyId;

    @SerializedName("story_image")
    private String storyImage;

    @SerializedName("story_likes")
    private String storyLikes;

    @SerializedName("story_short_description")
    private String storyShortDescription;

    @SerializedName("story_title")
    private String storyTitle;

    /**
     * Unlike in ProductItem, there is no default, so type is null when the key is absent.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("url_slug")
    private String urlSlug;

    public final String getCompanyId() {
        return this.companyId;
    }

    public final String getFollow() {
        return this.follow;
    }

    public final String getLikesCount() {
        return this.likesCount;
    }

    public final String getSellerAccountLogo() {
        return this.sellerAccountLogo;
    }

    public final String getSellerAccountName() {
        return this.sellerAccountName;
    }

    public final String getSharedUrl() {
        return this.sharedUrl;
    }

    public final String getStoryCreatedAt() {
        return this.storyCreatedAt;
    }

    public final String getStoryDescription() {
        return this.storyDescription;
    }

    public final String getStoryId() {
        return this.storyId;
    }

    public final String getStoryImage() {
        return this.storyImage;
    }

    public final String getStoryLikes() {
        return this.storyLikes;
    }

    public final String getStoryShortDescription() {
        return this.storyShortDescription;
    }

    public final String getStoryTitle() {
        return this.storyTitle;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrlSlug() {
        return this.urlSlug;
    }

    /**
     * Returns the raw string, not a boolean, so compare its content rather than testing it as true
     * or false.
     */
    public final String isBookmarked() {
        return this.isBookmarked;
    }

    public final String isLiked() {
        return this.isLiked;
    }

    public final String isReaded() {
        return this.isReaded;
    }

    /**
     * Sets the field mapped to "is_bookmarked"; setLiked and setReaded work the same way for their
     * own keys.
     */
    public final void setBookmarked(String str) {
        this.isBookmarked = str;
    }

    public final void setCompanyId(String str) {
        this.companyId = str;
    }

    public final void setFollow(String str) {
        this.follow = str;
    }

    public final void setLiked(String str) {
        this.isLiked = str;
    }

    public final void setLikesCount(String str) {
        this.likesCount = str;
    }

    public final void setReaded(String str) {
        this.isReaded = str;
    }

    public final void setSellerAccountLogo(String str) {
        this.sellerAccountLogo = str;
    }

    public final void setSellerAccountName(String str) {
        this.sellerAccountName = str;
    }

    public final void setSharedUrl(String str) {
        this.sharedUrl = str;
    }

    public final void setStoryCreatedAt(String str) {
        this.storyCreatedAt = str;
    }

    public final void setStoryDescription(String str) {
        this.storyDescription = str;
    }

    public final void setStoryId(String str) {
        this.storyId = str;
    }

    public final void setStoryImage(String str) {
        this.storyImage = str;
    }

    public final void setStoryLikes(String str) {
        this.storyLikes = str;
    }

    public final void setStoryShortDescription(String str) {
        this.storyShortDescription = str;
    }

    public final void setStoryTitle(String str) {
        this.storyTitle = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final void setUrlSlug(String str) {
        this.urlSlug = str;
    }
}
