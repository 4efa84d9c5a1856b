/*
 * Rebuilds a LiveDataKeyValues from a Parcel by reading a string key, then a nullable Boolean,
 * then a nullable Int. The writing side must use this same order.
 */
package app.loader2

import android.os.Parcel
import android.os.Parcelable
import com.raldarel.melsalia.ui.main.viewmodel.newdesign.LiveDataKeyValues

class LiveDataKeyValuesCreator : Parcelable.Creator<LiveDataKeyValues> {
    override fun createFromParcel(parcel: Parcel): LiveDataKeyValues {
        val values = LiveDataKeyValues()
        values.key = parcel.readString()
        // The safe cast turns a stored value of another type into null instead of throwing.
        values.booleanValue = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        values.intValue = parcel.readValue(Int::class.java.classLoader) as? Int
        return values
    }

    /**
     * Returns an array holding only nulls, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<LiveDataKeyValues?> {
        return arrayOfNulls<LiveDataKeyValues>(size)
    }
}
