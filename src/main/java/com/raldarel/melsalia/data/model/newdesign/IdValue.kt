/*
 * Carries an id and a value, both nullable strings, that Gson fills from the JSON keys id and
 * value and that can travel inside an Android Parcel.
 */
package com.raldarel.melsalia.data.model.newdesign

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class IdValue() : Parcelable {

    @field:SerializedName("id")
     var id: String? = null

    @field:SerializedName("value")
    var value: String? = null


    /**
     * Reads id and then value, the same order writeToParcel writes them, so changing one order
     * without the other would swap the fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        value = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<IdValue> {
        override fun createFromParcel(parcel: Parcel): IdValue {
            return IdValue(parcel)
        }

        override fun newArray(size: Int): Array<IdValue?> {
            return arrayOfNulls(size)
        }
    }
}
