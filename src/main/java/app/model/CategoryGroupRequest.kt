package app.model

import com.google.gson.annotations.SerializedName

/**
 * Body of category-group-based-select when only the options of a category group are asked for.
 */
class CategoryGroupRequest {
    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("group_id")
    var groupId: String? = null
}
