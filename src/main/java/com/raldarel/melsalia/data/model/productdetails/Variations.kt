/*
 * Holds a product variation group that Gson fills from the JSON keys id, name and variation, and
 * that Android can pass between components as a Parcelable. The parcel carries name first, then
 * id.
 */
package com.raldarel.melsalia.data.model.productdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.model.product.ProductVariation

class Variations() : Parcelable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("variation")
    var variation: List<ProductVariation>? = null

    /**
     * Reads the fields in the same order writeToParcel wrote them. Swapping the two reads would
     * put the name into id and the id into name.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        id = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR when it rebuilds instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Variations> {
        override fun createFromParcel(parcel: Parcel): Variations {
            return Variations(parcel)
        }

        override fun newArray(size: Int): Array<Variations?> {
            return arrayOfNulls(size)
        }
    }

}
