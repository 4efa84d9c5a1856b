/*
 * Parcelable.Creator that rebuilds OnBoardingResponse.OnBoardingData by passing the Parcel to its
 * constructor; newArray returns a null-filled array of the requested size.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import com.raldarel.melsalia.data.model.newsignup.OnBoardingResponse

class OnBoardingDataCreator private constructor() :
    Parcelable.Creator<OnBoardingResponse.OnBoardingData> {
    override fun createFromParcel(source: Parcel): OnBoardingResponse.OnBoardingData {
        return OnBoardingResponse.OnBoardingData(source)
    }

    override fun newArray(size: Int): Array<OnBoardingResponse.OnBoardingData?> {
        return arrayOfNulls(size)
    }
}
