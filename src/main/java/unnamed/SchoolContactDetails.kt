/*
 * Gson fills these five nullable fields from school_contact_details by the names given; any key
 * missing from the reply leaves its field null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * How the school is reached.
 */
class SchoolContactDetails {
    @SerializedName("std_code")
    var stdCode: String? = null

    @SerializedName("mobile_number")
    var mobileNumber: String? = null

    @SerializedName("landline_number")
    var landlineNumber: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("website")
    var website: String? = null
}
