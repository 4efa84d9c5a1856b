/*
 * Category record mapped from the JSON keys pk_id, cat_name, cat_desc and cat_img; the description
 * and image default to null when absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Category2(
    @SerializedName("pk_id")
    val pkID: Int,
    @SerializedName("cat_name")
    val catName: String,
    @SerializedName("cat_desc")
    val catDesc: String? = null,
    @SerializedName("cat_img")
    val catImg: String? = null
) {
    override fun toString(): String =
        "Category(pkID=$pkID, catName=$catName, catDesc=$catDesc, catImg=$catImg)"
}
