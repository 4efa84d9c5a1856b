/*
 * Mutable tree node filled by Gson, where each node may hold nested child nodes under the children
 * key.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class CategoryNode {
    @SerializedName("display_text")
    var displayText: String? = null

    @SerializedName("is_category")
    var isCategory = 0

    /**
     * The setter is private, so outside code can only read this value, while Gson sets the field
     * directly.
     */
    @SerializedName("parent_id")
    var parentID: Int? = null
        private set

    var isHeading: Boolean? = false

    @SerializedName("children")
    var childrens: ArrayList<CategoryNode>? = null

    @SerializedName("select")
    val selectionType: String? = "multi"

    @SerializedName("id")
    var id: String = ""

    @SerializedName("product_count")
    var count = 0
        private set

    var isChecked: Boolean? = null

    var isCheckCount: Int? = null

    var isSelected: Boolean? = null
}
