/*
 * Rebuilds EnquiryRfqAttachmentModel objects from a Parcel through the model's Parcel constructor,
 * and makes null-filled arrays for Android's Parcelable handling.
 */
package app.inquiry.model

import android.os.Parcel
import android.os.Parcelable
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel

object EnquiryRfqAttachmentModelCreator : Parcelable.Creator<EnquiryRfqAttachmentModel>{
    override fun createFromParcel(parcel: Parcel): EnquiryRfqAttachmentModel {
        return EnquiryRfqAttachmentModel(parcel)
    }

    override fun newArray(size: Int): Array<EnquiryRfqAttachmentModel?> {
      return   arrayOfNulls(size)
    }
}
