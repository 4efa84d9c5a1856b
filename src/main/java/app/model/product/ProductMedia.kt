package app.model.product

import com.google.gson.annotations.SerializedName

/**
 * One entry of a product's media strip: type "image" is shown as a picture, any other type as a
 * video whose first frame is the thumbnail.
 */
class ProductMedia {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("url")
    var url: String? = null
}
