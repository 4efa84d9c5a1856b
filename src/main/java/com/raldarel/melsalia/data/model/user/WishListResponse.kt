/*
 * Reply parsed by Gson, with a message, a status and at most one WishListProduct, which may be
 * null.
 */
package com.raldarel.melsalia.data.model.user

import com.google.gson.annotations.SerializedName

data class WishListResponse(
    @SerializedName("message")
    val message: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("wishlist")
    val wishlist: WishListProduct?
) {
    /**
     * Embeds the product's own toString text, or null.
     */
    override fun toString(): String {
        return "WishListResponse(message=$message, status=$status, wishlist=$wishlist)"
    }
}
