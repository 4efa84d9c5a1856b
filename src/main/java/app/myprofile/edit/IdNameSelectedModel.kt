package app.myprofile.edit

import com.google.gson.annotations.SerializedName

/** The payload of a profile update reply: the id and name of what was saved. */
class IdNameSelectedModel {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null
}
