/*
 * Recreates UpdateRfqModel from a Parcel through its Parcel constructor; newArray returns an array
 * of the given size that holds only nulls.
 */
package app.inquiry.model

import android.os.Parcel
import android.os.Parcelable
import com.raldarel.melsalia.ui.main.inquiry.model.UpdateRfqModel

object UpdateRfqModelCreator : Parcelable.Creator<UpdateRfqModel> {
    override fun createFromParcel(parcel: Parcel): UpdateRfqModel = UpdateRfqModel(parcel)

    override fun newArray(size: Int): Array<UpdateRfqModel?> = arrayOfNulls(size)
}
