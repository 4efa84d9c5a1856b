/*
 * Holds one review entry (comment, rating and user) as plain strings, parsed by Gson inside
 * ProductReviews.
 */
package app.model.product;

import com.google.gson.annotations.SerializedName;

public final class ProductReview {

    @SerializedName("comment")
    private String comment;
    /**
     * This defaults to an empty string, so a review whose JSON lacks a rating reads as text rather
     * than null. A setter call with null still clears it.
     */
    @SerializedName("rating")
    private String rating = "";
    @SerializedName("user")
    private String user;

    public final String getComment() {
        return this.comment;
    }

    public final String getRating() {
        return this.rating;
    }

    public final String getUser() {
        return this.user;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setRating(String rating) {
        this.rating = rating;
    }

    public final void setUser(String user) {
        this.user = user;
    }
}
