/*
 * Wishlist folder entry parsed by Gson, giving the folder's name and id, the buyer's name and
 * whether it was accepted.
 */
package com.raldarel.melsalia.data.model.user

import com.google.gson.annotations.SerializedName

data class WishListProduct(
    @SerializedName("folder_name")
    val folderName: String,
    @SerializedName("buyer_name")
    val buyerName: String,
    @SerializedName("folder_id")
    val folderId: String,
    @SerializedName("is_accepted")
    val isAccepted: Boolean
) {
    /**
     * The output starts with WishListProductsResponse rather than this class's own name.
     */
    override fun toString(): String {
        return "WishListProductsResponse(folderName=$folderName, buyerName=$buyerName, folderId=$folderId, isAccepted=$isAccepted)"
    }
}
