package app.model

/**
 * Only pkID and catName are required.
 */
data class Category2(
    @v7.b("pk_id")
    val pkID: Int,
    @v7.b("cat_name")
    val catName: String,
    @v7.b("cat_desc")
    val catDesc: String? = null,
    @v7.b("cat_img")
    val catImg: String? = null
) {
    /**
     * Log output is labelled Category.
     */
    override fun toString(): String =
        "Category(pkID=$pkID, catName=$catName, catDesc=$catDesc, catImg=$catImg)"
}
