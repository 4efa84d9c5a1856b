/*
 * Gson model of one event item whose fields take the JSON keys named in @SerializedName, and which
 * can also pass through a Parcel. Only six of its thirteen fields are parceled, in one fixed
 * order, so a copy rebuilt from a Parcel has the other seven at their defaults, null or 0.
 */
package com.raldarel.melsalia.data.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * This class maps the EventData objects which are items of an api response
 */

class EventData() : Parcelable {


    @SerializedName("app_custom_icon")
    var appCustomIcon: String? = null

    @SerializedName("app_event_image")
    var appEventImage: String? = null


    @SerializedName("app_button_text")
    var appButtonText: String? =null



    @SerializedName("app_button_text_color")
    var appButtonTextColor: String? =null

    @SerializedName("app_button_background")
    var appButtonBackground: String? =null

    @SerializedName("app_event_type")
    var appEventType:Int? =0

    @SerializedName("app_event_action")
    var appEventAction:String? =null

    @SerializedName("app_event_image_type")
    var appEventImageType:String? =null

    @SerializedName("app_event_duration")
    var appEventDuration:Int=0

    @SerializedName("device_type")
    var deviceType:Int=0

    @SerializedName("show_event_view_count")
    var showEventViewCount:Int?=null

    @SerializedName("show_app_event_image_icon")
    var showAppEventImageIcon : Int=0

    @SerializedName("show_app_cutsom_icon")
    var showAppCutsomIcon : Int=0


    /**
     * Reads follow writeToParcel's order and types exactly; swapping the two readInt calls would
     * put appEventDuration into showAppEventImageIcon.
     */
    constructor(parcel: Parcel) : this() {
        appCustomIcon = parcel.readString()
        appEventImage = parcel.readString()
        showAppEventImageIcon = parcel.readInt()
        // writeValue and readValue carry a null Int as null, which writeInt and readInt cannot;
        // as? Int gives null instead of throwing if the value is not an Int.
        appEventType=parcel.readValue(Int::class.java.classLoader) as? Int
        appEventDuration=parcel.readInt()
        showEventViewCount=parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appCustomIcon)
        parcel.writeString(appEventImage)
        parcel.writeInt(showAppEventImageIcon)
        parcel.writeValue(appEventType)
        parcel.writeInt(appEventDuration)
        parcel.writeValue(showEventViewCount)
    }

    /**
     * 0 means no file descriptors are among the parceled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Kotlin emits the static CREATOR field that Android looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<EventData> {
        override fun createFromParcel(parcel: Parcel): EventData {
            return EventData(parcel)
        }

        override fun newArray(size: Int): Array<EventData?> {
            return arrayOfNulls(size)
        }
    }
}
