/*
 * Holds one attachment for a request for quotation, with Gson keys naming its JSON fields and an
 * Android Parcel form for passing it between components. writeToParcel and the Parcel constructor
 * copy four fields in one fixed order, and CREATOR rebuilds instances from that stream. file and
 * fileId are not written, so a copy rebuilt from a parcel has both null.
 */
package com.raldarel.melsalia.ui.main.inquiry.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import com.google.gson.annotations.SerializedName

class EnquiryRfqAttachmentModel() : Parcelable {
    @SerializedName("file")
    var file: File? = null

    @SerializedName("file_type")
    var fileType: String? = ""

    @SerializedName("file_local_path")
    var fileLocalPath: String? = null

    @SerializedName("file_id")
    var fileId: String? = null

    @SerializedName("file_url")
    var fileUrl: String? = null

    @SerializedName("file_uri")
    var fileUri: Uri? = null

    /**
     * Reads must follow the exact order of writeToParcel; the empty-string default of fileType is
     * replaced by whatever was written, including null.
     */
    constructor(parcel: Parcel) : this() {
        fileType = parcel.readString()
        fileLocalPath = parcel.readString()
        fileUrl = parcel.readString()
        fileUri = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileType)
        parcel.writeString(fileLocalPath)
        parcel.writeString(fileUrl)
        parcel.writeParcelable(fileUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnquiryRfqAttachmentModel> {
        override fun createFromParcel(parcel: Parcel): EnquiryRfqAttachmentModel {
            return EnquiryRfqAttachmentModel(parcel)
        }

        override fun newArray(size: Int): Array<EnquiryRfqAttachmentModel?> {
            return arrayOfNulls(size)
        }
    }
}
