package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Reply of get-school-profile: status and message, with the school's sections in data.
 */
class SchoolProfileModelRes {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: SchoolProfile? = null
}

/**
 * The sections of a school profile, each edited on its own screen.
 */
class SchoolProfile {
    @SerializedName("school_details")
    var schoolDetails: SchoolDetails? = null

    @SerializedName("head_of_school")
    var headOfSchool: HeadOfSchool? = null

    @SerializedName("school_contact_details")
    var schoolContactDetails: SchoolContactDetails? = null

    @SerializedName("sourcing_details")
    var sourcingDetails: SourcingDetails? = null
}
