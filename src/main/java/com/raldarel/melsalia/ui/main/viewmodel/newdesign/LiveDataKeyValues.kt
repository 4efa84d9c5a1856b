package com.raldarel.melsalia.ui.main.viewmodel.newdesign

import android.os.Parcel
import android.os.Parcelable
import app.loader2.LiveDataKeyValuesCreator

/**
 * The state of one product video handed between the overview, the video list and the player: a
 * key, a flag and a number. The video screens read them as the video's url, whether it plays and
 * the position to resume at; both names stand for the same three values.
 */
class LiveDataKeyValues() : Parcelable {
    var key: String? = null
    var booleanValue: Boolean? = null
    var intValue: Int? = null

    var url: String?
        get() = key
        set(value) { key = value }

    var isPlaying: Boolean?
        get() = booleanValue
        set(value) { booleanValue = value }

    var position: Int?
        get() = intValue
        set(value) { intValue = value }

    /** Written in the order LiveDataKeyValuesCreator reads: key, flag, number. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(booleanValue)
        parcel.writeValue(intValue)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveDataKeyValues> = LiveDataKeyValuesCreator()
    }
}
