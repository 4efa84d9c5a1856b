package com.raldarel.melsalia.data.myprofile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import profile.parcel.MyProfileCreator
import com.google.gson.annotations.SerializedName as b

@Keep
class MyProfileModel() : Parcelable{
     @b("name")
     var respondentName: String? = "N/A"
     @b("profile_hos_type_name")
     var hosTypeName: String? = "N/A"
     @b("profile_hos_type_id")
     var hosTypeId: String? = "N/A"
     @b("email")
     var registeredEmail: String? = "N/A"
     @b("fax")
     var fax: String? = "N/A"
     @b("alternate_email")
     var alternativeEmail: String? = "N/A"
     @b("telephone")
     var telephone: String? = "N/A"
     @b("number")
     var mobileNumber: String? = "N/A"
     @b("social_links")
     var socialLinks: ArrayList<IdNameSelected> = arrayListOf()

     @b("type_name")
     var respondentType: String? = null
     @b("type_id")
     var respondentTypeId: String? = null


     /**
      * No file descriptors are written, so the contents bitmask stays 0.
      */
     override fun describeContents(): Int {
          return 0
     }

     /**
      * Parcels carry no field names, so this write order must match the reads in the secondary
      * constructor exactly; swapping two writes silently swaps the values read back.
      */
     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(respondentName)
          parcel.writeString(respondentType)
          parcel.writeString(respondentTypeId)
          parcel.writeString(registeredEmail)
          parcel.writeString(fax)
          parcel.writeString(alternativeEmail)
          parcel.writeString(telephone)
          parcel.writeString(mobileNumber)
     }

     /**
      * The primary constructor first applies the "N/A" defaults, then each read overwrites them,
      * so a null written above comes back as null.
      */
     constructor(parcel: Parcel) : this() {
          respondentName = parcel.readString()
          respondentType = parcel.readString()
          respondentTypeId = parcel.readString()
          registeredEmail = parcel.readString()
          fax = parcel.readString()
          alternativeEmail = parcel.readString()
          telephone = parcel.readString()
          mobileNumber = parcel.readString()
     }

     companion object {
          @JvmField
          val CREATOR = MyProfileCreator()
     }
}
