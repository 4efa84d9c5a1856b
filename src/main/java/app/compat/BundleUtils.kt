package app.compat

import android.content.pm.PackageManager

/** Flags for PackageManager lookups made with the API 33 form of getPackageInfo. */
object BundleUtils {

    /** No optional package data: the same as the int 0 that older versions pass. */
    @JvmStatic
    fun getPackageFlags(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(0)

    /** The special-event model the home screen hands its pop-up, read the API 33 way. */
    @JvmStatic
    fun getEventData(bundle: android.os.Bundle): com.raldarel.melsalia.data.model.home.EventData? =
        bundle.getParcelable("eventData", com.raldarel.melsalia.data.model.home.EventData::class.java)

    /** The wishlist product whose comment and quantity are edited, read the API 33 way. */
    @JvmStatic
    fun getProductListModel(bundle: android.os.Bundle): com.raldarel.melsalia.data.model.newdesign.ProductListNewModel? =
        bundle.getParcelable("productListNewModel", com.raldarel.melsalia.data.model.newdesign.ProductListNewModel::class.java)

    /** The wishlist supplier whose comment and quantity are edited, read the API 33 way. */
    @JvmStatic
    fun getCompanyListModel(bundle: android.os.Bundle): com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData? =
        bundle.getParcelable("companyListNewModel", com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData::class.java)
}
