/*
 * Builds the body sent to act on one story for one user. It holds the story and user ids, a type,
 * and bookmark and read values, all as strings. Gson omits any field left null by default, so a
 * request can carry only the values that are set.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class StoryActionRequest {

    /**
     * Written under the key "bookmark", which differs from the longer Java name.
     */
    @SerializedName("bookmark")
    private String bookMarkUnBookMark;

    @SerializedName("read")
    private String read;

    @SerializedName("story_id")
    private String storyId;

    @SerializedName("type")
    private String type;

    @SerializedName("user_id")
    private String userId;

    public final String getBookMarkUnBookMark() {
        return this.bookMarkUnBookMark;
    }

    public final String getRead() {
        return this.read;
    }

    public final String getStoryId() {
        return this.storyId;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setBookMarkUnBookMark(String str) {
        this.bookMarkUnBookMark = str;
    }

    public final void setRead(String str) {
        this.read = str;
    }

    public final void setStoryId(String str) {
        this.storyId = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }
}
