/*
 * Holds the full details of one blog post as Gson reads it, including nested lists of recommended
 * posts and table-of-content entries. No field has an initialiser, so anything the JSON lacks is
 * null, including both lists. Getters and setters pass the stored references straight through
 * without copying, so a list returned here is the one this object holds.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BlogDetails{

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("blog_title")
    private String blog_title;

    @SerializedName("description")
    private String description;

    /**
     * This field alone uses a camelCase name, but the mapping still comes from the blog_image key
     * in the annotation.
     */
    @SerializedName("blog_image")
    private String blogImage;

    @SerializedName("url_slug")
    private String url_slug;

    /**
     * The timestamp is kept as the raw server string, and nothing here parses it into a date.
     */
    @SerializedName("created_at")
    private String created_at;

    /**
     * This is a boxed Integer, so a missing category_id gives null rather than 0.
     */
    @SerializedName("category_id")
    private Integer category_id;

    @SerializedName("blog_sub_title")
    private String blog_sub_title;

    @SerializedName("created_by")
    private String created_by;

    /**
     * The blog id is an Integer while the slug and shared URL are strings, so lookups by id and by
     * slug use different types.
     */
    @SerializedName("pk_blog_id")
    private Integer pk_blog_id;

    @SerializedName("type")
    private String type;

    @SerializedName("shared_url")
    private String shared_url;

    /**
     * The JSON key is the singular recomended_blog, although the field and accessors say blogs.
     * The field can be renamed safely, but the annotation value must stay as it is to keep
     * matching the JSON.
     */
    @SerializedName("recomended_blog")
    private List<RecommendedBlog> recomended_blogs;

    /**
     * Entries are parsed as NotificationMessage objects, so each table-of-content item takes that
     * type's JSON shape.
     */
    @SerializedName("table_of_content")
    private List<NotificationMessage> tableOfContent;

    public final String getBlogImage() {
        return blogImage;
    }

    public final String getBlog_sub_title() {
        return blog_sub_title;
    }

    public final String getBlog_title() {
        return blog_title;
    }

    public final Integer getCategory_id() {
        return category_id;
    }

    public final String getCategory_name() {
        return category_name;
    }

    public final String getCreated_at() {
        return created_at;
    }

    public final String getCreated_by() {
        return created_by;
    }

    public final String getDescription() {
        return description;
    }

    public final Integer getPk_blog_id() {
        return pk_blog_id;
    }

    public final List<RecommendedBlog> getRecomended_blogs() {
        return recomended_blogs;
    }

    public final String getShared_url() {
        return shared_url;
    }

    public final List<NotificationMessage> getTableOfContent() {
        return tableOfContent;
    }

    public final String getType() {
        return type;
    }

    public final String getUrl_slug() {
        return url_slug;
    }

    public final void setBlogImage(String blogImage) {
        this.blogImage = blogImage;
    }

    public final void setBlog_sub_title(String blog_sub_title) {
        this.blog_sub_title = blog_sub_title;
    }

    public final void setBlog_title(String blog_title) {
        this.blog_title = blog_title;
    }

    public final void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public final void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public final void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public final void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setPk_blog_id(Integer pk_blog_id) {
        this.pk_blog_id = pk_blog_id;
    }

    public final void setRecomended_blogs(List<RecommendedBlog> list) {
        this.recomended_blogs = list;
    }

    public final void setShared_url(String shared_url) {
        this.shared_url = shared_url;
    }

    public final void setTableOfContent(List<NotificationMessage> list) {
        this.tableOfContent = list;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUrl_slug(String url_slug) {
        this.url_slug = url_slug;
    }
}
