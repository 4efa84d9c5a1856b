/*
 * Gson fills the sourcing section of a school profile from sourcing_details by the SerializedName
 * keys. Every field is nullable, so a key missing from the reply leaves it null rather than zero
 * or false.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * What the school buys for: rooms, staff strength and facilities.
 */
class SourcingDetails {
    @SerializedName("affiliation_board_section_id")
    var affiliationBoardSectionId: String? = null

    @SerializedName("affiliation_board_section_name")
    var affiliationBoardSectionName: String? = null

    @SerializedName("affiliation_board_higher_section_id")
    var affiliationBoardHigherSectionId: String? = null

    @SerializedName("affiliation_board_higher_section_name")
    var affiliationBoardHigherSectionName: String? = null

    /**
     * The status flags are boxed Booleans, so null means the reply carried no value, which is not
     * the same as false.
     */
    @SerializedName("cce_status")
    var cceStatus: Boolean? = null

    /**
     * cwsn comes as an id, a name, a status flag and a separate other name, each filled on its
     * own.
     */
    @SerializedName("cwsn_id")
    var cwsnId: String? = null

    @SerializedName("cwsn_name")
    var cwsnName: String? = null

    @SerializedName("cwsn_status")
    var cwsnStatus: Boolean? = null

    @SerializedName("other_cwsn_name")
    var otherCwsnName: String? = null

    @SerializedName("fit_india_school_status")
    var fitIndiaSchoolStatus: Boolean? = null

    @SerializedName("playground_status")
    var playgroundStatus: Boolean? = null

    @SerializedName("primary_school_status")
    var primarySchoolStatus: Boolean? = null

    @SerializedName("residential_school_id")
    var residentialSchoolId: String? = null

    @SerializedName("residential_school_name")
    var residentialSchoolName: String? = null

    @SerializedName("residential_school_status")
    var residentialSchoolStatus: Boolean? = null

    @SerializedName("skill_training_center_status")
    var skillTrainingCenterStatus: Boolean? = null

    /**
     * Rooms and staff are lists of the myprofile models; an absent key gives null, not an empty
     * list.
     */
    @SerializedName("rooms")
    var rooms: ArrayList<com.raldarel.melsalia.data.myprofile.Room>? = null

    @SerializedName("staff")
    var staff: ArrayList<com.raldarel.melsalia.data.myprofile.StaffSelection>? = null
}
