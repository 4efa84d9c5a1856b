/*
 * Parcelable creator that hands each Parcel to PostRfqModel's Parcel constructor and allocates
 * null-filled arrays of the requested size.
 */
package app.inquiry.model

import android.os.Parcel
import android.os.Parcelable
import com.raldarel.melsalia.ui.main.inquiry.model.PostRfqModel

object PostRfqModelCreator : Parcelable.Creator<PostRfqModel> {
    override fun createFromParcel(parcel: Parcel): PostRfqModel = PostRfqModel(parcel)

    override fun newArray(size: Int): Array<PostRfqModel?> = arrayOfNulls(size)
}
