/*
 * Gson reads status, message and data under these keys; data, typed Any, takes any JSON value
 * unchanged in shape.
 */
package app.product.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of a fetch-ranking-* call.
 */
class RankingProductListResponse {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: Any? = null
}
