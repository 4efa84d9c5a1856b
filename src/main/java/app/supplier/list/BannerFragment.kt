/*
 * Shows one kind of banner strip, picked by the "type" argument, and fills it from the matching
 * BannerCache list or by fetching under that type's numeric id (home_banner 22, single_banner 12,
 * multi_banner 13, solid_banner 21, smart_pic 20). onCreate reads the arguments, and onViewCreated
 * sets the scroll interval and recycler, then either shows cached data or calls
 * fetchRecommendedBanners, whose LiveData is observed through ApiResponseHandler with that id. For
 * home, single and solid banners, onResume starts a fresh Timer running AutoScrollTask and onPause
 * cancels it. The show and setup methods each choose which of the two recyclers, the smart-pic
 * image and the placeholder are visible before attaching an adapter.
 */
package app.supplier.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.HomeBannerAdapter
import app.auth.BuyerBaseActivity
import app.coroutines.IoDispatchers
import app.databinding.ContactSupplierDialogBinding
import app.feedback.FunctionObserver
import app.listeners.ApiResponseHandler
import app.listeners2.CallbackDispatcher
import app.loader2.CategoriesViewModel
import app.loader2.FetchProfileBlock
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils
import app.push.payload.NotificationParams
import app.ranking.adapter.BannerCache
import app.ranking.adapter.HomeComponentAdapter
import app.recycler.RecyclerAttachment
import app.timers.AutoScrollTask
import com.bumptech.glide.Glide
import com.raldarel.melsalia.data.model.home.Banner
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.Timer

class BannerFragment : Fragment() {
    lateinit var binding: ContactSupplierDialogBinding
    /**
     * The show and setup methods each read only the list for their own bannerType.
     */
    var singleBannerList: ArrayList<Banner> = ArrayList<Banner>()
    var multiBannerList: ArrayList<Banner> = ArrayList<Banner>()
    var solidBannerList: ArrayList<Banner> = ArrayList<Banner>()
    var homeBannerList: ArrayList<Banner> = ArrayList<Banner>()
    var smartPicList: ArrayList<Banner> = ArrayList<Banner>()
    var multiBannerAdapter: HomeComponentAdapter? = null
    var solidBannerAdapter: HomeComponentAdapter? = null
    var viewModel: CategoriesViewModel? = null
    /**
     * Only home_banner reads this: true forces a fetch even when BannerCache already holds home
     * banners.
     */
    var isRefresh: Boolean = false
    /**
     * If arguments exist but lack "type", this becomes home_banner; with no arguments it stays
     * empty, and none of the per-type branches in onViewCreated match.
     */
    var bannerType: String = ""
    /**
     * A new Timer is made on each onResume for auto-scrolling types, because a cancelled
     * java.util.Timer cannot schedule again; it is null whenever no auto-scroll runs.
     */
    var autoScrollTimer: Timer? = null
    var scrollIndex: Int = 0
    /**
     * Milliseconds between AutoScrollTask runs: 3000 for solid, 5000 for home and 4000 for single
     * banners; other types keep 0 and never start a timer.
     */
    var autoScrollInterval: Long = 0
    lateinit var mActivity: HomeActivity
    /**
     * Set only by showHomeBanners and setupSingleBannerAdapter; solid and multi banners use the
     * unstored manager from setupHorizontalRecycler.
     */
    var layoutManager: LinearLayoutManager? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only a HomeActivity host keeps the fragment; arguments are read only when present, with
        // "home_banner" and false as defaults for missing keys.
        if (activity is HomeActivity) {
            this.mActivity = this.activity as HomeActivity
            if (this.arguments != null) {
                this.bannerType = requireArguments().getString("type", "home_banner")
                this.isRefresh = requireArguments().getBoolean("is_refresh", false)
            }
            return
        }
        Log.d("BanModuleNew_Mvk$123", "Calling from another acitivity")
        val activity: Activity? = this.activity
        if (activity != null) {
            activity.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // binding is lateinit and every other method reads it, so it has to be assigned here
        // before any of them run.
        ContactSupplierDialogBinding.inflate(this.layoutInflater, group).also { this.binding = it }
        return this.binding.rootLayout as RelativeLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels for every bannerType; Timer.cancel stops future AutoScrollTask runs but lets a
        // run already in progress finish.
        if (this.autoScrollTimer != null) {
            this.autoScrollTimer!!.cancel()
        }
        this.autoScrollTimer = null
    }

