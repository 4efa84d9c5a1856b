/*
 * Models the onboarding reply: a list of screens under screen_content, each with an image, title
 * and description, plus a status code and a message. Gson fills the private fields, and callers
 * read them through getStatus, getMessage and getData.
 */
package com.raldarel.melsalia.data.model.newsignup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * This defaults to null, so a reply without screen_content makes getData return null rather than
 * an empty list.
 */
data class OnBoardingResponse(
    @SerializedName("screen_content") val onBoardingData: List<OnBoardingData>?=null
) {

    class OnBoardingData() : Parcelable {
        @field:SerializedName("image")
        var image: String? = null

        @field:SerializedName("title")
        var title: String? = null

        @field:SerializedName("description")
        var description: String? = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(image)
            parcel.writeString(title)
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads image, title and description in the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this() {
            image = parcel.readString()
            title = parcel.readString()
            description = parcel.readString()
        }

        companion object CREATOR : Parcelable.Creator<OnBoardingData> {
            override fun createFromParcel(parcel: Parcel): OnBoardingData {
                return OnBoardingData(parcel)
            }

            override fun newArray(size: Int): Array<OnBoardingData?> {
                return arrayOfNulls(size)
            }
        }
    }

    // The reply's envelope, as the onboarding response handler (app.feedback kind 1) reads it:
    // status 200 shows the screens, any other status the message.
    @SerializedName("status")
    private val statusCode: Int? = null
    /**
     * Gson sets these vals by reflection, even though Kotlin treats them as fixed at null.
     */
    @SerializedName("message")
    private val statusMessage: String? = null

    fun getStatus(): Int? = statusCode
    fun getMessage(): String? = statusMessage
    fun getData(): List<OnBoardingData>? = onBoardingData
}
