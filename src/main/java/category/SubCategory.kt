package category

import com.google.gson.annotations.SerializedName

/**
 * A sub-category of a category listing.
 */
class SubCategory {
    @SerializedName("fk_subcat_id")
    var fkSubcatID: String? = null

    @SerializedName("name")
    var name: String? = null
}
