package app.model

import java.util.ArrayList

class CategoryNode {
    @v7.b("display_text")
    var displayText: String? = null

    @v7.b("is_category")
    var isCategory = 0

    /**
     * Outside code can read parentID but not assign it.
     */
    @v7.b("parent_id")
    var parentID: Int? = null
        private set

    var isHeading: Boolean? = false

    @v7.b("children")
    var childrens: ArrayList<CategoryNode>? = null

    @v7.b("select")
    val selectionType: String? = "multi"

    @v7.b("id")
    var id: String = ""

    @v7.b("product_count")
    var count = 0
        private set

    var isChecked: Boolean? = null

    var isCheckCount: Int? = null

    var isSelected: Boolean? = null
}
