/*
 * Gson-mapped pair of key and value string lists, both nullable.
 */
package app.model.product

import com.google.gson.annotations.SerializedName

data class KeyAttributes(

    @SerializedName("keys")
    var keys: List<String>?,

    @SerializedName("values")
    val values: List<String>?
)
