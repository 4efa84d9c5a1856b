/*
 * Gson fills this school record from school_details, matching each field to the key in its
 * SerializedName. A missing key leaves the field null, and every value, years and codes included,
 * is kept as text.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The school record: name, address, board and type.
 */
class SchoolDetails {
    @SerializedName("school_name")
    var schoolName: String? = null

    @SerializedName("udise_code")
    var udiseCode: String? = null

    /**
     * The year is held as text, and nothing here checks that it is a number.
     */
    @SerializedName("established_year")
    var establishedYear: String? = null

    @SerializedName("street")
    var street: String? = null

    @SerializedName("pincode")
    var pincode: String? = null

    @SerializedName("city_name")
    var cityName: String? = null

    @SerializedName("state_name")
    var stateName: String? = null

    @SerializedName("country_name")
    var countryName: String? = null

    @SerializedName("school_board_id")
    var schoolBoardId: String? = null

    @SerializedName("school_board_name")
    var schoolBoardName: String? = null

    @SerializedName("school_management_name")
    var schoolManagementName: String? = null

    @SerializedName("school_type_name")
    var schoolTypeName: String? = null

    @SerializedName("type_of_school_name")
    var typeOfSchoolName: String? = null

    @SerializedName("medium_name")
    var mediumName: String? = null

    @SerializedName("stream_available_name")
    var streamAvailableName: String? = null

    /**
     * These ids of medium, management, school type, stream and type of school go with the names
     * above. Each is read from its own key, so a name can arrive without its id.
     */
    @SerializedName("medium_id")
    var mediumId: String? = null

    @SerializedName("school_management_id")
    var schoolManagementId: String? = null

    @SerializedName("school_type_id")
    var schoolTypeId: String? = null

    @SerializedName("stream_available_id")
    var streamAvailableId: String? = null

    @SerializedName("type_of_school_id")
    var typeOfSchoolId: String? = null
}
