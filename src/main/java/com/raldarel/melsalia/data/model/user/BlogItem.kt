package com.raldarel.melsalia.data.model.user

import com.google.gson.annotations.SerializedName

/**
 * One entry of get-blogs-list; its slug opens the blog.
 */
class BlogItem {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("url_slug")
    var urlSlug: String? = null

    @SerializedName("description")
    var description: String? = null

    /** Set on the entries of get-blog-categories, whose chips show it. */
    @SerializedName("name")
    var name: String? = null
}
