package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The head of the school as shown on the contact screen.
 */
class HeadOfSchool {
    @SerializedName("hos_name")
    var hosName: String? = null

    @SerializedName("hos_email")
    var hosEmail: String? = null

    @SerializedName("hos_number")
    var hosNumber: String? = null

    @SerializedName("type_id")
    var typeId: String? = null

    @SerializedName("type_name")
    var typeName: String? = null

    /** True when the school keeps no head-of-school entry: the contact screen then hides the block. */
    @SerializedName("hos_status")
    var hosStatus: Boolean? = null
}
