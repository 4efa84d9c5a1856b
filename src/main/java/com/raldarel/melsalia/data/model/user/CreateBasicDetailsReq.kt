/*
 * Request body of basic profile details, sent as JSON with snake_case keys through Gson and passed
 * between Android components as a Parcelable. The parcel constructor must read the thirteen
 * strings in exactly the order writeToParcel writes them. mobi_type is declared first but sits
 * twelfth in both.
 */
package com.raldarel.melsalia.data.model.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CreateBasicDetailsReq() : Parcelable {
    @SerializedName("mobi_type")
    var mobi_type: String? = "1"

    @SerializedName("mobi_salutation")
    var mobi_salutation: String? = null

    @SerializedName("mobi_name")
    var mobi_name: String? = null

    @SerializedName("mobi_designation")
    var mobi_designation: String? = null

    @SerializedName("mobi_email")
    var mobi_email: String? = null

    @SerializedName("mobi_mobile")
    var mobi_mobile: String? = null

    @SerializedName("mobi_institute_name")
    var mobi_institute_name: String? = null

    /**
     * The JSON key comes from the annotation, so renaming this property leaves the key
     * mobi_pincode unchanged.
     */
    @SerializedName("mobi_pincode")
    var mobi_pinocde: String? = null

    @SerializedName("is_email_verified")
    var is_email_verified: String? = null

    @SerializedName("mobi_state")
    var mobi_state: String? = null

    @SerializedName("mobi_city")
    var mobi_city: String? = null

    @SerializedName("mobi_country")
    var mobi_country: String? = null

    @SerializedName("device_token")
    var deviceToken: String? = null



    /**
     * Runs the no-arg constructor first, then reads the fields in the order they were written. If
     * one read moves out of step, every later field gets its neighbour's value.
     */
    constructor(parcel: Parcel) : this() {
        mobi_salutation = parcel.readString()
        mobi_name = parcel.readString()
        mobi_designation = parcel.readString()
        mobi_email = parcel.readString()
        mobi_mobile = parcel.readString()
        mobi_institute_name = parcel.readString()
        mobi_pinocde = parcel.readString()
        is_email_verified = parcel.readString()
        mobi_state = parcel.readString()
        mobi_city = parcel.readString()
        mobi_country = parcel.readString()
        mobi_type = parcel.readString()
        deviceToken = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobi_salutation)
        parcel.writeString(mobi_name)
        parcel.writeString(mobi_designation)
        parcel.writeString(mobi_email)
        parcel.writeString(mobi_mobile)
        parcel.writeString(mobi_institute_name)
        parcel.writeString(mobi_pinocde)
        parcel.writeString(is_email_verified)
        parcel.writeString(mobi_state)
        parcel.writeString(mobi_city)
        parcel.writeString(mobi_country)
        parcel.writeString(mobi_type)
        parcel.writeString(deviceToken)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<CreateBasicDetailsReq> {
        override fun createFromParcel(parcel: Parcel): CreateBasicDetailsReq {
            return CreateBasicDetailsReq(parcel)
        }

        /**
         * Every slot starts out null.
         */
        override fun newArray(size: Int): Array<CreateBasicDetailsReq?> {
            return arrayOfNulls(size)
        }
    }
}
