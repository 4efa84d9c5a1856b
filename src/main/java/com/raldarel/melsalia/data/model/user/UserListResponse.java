/*
 * Paged list reply that carries a list of BlogDetails under "data" together with a total count, a
 * message and a status.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class UserListResponse {
    /**
     * Holds BlogDetails items even though the class is named for users. It is null when "data" is
     * missing.
     */
    @SerializedName("data")
    private List<BlogDetails> data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Integer status;

    /**
     * Starts at 0 so that a missing count reads as zero. It is boxed, so an explicit JSON null
     * still turns it into null.
     */
    @SerializedName("total_count")
    private Integer totalCount = 0;

    public final List<BlogDetails> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final void setData(List<BlogDetails> list) {
        this.data = list;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }

    public final void setTotalCount(Integer num) {
        this.totalCount = num;
    }
}
