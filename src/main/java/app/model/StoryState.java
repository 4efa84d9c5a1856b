/*
 * Holds two numeric story flags, "story_bookmarked" and "story_read", as boxed Integers, so each
 * is null when absent. isBookmarked() returns that Integer, not a boolean.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class StoryState {

    @SerializedName("story_bookmarked")
    private Integer isBookmarked;

    @SerializedName("story_read")
    private Integer storyRead;

    public final Integer getStoryRead() {
        return this.storyRead;
    }

    public final Integer isBookmarked() {
        return this.isBookmarked;
    }

    public final void setBookmarked(Integer num) {
        this.isBookmarked = num;
    }

    public final void setStoryRead(Integer num) {
        this.storyRead = num;
    }

}
