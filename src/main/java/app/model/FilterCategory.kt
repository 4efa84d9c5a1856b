package app.model

import com.google.gson.annotations.SerializedName

/**
 * One category or filter group offered by category-filters.
 */
class FilterCategory {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null
}
