/*
 * Wraps a page of stories: a "data" array of StoryItem, a message, a status and "total_count".
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class StoryListResponse {

    @SerializedName("data")
    private List<StoryItem> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    /**
     * A primitive int, so an absent key or a JSON null leaves it at 0 rather than null, and a real
     * count of 0 cannot be told apart from a missing value. Nothing here ties it to data.size().
     */
    @SerializedName("total_count")
    private int totalCount;

    public final List<StoryItem> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setData(List<StoryItem> list) {
        this.data = list;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
