/*
 * Reply wrapper holding one BlogDetails under "blog", along with a message and an Integer status.
 * Any key the JSON lacks stays null, because none of the fields has a default.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class BlogResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Integer status;
    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    /**
     * Declared after the getters, but Gson maps by key and not by position, so moving it changes
     * nothing.
     */
    @SerializedName("blog")
    private BlogDetails blog;

    public final BlogDetails getBlog() {
        return this.blog;
    }

    public final void setBlog(BlogDetails blogDetails) {
        this.blog = blogDetails;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }
}
