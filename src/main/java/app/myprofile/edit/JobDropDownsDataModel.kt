package app.myprofile.edit

import com.google.gson.annotations.SerializedName
import com.raldarel.melsalia.data.myprofile.IdNameSelected

/** The drop-down lists of the profile form, stored in the view model as they arrive. */
class JobDropDownsDataModel {
    @SerializedName("hos_type")
    var hosType: ArrayList<IdNameSelected> = ArrayList()

    @SerializedName("respondent_type")
    var respondentType: ArrayList<IdNameSelected> = ArrayList()

    @SerializedName("social_links")
    var socialLinks: ArrayList<IdNameSelected> = ArrayList()
}
