package com.raldarel.melsalia.data.model.user

import com.google.gson.annotations.SerializedName

/**
 * Reply of get-blog-categories: the category list in data.
 */
class BlogCategoriesResponse {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: List<BlogItem>? = null
}
