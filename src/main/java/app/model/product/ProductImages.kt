/*
 * Gson-mapped holder for the original and compressed product image string lists.
 */
package app.model.product

import com.google.gson.annotations.SerializedName

data class ProductImages(

    @SerializedName("original_images")
    val originalImages: List<String>,

    @SerializedName("compress_images")
    val compressImages: List<String>
)
