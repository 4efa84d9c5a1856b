/*
 * Holds a numeric status, a message and user token data, all filled from JSON by Gson.
 */
package com.raldarel.melsalia.data.model.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ApiResponse : Serializable {
    @SerializedName("status")
    var status: Int? = null

    /**
     * Reading message or data before Gson has set them throws.
     */
    @SerializedName("message")
    lateinit var message: String

    @SerializedName("data")
    lateinit var data: UserTokenData
}
