/*
 * Holds one recommended post from BlogDetails' recomended_blog list. It uses the same JSON keys as
 * the matching BlogDetails fields, but with camelCase field names. It has none of the detail-only
 * keys such as sub-title, blog id, type or shared URL. Every field is null until Gson or a setter
 * fills it.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class RecommendedBlog{

	@SerializedName("category_name")
	private String categoryName;

	@SerializedName("blog_title")
	private String blogTitle;

	@SerializedName("description")
	private String description;

	@SerializedName("blog_image")
	private String blogImage;

	@SerializedName("url_slug")
	private String urlSlug;

	/**
	 * The creation time is kept as the raw string and is not parsed.
	 */
	@SerializedName("created_at")
	private String createdAt;

	/**
	 * This is a boxed Integer like BlogDetails' category_id, so a missing key yields null rather
	 * than 0.
	 */
	@SerializedName("category_id")
	private Integer categoryId;

	@SerializedName("created_by")
	private String createdBy;

	public final String getBlogImage() {
		return blogImage;
	}

	public final String getBlogTitle() {
		return blogTitle;
	}

	public final Integer getCategoryId() {
		return categoryId;
	}

	public final String getCategoryName() {
		return categoryName;
	}

	public final String getCreatedAt() {
		return createdAt;
	}

	public final String getCreatedBy() {
		return createdBy;
	}

	public final String getDescription() {
		return description;
	}

	public final String getUrlSlug() {
		return urlSlug;
	}

	public final void setBlogImage(String blogImage) {
		this.blogImage = blogImage;
	}

	public final void setBlogTitle(String blogTitle) {
		this.blogTitle = blogTitle;
	}

	public final void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public final void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public final void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public final void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setUrlSlug(String urlSlug) {
		this.urlSlug = urlSlug;
	}
}
