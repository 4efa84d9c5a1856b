package app.models

import com.google.gson.annotations.SerializedName

/**
 * A user a wishlist group is shared with, or its owner.
 */
class GroupMember {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("email")
    var email: String? = null
}
