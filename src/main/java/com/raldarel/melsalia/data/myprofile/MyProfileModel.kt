/*
 * Holds a profile record that Gson fills from JSON through the SerializedName keys, and that moves
 * between Android components as a Parcelable. writeToParcel writes ten strings, then a link count,
 * then an id, name and selected flag for each link. The Parcel constructor reads them back in
 * exactly that order. Both lists must therefore change together. Most string fields start as
 * "N/A", while the two type fields start as null.
 */
package com.raldarel.melsalia.data.myprofile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import profile.parcel.MyProfileCreator
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class, because Gson matches these fields
 * by reflection.
 */
@Keep
class MyProfileModel() : Parcelable{
     @SerializedName("name")
     var respondentName: String? = "N/A"
     @SerializedName("profile_hos_type_name")
     var hosTypeName: String? = "N/A"
     @SerializedName("profile_hos_type_id")
     var hosTypeId: String? = "N/A"
     @SerializedName("email")
     var registeredEmail: String? = "N/A"
     @SerializedName("fax")
     var fax: String? = "N/A"
     @SerializedName("alternate_email")
     var alternativeEmail: String? = "N/A"
     @SerializedName("telephone")
     var telephone: String? = "N/A"
     @SerializedName("number")
     var mobileNumber: String? = "N/A"
     @SerializedName("social_links")
     var socialLinks: ArrayList<IdNameSelected> = arrayListOf()

     @SerializedName("type_name")
     var respondentType: String? = null
     @SerializedName("type_id")
     var respondentTypeId: String? = null


     override fun describeContents(): Int {
          return 0
     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          // This order differs from the declaration order and must match the Parcel constructor
          // field for field.
          parcel.writeString(respondentName)
          parcel.writeString(hosTypeName)
          parcel.writeString(hosTypeId)
          parcel.writeString(respondentType)
          parcel.writeString(respondentTypeId)
          parcel.writeString(registeredEmail)
          parcel.writeString(fax)
          parcel.writeString(alternativeEmail)
          parcel.writeString(telephone)
          parcel.writeString(mobileNumber)
          // IdNameSelected is not Parcelable, so each link is written field by field.
          parcel.writeInt(socialLinks.size)
          for (link in socialLinks) {
               parcel.writeString(link.id)
               parcel.writeString(link.name)
               // writeValue accepts a boxed Boolean, including null, and the reader casts the
               // value back to Boolean?.
               parcel.writeValue(link.isSelected())
          }
     }

     /**
      * A read out of order would shift every later value into the wrong field.
      */
     constructor(parcel: Parcel) : this() {
          respondentName = parcel.readString()
          hosTypeName = parcel.readString()
          hosTypeId = parcel.readString()
          respondentType = parcel.readString()
          respondentTypeId = parcel.readString()
          registeredEmail = parcel.readString()
          fax = parcel.readString()
          alternativeEmail = parcel.readString()
          telephone = parcel.readString()
          mobileNumber = parcel.readString()
          // Links are appended to the empty list made by this(), so a count of 0 leaves it empty.
          repeat(parcel.readInt()) {
               val link = IdNameSelected()
               link.id = parcel.readString()
               link.name = parcel.readString()
               link.setSelected(parcel.readValue(null) as Boolean?)
               socialLinks.add(link)
          }
     }

     companion object {
          /**
           * JvmField exposes CREATOR as a plain static field, which is how Android looks up a
           * Parcelable's creator.
           */
          @JvmField
          val CREATOR = MyProfileCreator()
     }
}
