package com.raldarel.melsalia.data.myprofile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

@Keep
class SourcingDetailsReq {

     /**
      * Starts as an empty string, unlike the other optional fields, which start null.
      */
     @b("other_cwsn_value")
     var otherCwsnValue: String? = ""

     @b( "staff_selections" )
     var staffSelections:  List<StaffSelection>? = null

     @b( "room_selections" )
     var roomSelections: List<RoomSelection>? = null

     /**
      * This is the only non-nullable field, so it is never null and starts empty.
      */
     @b( "type" )
     var type: String = ""

     @b( "residential_school" )
     var residentialSchool: String? = null

     @b( "higher_secondary_section" )
     var higherSecondarySection: String? = null

     @b( "secondary_section" )
     var secondarySection: String? = null

     @b( "cwsn" )
     var cwsn: String? = null

     @b( "residential_school_status" )
     var residentialSchoolStatus: String? = null

     @b( "cce_status" )
     var cceStatus: String? = null

     @b( "primary_school_status" )
     var primarySchoolStatus: String? = null

     @b( "fit_india_school_status" )
     var fitIndiaSchoolStatus: String? = null

     @b( "skill_training_status" )
     var skillTrainingStatus: String? = null

     @b( "cwsn_status" )
     var cwsnStatus: String? = null
}