    override fun onPause() {
        super.onPause()
        // Only these three types ever start a timer, so only they need to stop it when the
        // fragment leaves the foreground.
        if (this.bannerType == "home_banner" || this.bannerType == "single_banner" ||
            this.bannerType == "solid_banner"
        ) {
            if (this.autoScrollTimer != null) {
                this.autoScrollTimer!!.cancel()
            }
            this.autoScrollTimer = null
        }
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs earlier in the lifecycle, so autoScrollInterval is already 3000, 4000
        // or 5000 here; Timer.schedule rejects a period of 0. The first run starts at once, and
        // every run happens on the Timer's own background thread.
        if (this.bannerType == "home_banner" || this.bannerType == "single_banner" ||
            this.bannerType == "solid_banner"
        ) {
            try {
                this.autoScrollTimer = Timer()
                this.autoScrollTimer!!.schedule(AutoScrollTask(this, 1), 0, this.autoScrollInterval)
            } catch (e: Exception) {
                ErrorLogger.logException(e, "BanModuleNew_Mvk$123", "startAutoScroll")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The view model is taken from HomeActivity only once; if the cast fails, the catch
            // below logs it and the rest of this method is skipped.
            if (this.viewModel == null) {
                this.viewModel = (this.activity as HomeActivity).notificationViewModel
            }
            // Home banners get their recycler configured later in showHomeBanners, while multi
            // banners get an adapter over the current list right away, which the cache branch
            // replaces with a new one.
            if (this.bannerType == "solid_banner") {
                this.autoScrollInterval = 3000
                setupHorizontalRecycler(this.binding.bannerRecycler as RecyclerView)
            } else if (this.bannerType == "home_banner") {
                this.autoScrollInterval = 5000
            } else if (this.bannerType == "single_banner") {
                this.autoScrollInterval = 4000
                setupHorizontalRecycler(this.binding.bannerRecycler as RecyclerView)
            } else if (this.bannerType == "multi_banner") {
                setupHorizontalRecycler(this.binding.multiBannerRecycler as RecyclerView)
                setupMultiBannerAdapter()
            }
            // Each type checks its own BannerCache list: a non-empty list is shown straight away,
            // and an empty one triggers a fetch under the type's id.
            if (NetworkUtils.isNetworkAvailable(this.mActivity)) {
                if (this.bannerType == "home_banner") {
                    // For example, is_refresh true with ten cached home banners still calls
                    // fetchRecommendedBanners(22).
                    if (BannerCache.homeBanners.isEmpty() || this.isRefresh) {
                        fetchRecommendedBanners(22)
                    } else {
                        this.homeBannerList = BannerCache.homeBanners
                        if (this.homeBannerList.size > 0) {
                            val currentViewModel = this.viewModel
                            val loadedState =
                                if (currentViewModel != null) currentViewModel.bannerShown else null
                            if (loadedState != null) {
                                // The same id 22 is reported to bannerShown or bannerHidden as
                                // is passed to fetchRecommendedBanners for home banners.
                                loadedState.setValue(22)
                            }
                            showHomeBanners()
                        } else {
                            val currentViewModel = this.viewModel
                            val emptyState =
                                if (currentViewModel != null) currentViewModel.bannerHidden else null
                            if (emptyState != null) {
                                emptyState.setValue(22)
                            }
                        }
                    }
                } else if (this.bannerType == "single_banner") {
                    if (BannerCache.singleBanners.isEmpty()) {
                        fetchRecommendedBanners(12)
                    } else {
                        this.singleBannerList = BannerCache.singleBanners
                        setupSingleBannerAdapter()
                    }
                } else if (this.bannerType == "multi_banner") {
                    if (BannerCache.multiBanners.isEmpty()) {
                        fetchRecommendedBanners(13)
                    } else {
                        this.multiBannerList = BannerCache.multiBanners
                        setupMultiBannerAdapter()
                    }
                } else if (this.bannerType == "solid_banner") {
                    if (BannerCache.solidBanners.isEmpty()) {
                        fetchRecommendedBanners(21)
                    } else {
                        this.solidBannerList = BannerCache.solidBanners
                        setupSolidBannerAdapter()
                    }
                } else if (this.bannerType == "smart_pic") {
                    // Only the first cached smart pic is shown; a null image URL or title makes !!
                    // throw, which the outer catch logs.
                    if (BannerCache.smartPics.isEmpty()) {
                        fetchRecommendedBanners(20)
                    } else {
                        val smartPics = BannerCache.smartPics
                        if (smartPics.size > 0) {
                            showSmartPicBanner(
                                smartPics[0].mobile_banner_image!!,
                                smartPics[0].banner_title!!
                            )
                        }
                    }
                }
            } else {
                // Offline, NoInternetActivity is launched and its result is handed to
                // CallbackDispatcher; nothing is loaded here.
                val launcher = registerForActivityResult(StartActivityForResult(),
                    ActivityResultCallback<ActivityResult> { CallbackDispatcher(this, 15).onActivityResult(it) }
                )
                launcher.launch(Intent(this.mActivity, NoInternetActivity::class.java))
            }
        } catch (e: Exception) {
            // Any exception is only logged, which can leave the strip partly configured.
            ErrorLogger.logException(e, "BanModuleNew_Mvk$123", "onViewCreated")
        }
    }

    fun fetchRecommendedBanners(bannerTypeId: Int) {
        try {
            // A null access token makes !! throw; the catch logs it and nothing is fetched.
            val accessToken = AppPreferences.getAccessToken(activity as BuyerBaseActivity)
            Log.d("BanModuleNew_Mvk$123", "callGetRecommendedBannersApi:Req: $bannerTypeId")
            // With no view model the call does nothing; otherwise each call builds a new LiveData
            // and observer, so a reload starts a separate fetch.
            val currentViewModel = this.viewModel
            if (currentViewModel != null) {
                val token = accessToken!!
                // The liveData block runs FetchProfileBlock on IoDispatchers.IO once the LiveData
                // has an active observer; bannerTypeId is not passed into it and goes only to
                // ApiResponseHandler.
                val bannersLiveData = liveData(IoDispatchers.IO) {
                    FetchProfileBlock(currentViewModel, token)(this)
                }
                val buyerActivity = activity as BuyerBaseActivity
                // This fragment's view is the lifecycle owner, so this observation ends when the
                // view is destroyed.
                bannersLiveData.observe(
                    viewLifecycleOwner,
                    FunctionObserver(
                        ApiResponseHandler(bannerTypeId, this, 2),
                        9
                    )
                )
            }
        } catch (e: Exception) {
            // viewLifecycleOwner throws when there is no view, such as after the view is
            // destroyed, and that is logged here too.
            ErrorLogger.logException(e, "BanModuleNew_Mvk$123", "callGetRecommendedBannersApi: ")
        }
    }

    /**
     * Used by solid, single and multi banners: fixed size, horizontal, not reversed, with
     * RecyclerAttachment(1) attached.
     */
    fun setupHorizontalRecycler(view: RecyclerView) {
        view.setHasFixedSize(true)
        view.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        RecyclerAttachment(1).attach(view)
    }

    /**
     * Each call builds a new horizontal manager, kept in layoutManager, and a HomeBannerAdapter(0)
     * over homeBannerList, and adds a PagingScrollListener(this, 0).
     */
    fun showHomeBanners() {
        (this.binding.multiBannerRecycler as RecyclerView).visibility = View.GONE
        (this.binding.bannerRecycler as RecyclerView).visibility = View.VISIBLE
        (this.binding.placeholderLayout as LinearLayout).visibility = View.GONE
        (this.binding.bannerRecycler as RecyclerView).setHasFixedSize(true)
        this.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        (this.binding.bannerRecycler as RecyclerView).layoutManager = this.layoutManager
        val homeBannerAdapter = HomeBannerAdapter(0)
        homeBannerAdapter.activity = this.mActivity
        homeBannerAdapter.items = this.homeBannerList
        homeBannerAdapter.bannerType = this.bannerType
        (this.binding.bannerRecycler as RecyclerView).adapter = homeBannerAdapter
        (this.binding.bannerRecycler as RecyclerView).isNestedScrollingEnabled = false
        RecyclerAttachment(1).attach(this.binding.bannerRecycler as RecyclerView)
        (this.binding.bannerRecycler as RecyclerView).addOnScrollListener(PagingScrollListener(this, 0))
    }

    fun showSmartPicBanner(imageUrl: String, title: String) {
        (this.binding.bannerRecycler as RecyclerView).visibility = View.GONE
        (this.binding.multiBannerRecycler as RecyclerView).visibility = View.GONE
        (this.binding.placeholderLayout as LinearLayout).visibility = View.GONE
        (this.binding.smartPicImage as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
        // Only https URLs are displayed; an http URL hides the image and leaves the title's
        // visibility unchanged. Glide loads the image asynchronously.
        if (imageUrl.startsWith("https://")) {
            (this.binding.smartPicImage as ImageView).visibility = View.VISIBLE
            (this.binding.smartPicTitle as TextView).visibility = View.VISIBLE
            (this.binding.smartPicTitle as TextView).text = title
            Glide.with(requireContext()).load(imageUrl).into(this.binding.smartPicImage as ImageView)
            return
        }
        (this.binding.smartPicImage as ImageView).visibility = View.GONE
    }

    fun setupMultiBannerAdapter() {
        (this.binding.bannerRecycler as RecyclerView).visibility = View.GONE
        (this.binding.multiBannerRecycler as RecyclerView).visibility = View.VISIBLE
        (this.binding.bannerRecycler as RecyclerView).visibility = View.GONE
        (this.binding.placeholderLayout as LinearLayout).visibility = View.GONE
        // Each call builds a new adapter over the current multiBannerList, using 13, the same id
        // the multi-banner fetch uses.
        this.multiBannerAdapter = HomeComponentAdapter(
            this.mActivity, this.multiBannerList, 13,
            CallbackAdapter(this, 0)
        )
        (this.binding.multiBannerRecycler as RecyclerView).adapter = this.multiBannerAdapter
    }

    fun setupSingleBannerAdapter() {
        // Single banners use HomeBannerAdapter(1) instead of 0, dim secondaryRecycler to half
        // opacity and hide leftImage and rightImage.
        Log.d("BanModuleNew_Mvk$123", "setSingleBannerAdapter::" + this.singleBannerList.size)
        (this.binding.multiBannerRecycler as RecyclerView).visibility = View.GONE
        (this.binding.bannerRecycler as RecyclerView).visibility = View.VISIBLE
        (this.binding.secondaryRecycler as RecyclerView).alpha = 0.5f
        (this.binding.placeholderLayout as LinearLayout).visibility = View.GONE
        (this.binding.leftImage as ImageView).visibility = View.GONE
        (this.binding.rightImage as ImageView).visibility = View.GONE
        Log.d("BanModuleNew_Mvk$123", "singleBannerList:" + this.singleBannerList.size)
        (this.binding.bannerRecycler as RecyclerView).setHasFixedSize(true)
        // This replaces the manager that setupHorizontalRecycler set in onViewCreated.
        this.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        (this.binding.bannerRecycler as RecyclerView).layoutManager = this.layoutManager
        val homeBannerAdapter = HomeBannerAdapter(1)
        homeBannerAdapter.activity = this.mActivity
        homeBannerAdapter.items = this.singleBannerList
        homeBannerAdapter.bannerType = this.bannerType
        (this.binding.bannerRecycler as RecyclerView).adapter = homeBannerAdapter
        (this.binding.bannerRecycler as RecyclerView).addOnScrollListener(PagingScrollListener(this, 1))
    }

    /**
     * Solid banners keep the manager from setupHorizontalRecycler and get an adapter under 21, the
     * solid fetch id; if any step throws, the earlier adapter stays attached.
     */
    fun setupSolidBannerAdapter() {
        try {
            (this.binding.multiBannerRecycler as RecyclerView).visibility = View.GONE
            (this.binding.placeholderLayout as LinearLayout).visibility = View.GONE
            (this.binding.bannerRecycler as RecyclerView).visibility = View.VISIBLE
            this.solidBannerAdapter = HomeComponentAdapter(
                this.mActivity, this.solidBannerList, 21,
                NotificationParams(this, 11)
            )
            (this.binding.bannerRecycler as RecyclerView).adapter = this.solidBannerAdapter
        } catch (e: Exception) {
            ErrorLogger.logException(e, "BanModuleNew_Mvk$123", "setSolidAdapter: ")
        }
    }


    fun showShimmer() {
        (this.binding.shimmerLayout as ShimmerFrameLayout).visibility = View.VISIBLE
        (this.binding.contentLayout as LinearLayout).visibility = View.GONE
        (this.binding.shimmerLayout as ShimmerFrameLayout).startShimmer()
    }

    companion object {
        @JvmStatic
        fun updateLoadingState(fragment: BannerFragment, isError: Boolean) {
            // The shimmer always stops, but contentLayout is shown again only when isError is
            // true; with false, as onSelectionCancelled passes, content keeps its visibility, for
            // example GONE after showShimmer.
            if (isError) {
                (fragment.binding.contentLayout as LinearLayout).visibility = View.VISIBLE
            }
            (fragment.binding.shimmerLayout as ShimmerFrameLayout).visibility = View.GONE
            (fragment.binding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
        }
    }

    /** The no-internet screen was closed without a retry: nothing loads, so the shimmer stops. */
    fun onSelectionCancelled() {
        updateLoadingState(this, false)
    }

    /** Reloads this fragment's banners after a launched screen returned RESULT_OK. */
    fun reloadBannerList() {
        // Uses the same type-to-id mapping as onViewCreated but skips the cache and network
        // checks; an unknown bannerType fetches nothing.
        when (bannerType) {
            "smart_pic" -> fetchRecommendedBanners(20)
            "solid_banner" -> fetchRecommendedBanners(21)
            "home_banner" -> fetchRecommendedBanners(22)
            "single_banner" -> fetchRecommendedBanners(12)
            "multi_banner" -> fetchRecommendedBanners(13)
        }
    }

    /** Position of the solid banner last tapped (NotificationParams.onItemClick updates it). */
    var positionTracker: PositionTracker? = PositionTracker()
}
