package profile.parcel

import android.os.Parcel
import android.os.Parcelable
import com.raldarel.melsalia.data.myprofile.MyProfileModel

/**
 * The Parcelable creator of MyProfileModel: its Parcel constructor reads the fields back.
 */
class MyProfileCreator : Parcelable.Creator<MyProfileModel> {
    override fun createFromParcel(parcel: Parcel): MyProfileModel = MyProfileModel(parcel)

    override fun newArray(size: Int): Array<MyProfileModel?> = arrayOfNulls(size)
}
