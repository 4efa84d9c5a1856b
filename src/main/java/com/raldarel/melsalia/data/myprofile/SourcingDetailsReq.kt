/*
 * Describes a request body that Gson serializes with snake_case keys, holding staff and room
 * selection lists plus several school flags and statuses as strings. Only type and otherCwsnValue
 * start non-null, both as empty strings. Under Gson's default settings, the null fields are left
 * out of the output.
 */
package com.raldarel.melsalia.data.myprofile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves the field names that Gson reads by reflection when code shrinking is on.
 */
@Keep
class SourcingDetailsReq {

     @SerializedName("other_cwsn_value")
     var otherCwsnValue: String? = ""

     @SerializedName( "staff_selections" )
     var staffSelections:  List<StaffSelection>? = null

     @SerializedName( "room_selections" )
     var roomSelections: List<RoomSelection>? = null

     @SerializedName( "type" )
     var type: String = ""

     @SerializedName( "residential_school" )
     var residentialSchool: String? = null

     @SerializedName( "higher_secondary_section" )
     var higherSecondarySection: String? = null

     @SerializedName( "secondary_section" )
     var secondarySection: String? = null

     @SerializedName( "cwsn" )
     var cwsn: String? = null

     @SerializedName( "residential_school_status" )
     var residentialSchoolStatus: String? = null

     @SerializedName( "cce_status" )
     var cceStatus: String? = null

     @SerializedName( "primary_school_status" )
     var primarySchoolStatus: String? = null

     @SerializedName( "fit_india_school_status" )
     var fitIndiaSchoolStatus: String? = null

     @SerializedName( "skill_training_status" )
     var skillTrainingStatus: String? = null

     @SerializedName( "cwsn_status" )
     var cwsnStatus: String? = null
}
