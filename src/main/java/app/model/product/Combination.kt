/*
 * Gson-mapped record linking a variation combination id to a product id, with a nullable status
 * flag.
 */
package app.model.product

import com.google.gson.annotations.SerializedName

data class Combination(

    @SerializedName("combination_id")
    val combinationId: String?,

    @SerializedName("product_id")
    val productId: String?,

    @SerializedName("status")
    val status: Boolean?
)
