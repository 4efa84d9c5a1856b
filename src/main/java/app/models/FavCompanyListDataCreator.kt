/*
 * Parcelable creator that rebuilds FavCompanyListData from a Parcel through its Parcel constructor
 * and makes null-filled arrays of the requested size.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData

object FavCompanyListDataCreator : Parcelable.Creator<FavCompanyListData> {
    override fun createFromParcel(parcel: Parcel): FavCompanyListData {
        return FavCompanyListData(parcel)
    }

    override fun newArray(size: Int): Array<FavCompanyListData?> {
        return arrayOfNulls(size)
    }
}
