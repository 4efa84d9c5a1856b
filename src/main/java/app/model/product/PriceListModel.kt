/*
 * One price tier from JSON: a minimum order and a price, both kept as nullable strings.
 */
package app.model.product

import com.google.gson.annotations.SerializedName

data class PriceListModel(

    @SerializedName("minimum_order")
    var minimumOrder: String? = null,

    @SerializedName("price")
    var price: String? = null
)
