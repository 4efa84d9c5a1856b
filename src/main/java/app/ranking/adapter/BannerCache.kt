package app.ranking.adapter

import com.raldarel.melsalia.data.model.home.Banner

/**
 * The home banner lists of the last banner response, kept for the rest of the process so that a
 * banner section recreated (tab switch, pager page rebuilt) shows them without a new request.
 * The banner response handler also reads and writes this under the name HomeBanners, where the
 * smart-pick list is called justForBanners.
 */
object BannerCache {
    @JvmField var homeBanners: ArrayList<Banner> = ArrayList()
    @JvmField var singleBanners: ArrayList<Banner> = ArrayList()
    @JvmField var multiBanners: ArrayList<Banner> = ArrayList()
    @JvmField var solidBanners: ArrayList<Banner> = ArrayList()
    @JvmField var smartPics: ArrayList<Banner> = ArrayList()

    var justForBanners: ArrayList<Banner>
        get() = smartPics
        set(value) {
            smartPics = value
        }
}
