package com.raldarel.melsalia.data.model.user;

/**
 * Holds a message, a numeric status and one BlogDetails entry. No field has a default, so each
 * stays null until set.
 */
public final class BlogResponse {

    @v7.b("message")
    private String message;
    @v7.b("status")
    private Integer status;
    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    @v7.b("blog")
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
