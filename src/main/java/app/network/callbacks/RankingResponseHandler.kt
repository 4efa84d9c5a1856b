/*
 * Handles Resource<BannerResponse> results for TopRankingCatActivity as a plain function. Mode 0
 * also fills the header banner views, while mode 1 only keeps the banner title. A SUCCESS clears
 * the loading flag and branches on the body's status string: 200 refills the activity's category
 * list and builds tabs from it, while 400, 401 and anything else fall back to showTabLayout, and
 * 401 also reports an expired session. ERROR falls back the same way and clears loading, and
 * LOADING sets it only when notifyOnError is true. Anything thrown inside is caught and logged,
 * leaving the screen as far as it had been updated.
 */
package app.network.callbacks

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import app.home.model.BannerResponse
import app.logging.ErrorLogger as Logger
import app.network.Resource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.google.gson.Gson

private const val TAG = "TopRankCatAct_Mvk\$123"

/**
 * The cast to Resource<BannerResponse> is unchecked because of type erasure. A Resource with
 * another payload passes the cast and fails only when its data is read, inside the try.
 */
@Suppress("UNCHECKED_CAST")
class RankingResponseHandler(
    private val activity: TopRankingCatActivity,
    private val notifyOnError: Boolean,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * The safe call ignores a null response before any flag changes.
     */
    override fun invoke(response: Any?) {
        when (mode) {
            0 -> (response as Resource<BannerResponse>?)?.let { res ->
                try {
                    Logger.debug(TAG, " Response:" + Gson().toJson(res))
                    when (res.status) {
                        Resource.Status.SUCCESS -> {
                            // Set on every SUCCESS, even when the body status is not 200.
                            activity.isFirstLoad = false
                            activity.viewModel.isLoading.value = false
                            val resp = res.data!!
                            Logger.debug(TAG, "Response:::" + Gson().toJson(resp))
                            // The status is compared as text, and any status other than 200, 400
                            // and 401 still shows the tab layout.
                            when (resp.status) {
                                "200" -> {
                                    (activity.binding.headerLayout as RelativeLayout).visibility = View.GONE
                                    val catNamesList = activity.catList
                                    // catList is the activity's own list, refilled in place rather
                                    // than replaced. A null categories field throws here and ends
                                    // in the catch.
                                    catNamesList?.run {
                                        clear()
                                        addAll(resp.data!!.categories!!)
                                    }
                                    val banner = resp.data!!.banner!!
                                    // With no disk cache, the banner image is fetched afresh on
                                    // each load, and the placeholder shows until it arrives.
                                    activity.binding.iconView.let { icon ->
                                        Glide.with(activity).load(banner.banner)
                                            .placeholder(R.drawable.ic_placeholder)
                                            .centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .into(icon)
                                    }

                                    // The banner's desc feeds the title view and its tag feeds the
                                    // description view.
                                    activity.binding.titleText.text = banner.desc
                                    activity.binding.descriptionText.text = banner.tag

                                    // The subtitle and price views are hidden in both modes.
                                    activity.binding.subtitleText.visibility = View.GONE
                                    activity.binding.priceText.visibility = View.GONE
                                    Logger.debug(TAG, "catNamesList:" + Gson().toJson(catNamesList))
                                    // With three categories, setupTabs gets all three; an empty
                                    // list shows the plain tab layout instead.
                                    if (catNamesList?.size!! > 0) {
                                        activity.setupTabs(catNamesList!!)
                                    } else activity.showTabLayout()

                                }
                                "400" -> {
                                    Logger.debug(TAG, "400")
                                    activity.showTabLayout()

                                }
                                "401" -> {
                                    Logger.debug(TAG, "401")
                                    activity.showTabLayout()
                                    // Shows the tab layout first, then runs the session-expired
                                    // handling for the activity.
                                    activity.showSessionExpired(activity)
                                }
                                else -> activity.showTabLayout()
                            }
                        }
                        // Unlike SUCCESS, an ERROR leaves isFirstLoad as it was.
                        Resource.Status.ERROR -> {
                            Logger.debug(TAG, "ERROR:" + res.message)
                            activity.showTabLayout()
                            activity.viewModel.isLoading.value = false
                        }
                        // When notifyOnError is false, a LOADING result changes nothing.
                        Resource.Status.LOADING -> if (notifyOnError) activity.viewModel.isLoading.value = true
                    }
                } catch (e: Exception) {
                    // The exception is logged through ErrorLogger with the operation name; mode 1
                    // logs only the message.
                    Logger.error(e, TAG, "callGetTopRankingCompanyDetails")
                }
            }

            else -> (response as Resource<BannerResponse>?)?.let { res ->
                try {
                    Log.d(TAG, "callGetTopRankingProductDetails Res:" + Gson().toJson(res))
                    when (res.status) {
                        Resource.Status.SUCCESS -> {
                            activity.isFirstLoad = false
                            activity.viewModel.isLoading.value = false
                            val resp = res.data!!
                            when (resp.status) {
                                "200" -> {
                                    val catNamesList = activity.catList
                                    catNamesList?.run {
                                        clear()
                                        addAll(resp.data!!.categories!!)
                                    }
                                    val banner = resp.data!!.banner!!
                                    // Mode 1 stores the title on the activity instead of binding
                                    // banner views, and a null title is kept as an empty string.
                                    activity.bannerTitle = banner.title ?: ""
                                    activity.binding.subtitleText.visibility = View.GONE
                                    activity.binding.priceText.visibility = View.GONE
                                    Log.d(TAG, "catNamesList:" + Gson().toJson(catNamesList))
                                    // A null list counts as size 0 and falls back to
                                    // showTabLayout.
                                    if ((catNamesList?.size ?: 0) > 0) {
                                        activity.setupTabs(catNamesList!!)
                                    } else activity.showTabLayout()
                                }
                                "400" -> {
                                    activity.showTabLayout()
                                    Log.d(TAG, "400")
                                }

                                "401" -> {
                                    activity.showTabLayout()
                                    activity.showSessionExpired(activity)
                                    Log.d(TAG, "401")
                                }

                                else -> activity.showTabLayout()
                            }
                        }
                        Resource.Status.ERROR -> {
                            activity.showTabLayout()
                            Log.d(TAG, "ERROR:" + res.message)
                            activity.viewModel.isLoading.value = false
                        }
                        Resource.Status.LOADING -> if (notifyOnError) activity.viewModel.isLoading.value = true
                    }
                } catch (e: Exception) {
                    // Only the exception message reaches the debug log here.
                    Log.d(TAG, "callGetTopRankingProductDetails:" + e.message)
                }
            }
        }
    }
}
