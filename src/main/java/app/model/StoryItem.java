package app.model;

/**
 * Every field is a String, including flags, counts and ids. Compare them as text and parse counts
 * before doing arithmetic.
 */
public final class StoryItem {

    @v7.b("company_id")
    private String companyId;

    @v7.b("follow")
    private String follow;

    @v7.b("is_bookmarked")
    private String isBookmarked;

    @v7.b("is_liked")
    private String isLiked;

    @v7.b("is_readed")
    private String isReaded;

    /**
     * likesCount and storyLikes are separate fields with separate annotation strings. Setting one
     * leaves the other unchanged.
     */
    @v7.b("likes")
    private String likesCount;

    @v7.b("seller_account_logo")
    private String sellerAccountLogo;

    @v7.b("seller_account_name")
    private String sellerAccountName;

    @v7.b("shared_url")
    private String sharedUrl;

    /**
     * The creation time is held as text, and nothing here parses it.
     */
    @v7.b("story_created_at")
    private String storyCreatedAt;

    @v7.b("story_description")
    private String storyDescription;

    @v7.b("story_id")
    private String storyId;

    @v7.b("story_image")
    private String storyImage;

    @v7.b("story_likes")
    private String storyLikes;

    @v7.b("story_short_description")
    private String storyShortDescription;

    @v7.b("story_title")
    private String storyTitle;

    @v7.b("type")
    private String type;

    @v7.b("url_slug")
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
     * Returns String, not boolean, and null when unset. The same holds for isLiked and isReaded.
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
     * setBookmarked, setLiked and setReaded write isBookmarked, isLiked and isReaded respectively.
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
