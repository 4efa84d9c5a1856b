/*
 * Parcelable.Creator that rebuilds Variations objects by passing the Parcel to the Variations
 * Parcel constructor.
 */
package app.model.product

import android.os.Parcel
import android.os.Parcelable
import com.raldarel.melsalia.data.model.productdetails.Variations

object VariationsCreator : Parcelable.Creator<Variations> {
    override fun createFromParcel(parcel: Parcel): Variations = Variations(parcel)

    /**
     * Returns a null-filled array of the requested size, as the Creator contract expects.
     */
    override fun newArray(size: Int): Array<Variations?> = arrayOfNulls(size)
}
