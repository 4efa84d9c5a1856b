package app.model.product

import com.google.gson.annotations.SerializedName

/**
 * One entry of a product's "product_all_media": its file URL and its type. The product screens
 * show a type of "image" as a picture and any other type as a video.
 */
data class ProductMedia(

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("type")
    val type: String? = null
)
