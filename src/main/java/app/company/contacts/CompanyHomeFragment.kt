/*
 * Builds one of two screens from the variant number: variant 0 is a company page and variant 1 is
 * a room-category page. For variant 0, onCreateView inflates the page, picks a seller id, and asks
 * the host activity's view model for the company details. The response handler then stores the
 * profile through companyDetails and fills the page through bindCompanyDetails and showData. For
 * variant 1, onCreate takes the HomeActivity and its view model, and onViewCreated shows cached or
 * fetched main rooms, then cached or fetched sub rooms for the first room. The untyped binding
 * field holds an ItemCardBinding for variant 0 and a ViewBindingHolder for variant 1, so each
 * method must run only under its own variant. Order matters: onCreate sets the variant 1 activity
 * fields, onCreateView sets binding and activityCDA, and later steps read both.
 */
package app.company.contacts

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.RoomItem
import com.raldarel.melsalia.data.model.home.RoomSelection
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.base.NoInternetActivity
import app.auth.ViewModelFactory
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import app.ui.binding.ItemCardBinding
import app.binding2.ViewBindingHolder
import app.ui.adapter.CompanyAdapter
import app.ui.adapter.QuickDetailsAdapter
import app.ranking.adapter.HomeComponentAdapter
import app.recycler.RecyclerAttachment
import app.model.SellerProfile
import app.model.HomeBanner
import app.model.KeyValueList
import app.model.ProductSearchRequest2 as ProductRequest
import app.network.AppPreferences
import app.network.NetworkUtils
import app.feedback.FunctionObserver
import app.feedback.ApiResponseHandler
import app.listeners.ObserverWrapper
import app.listeners.ApiResponseHandler as ResultHandler
import app.contract.ResultCallbackHandler
import app.listeners4.ViewModelProviderImpl as ScopedViewModelProvider
import app.datastore.ApiClientHolder
import app.coroutines.IoDispatchers
import app.datastore.MainRepository
import views.ViewFinder
import app.logging.ErrorLogger
import app.category.RoomClickListener
import app.loader.HomeViewModel
import app.loader.CompanyViewModel
import data.AppData
import data.DataHolder

// Serves two screens: variant 0 is the company home page, variant 1 the category group page.
class CompanyHomeFragment(val variant: Int) : Fragment() {
    /**
     * Typed as Any because the two variants store different binding classes. Every access casts
     * it, so a method called under the wrong variant throws ClassCastException.
     */
    lateinit var binding: Any

    // Variant 0 state
    lateinit var viewModel: CompanyViewModel
    /**
     * Set only through the companyDetails setter. showData, setupBanners and setupQuickDetails
     * dereference it with !!, so it must be set before they run.
     */
    var sellerDetails: SellerProfile? = null
    /**
     * When this is null at onCreateView, the seller id comes from DataHolder.currentFilterKey
     * instead. A non-numeric value makes toInt throw, and the catch around the request logs it.
     */
    var sellerId: String? = null
    /**
     * Assigned in onCreateView from the host activity, which must be a CompanyDetailsActivityOld.
     * onStart and showData read it, so both depend on onCreateView having run first.
     */
    lateinit var activityCDA: CompanyDetailsActivityOld
    /**
     * Main-looper handler created in onCreateView for variant 0. onViewCreated and setupBanners
     * each post an AutoScrollTask on it with a 5000 ms delay.
     */
    var handler: Handler? = null

    // Variant 1 state
    var groupRooms: ArrayList<RoomItem>? = null
    /**
     * Filled from AppData.subRooms in setupRoomList. Because it is star-projected,
     * HomeComponentAdapter receives the list without an element type.
     */
    var subRooms: ArrayList<*>? = null
    /**
     * Room strip adapter; setupRoomList creates it and roomsAdapter exposes it.
     */
    var adapter: HomeComponentAdapter? = null
    /**
     * Comes from the HomeActivity in onCreate, or from initViewModel when it is still null in
     * onViewCreated. The request methods skip their call while it is null.
     */
    var homeViewModel: HomeViewModel? = null
    /**
     * Set in onCreate only when the host is a HomeActivity. Otherwise it stays uninitialised, and
     * the variant 1 methods that read it throw; onViewCreated's catch logs that.
     */
    lateinit var mActivity: HomeActivity

    /**
     * For variant 0, shows the host activity's header each time the fragment starts. This relies
     * on activityCDA, which onCreateView sets before onStart runs.
     */
    override fun onStart() {
        when (variant) {
            0 -> {
                super.onStart()
                activityCDA.headerView?.visibility = View.VISIBLE
            }
            else -> super.onStart()
        }
    }

    /**
     * Variant 0 only schedules the first banner auto-scroll. Variant 1 prepares its view model,
     * header click, room strip and data, and logs any exception instead of throwing it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        when (variant) {
            0 -> {
                // Copied to a local so the null check still holds at the call.
                val handler: Handler? = this.handler
                if (handler != null) {
                    // setupBanners posts the same task after loading, so one AutoScrollTask is
                    // queued for each call.
                    handler.postDelayed(AutoScrollTask(this, 0), 5000)
                }
            }
            else -> {
                try {
                    // onCreate normally fills homeViewModel from the HomeActivity. initViewModel
                    // covers the case where it is still null.
                    if (homeViewModel == null) initViewModel()
                    ((binding as ViewBindingHolder).headerIcon as ImageView)
                        .setOnClickListener(com.google.android.material.datepicker.MultiKindClickListener(this, 2))
                    // Sets the strip's layout manager first, because setupRoomList attaches the
                    // adapter afterwards.
                    setupGroupList()
                    // The cached main rooms are used when present, otherwise they are fetched. A
                    // null cache counts as empty, so the rooms are fetched.
                    groupRooms = AppData.catRoomsList
                    // Example: a cache of 3 rooms gives a count of 3, so setupRoomList runs. A
                    // count of 0 goes to checkInternetThenLoad instead.
                    val count: Int? = groupRooms?.size
                    if ((count ?: 0) > 0) {
                        setupRoomList()
                    } else checkInternetThenLoad()
                }
                catch (e: Exception) {
                    // Catches failures from the binding casts, the lateinit mActivity and the
                    // loaders, so the view still appears.
                    ErrorLogger.logException(e, "CatGrpFrag_Mvk\$123", "onViewCreated")
                }
            }
        }
    }

    /**
     * Inflates the layout for the variant and looks up each required child. If any child is
     * missing, it throws NullPointerException naming the resource. The found views are then stored
     * in binding, and for variant 0 the company details request also starts here.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        when (variant) {
            0 -> {
                val root: View = inflater.inflate(R.layout.fragment_home_layout_new, group, false)
                // Local helper whose Nothing return type lets it sit on the right of ?:. It ends
                // the lookup with the missing resource's name.
                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
                val cardNews = ViewFinder.findChildViewById(root, R.id.cardNews) as MaterialCardView? ?: missingView(R.id.cardNews)
                val cardOne = ViewFinder.findChildViewById(root, R.id.cardOne) as ImageView? ?: missingView(R.id.cardOne)
                // Some children are looked up only to confirm they exist; their views are not
                // kept.
                ViewFinder.findChildViewById(root, 2131362546) as ImageView? ?: missingView(2131362546)
                val cardThr = ViewFinder.findChildViewById(root, R.id.cardThr) as ImageView? ?: missingView(R.id.cardThr)
                val cardTwo = ViewFinder.findChildViewById(root, R.id.cardTwo) as ImageView? ?: missingView(R.id.cardTwo)
                ViewFinder.findChildViewById(root, 2131362635) as LinearLayout? ?: missingView(2131362635)
                ViewFinder.findChildViewById(root, 2131362645) as LinearLayout? ?: missingView(2131362645)
                val cardView1: View = ViewFinder.findChildViewById(root, R.id.cardView1) ?: missingView(R.id.cardView1)
                ScopedViewModelProvider.bind(cardView1)
                ViewFinder.findChildViewById(root, 2131362649) as LinearLayout? ?: missingView(2131362649)
                ViewFinder.findChildViewById(root, 2131362655) as RelativeLayout? ?: missingView(2131362655)
                ViewFinder.findChildViewById(root, 2131362657) as RelativeLayout? ?: missingView(2131362657)
                val conLayer = ViewFinder.findChildViewById(root, R.id.conLayer) as LinearLayout? ?: missingView(R.id.conLayer)
                val linBanner = ViewFinder.findChildViewById(root, R.id.linBanner) as RecyclerView? ?: missingView(R.id.linBanner)
                val listQuickDetails = ViewFinder.findChildViewById(root, R.id.listQuickDetails) as RecyclerView? ?: missingView(R.id.listQuickDetails)
                ViewFinder.findChildViewById(root, 2131363553) as TextView? ?: missingView(2131363553)
                val tvDetails = ViewFinder.findChildViewById(root, R.id.tvDetails) as TextView? ?: missingView(R.id.tvDetails)
                val tvLogoDesc = ViewFinder.findChildViewById(root, R.id.tvLogoDesc) as TextView? ?: missingView(R.id.tvLogoDesc)
                ViewFinder.findChildViewById(root, 2131363760) as TextView? ?: missingView(2131363760)
                ViewFinder.findChildViewById(root, 2131363761) as TextView? ?: missingView(2131363761)
                ViewFinder.findChildViewById(root, 2131363909) as TextView? ?: missingView(2131363909)
                ViewFinder.findChildViewById(root, 2131363971) as TextView? ?: missingView(2131363971)
                val tvViews = ViewFinder.findChildViewById(root, R.id.tvViews) as TextView? ?: missingView(R.id.tvViews)
                // The root must be a RelativeLayout; any other type throws ClassCastException
                // here.
                val rootLayout = root as RelativeLayout
                val itemBinding = ItemCardBinding()
                itemBinding.quickDetailsCard = cardNews
                itemBinding.companyLogo = cardOne
                itemBinding.secondaryIcon = cardThr
                itemBinding.actionIcon = cardTwo
                itemBinding.quickDetailsLayout = conLayer
                // Fields are filled by position, not by ID name. The linBanner view becomes
                // quickDetailsList and the listQuickDetails view becomes bannerList, so
                // setupBanners and setupQuickDetails each work on the view with the other ID.
                itemBinding.quickDetailsList = linBanner
                itemBinding.bannerList = listQuickDetails
                itemBinding.companyNameText = tvDetails
                itemBinding.connectCountText = tvLogoDesc
                itemBinding.ratingCountText = tvViews
                binding = itemBinding
                // Throws if the fragment is attached to any other activity. The activity's own
                // view model is reused, so this page and the activity share one CompanyViewModel.
                val old = activity as CompanyDetailsActivityOld
                activityCDA = old
                viewModel = old.provideViewModel()
                // The handler is only used for delayed posts of AutoScrollTask.
                handler = Handler(Looper.getMainLooper(), NoOpHandlerCallback())
                // Without a token, no progress is shown and nothing is requested, but the view is
                // still returned.
                val token: String? = AppPreferences.getAccessToken(activityCDA)
                if (token != null) {
                    activityCDA.showProgress()
                    if (NetworkUtils.isNetworkAvailable(activityCDA)) {
                        try {
                            val productRequest: ProductRequest = ProductRequest()
                            val sellerIdStr: String? = sellerId
                            if (sellerIdStr != null) {
                                // A non-numeric sellerId throws NumberFormatException. The outer
                                // catch logs it, so no request is sent.
                                productRequest.setSellerId(sellerIdStr.toInt())
                            } else {
                                // When no seller id was set on the fragment, DataHolder.currentFilterKey
                                // is used, and it must be non-null. If it is blank or the literal
                                // "null", the app settings' pk admin id is used instead. If
                                // appSettings is also null, the text becomes "null", toInt
                                // fails below, and the request goes out without a seller id.
                                var sellerIdText: String = DataHolder.currentFilterKey!!
                                // Example: the key " null " trims to "null" and is replaced by the
                                // admin id. The key "42" is kept and parsed to 42.
                                if (TextUtils.isEmpty(sellerIdText.trim()) ||
                                    TextUtils.equals(sellerIdText.trim(), "null")) {
                                    sellerIdText = "" + DataHolder.appSettings?.pkAdminUserID
                                }
                                Log.d("CompHomeFragOld_Mvk\$123", "Seller ID:" + DataHolder.appSettings?.pkAdminUserID + ' ')
                                try {
                                    productRequest.setSellerId(sellerIdText.toInt())
                                }
                                catch (e: Exception) {
                                    Log.d("CompHomeFragOld_Mvk\$123", "" + e.message)
                                }
                            }
                            Log.d("CompHomeFragOld_Mvk\$123", "getCompanyDetailsApi Req:" + Gson().toJson(productRequest))
                            // Copied to a local so the coroutine block reads a fixed reference
                            // rather than the lateinit field.
                            val companyViewModel = viewModel
                            // liveData runs the block on the IO dispatcher once an observer is
                            // active, and emits the single API result.
                            val obs = liveData(IoDispatchers.io) {
                                emit(companyViewModel.getCompanyDetails(token, productRequest))
                            }
                            // Observing with viewLifecycleOwner stops delivery when the view is
                            // destroyed. ApiResponseHandler is given this fragment, which offers
                            // owner, companyDetails and bindCompanyDetails.
                            obs.observe(viewLifecycleOwner, FunctionObserver(ApiResponseHandler(this, 9), 7))
                        }
                        catch (ex: Exception) {
                            ErrorLogger.logException(ex, "CompHomeFragOld_Mvk\$123", "getCompanyDetailsApi")
                        }
                    } else {
                        // No request is made while offline; the host's no-network dialog is shown
                        // with false.
                        activityCDA.showNoNetworkDialog(false)
                    }
                }
                return rootLayout
            }
            else -> {
                // Uses the fragment's own layoutInflater rather than the passed inflater, and
                // inflates without attaching to group.
                val rootView: View = layoutInflater.inflate(R.layout.fragment_home_layout_grp_cat, group, false)
                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
                val cardWidth = ViewFinder.findChildViewById(rootView, R.id.cardWidth) as ImageView? ?: missingView(R.id.cardWidth)
                val ivRating = ViewFinder.findChildViewById(rootView, R.id.ivRating) as LinearLayout? ?: missingView(R.id.ivRating)
                ViewFinder.findChildViewById(rootView, 2131362818) as LinearLayout? ?: missingView(2131362818)
                val recGroupComp = ViewFinder.findChildViewById(rootView, R.id.recGroupComp) as RecyclerView? ?: missingView(R.id.recGroupComp)
                val recTwoGrid = ViewFinder.findChildViewById(rootView, R.id.recTwoGrid) as RecyclerView? ?: missingView(R.id.recTwoGrid)
                val skeletonLayout = ViewFinder.findChildViewById(rootView, R.id.skeletonLayout) as ShimmerFrameLayout? ?: missingView(R.id.skeletonLayout)
                ViewFinder.findChildViewById(rootView, 2131363705) as TextView? ?: missingView(2131363705)
                ViewFinder.findChildViewById(rootView, 2131363706) as TextView? ?: missingView(2131363706)
                ViewFinder.findChildViewById(rootView, 2131364113) as TextView? ?: missingView(2131364113)
                val rootLayout = rootView as RelativeLayout
                // Keeps the root and five found views. The variant 1 methods read them back
                // through the contentLayout, shimmerLayout, groupList, subRoomGrid and headerIcon
                // fields.
                binding = ViewBindingHolder(rootLayout, cardWidth, ivRating, recGroupComp, recTwoGrid, skeletonLayout, 12)
                return rootLayout
            }
        }
    }

    // Hides the shimmer placeholder, optionally revealing the content first
    fun setLoadingVisible(showContent: Boolean) {
        // Passing false leaves the content visibility unchanged, for example still hidden after
        // showShimmer.
        if (showContent) {
            ((binding as ViewBindingHolder).contentLayout as LinearLayout).visibility = View.VISIBLE
        }
        val skeletonLayout: ShimmerFrameLayout = (binding as ViewBindingHolder).shimmerLayout as ShimmerFrameLayout
        skeletonLayout.visibility = View.GONE
        val skeletonLayoutInner: ShimmerFrameLayout = (binding as ViewBindingHolder).shimmerLayout as ShimmerFrameLayout
        // Stops the animation as well, so the hidden placeholder does not keep running.
        skeletonLayoutInner.stopShimmer()
    }

    /**
     * Variant 0 only, and sellerDetails must be set. Shows a horizontal banner list when the
     * seller has at least one banner; otherwise the list is hidden.
     */
    fun setupBanners() {
        val linBanner: RecyclerView = (binding as ItemCardBinding).bannerList as RecyclerView
        linBanner.setHasFixedSize(true)
        val linBanner2: RecyclerView = (binding as ItemCardBinding).bannerList as RecyclerView
        linBanner2.layoutManager = LinearLayoutManager(activity as CompanyDetailsActivityOld, LinearLayoutManager.HORIZONTAL, false)
        // A null banner list skips the block and falls through to the hide step below.
        if (sellerDetails!!.sellerBanner != null) {
            val banner: List<HomeBanner>? = sellerDetails!!.sellerBanner
            // The list is non-null here, so this passes for any non-empty list. Example: 0 banners
            // hide the list, 3 banners show it.
            if (banner == null || banner.size != 0) {
                ((binding as ItemCardBinding).bannerList as RecyclerView).visibility = View.VISIBLE
                val banners: List<HomeBanner>? = sellerDetails!!.sellerBanner
                var adapter: CompanyAdapter? = null
                if (banners != null) {
                    adapter = CompanyAdapter(activity as CompanyDetailsActivityOld, banners)
                }
                ((binding as ItemCardBinding).bannerList as RecyclerView).setAdapter(adapter)
                // Attaches RecyclerAttachment to the banner list. The return below skips the hide
                // step.
                val attachment: RecyclerAttachment = RecyclerAttachment(1)
                attachment.attach((binding as ItemCardBinding).bannerList as RecyclerView)
                val handlerLocal: Handler? = handler
                if (handlerLocal != null) {
                    // Auto-scroll is scheduled only once the adapter exists, five seconds later.
                    handlerLocal.postDelayed(AutoScrollTask(this, 0), 5000)
                }
                return
            }
        }
        ((binding as ItemCardBinding).bannerList as RecyclerView).visibility = View.GONE
    }

    /**
     * Variant 1; needs groupRooms non-null and mActivity set. Builds the room strip, marks the
     * first room selected, and shows sub rooms for it from the cache or the network.
     */
    fun setupRoomList() {
        val l: HomeComponentAdapter = HomeComponentAdapter(mActivity, groupRooms!!, 23, RoomClickListener(this, 0), null)
        adapter = l
        ((binding as ViewBindingHolder).groupList as RecyclerView).setAdapter(l)
        if ((groupRooms?.size ?: 0) > 0) {
            // Marks index 0 as selected and passes the list to setData again, so the adapter can
            // draw the first room as selected.
            groupRooms?.get(0)?.set_selected(true)
            adapter?.setData(groupRooms)
            val details: RoomItem? = groupRooms?.get(0)
            subRooms = AppData.subRooms
            val subCount: Int? = subRooms?.size
            // Cached sub rooms are used when present, otherwise they are fetched for the first
            // room's id. A null cache counts as empty.
            if ((subCount ?: 0) > 0) {
                setupSubRoomList()
            } else {
                // Position 0 is passed as subRoomId to match the selected first room. A null room
                // id throws at !!.
                loadSubRooms(details?.getPk_room_id()!!, 0)
            }
        }
    }

    /**
     * Variant 0. Shows the quick-details card only when the seller's key list has entries.
     * Example: null details or 0 keys hide both the layout and the card; 2 keys show them with a
     * vertical list.
     */
    fun setupQuickDetails() {
        val companyQuickDetails: KeyValueList? = sellerDetails!!.companyQuickDetails
        val keys: List<String>? = companyQuickDetails?.getKeys()
        val size: Int = if (keys != null) keys.size else 0
        var qAdapter: QuickDetailsAdapter? = null
        if (size == 0) {
            ((binding as ItemCardBinding).quickDetailsLayout as LinearLayout).visibility = View.GONE
            ((binding as ItemCardBinding).quickDetailsCard as MaterialCardView).visibility = View.GONE
        } else {
            ((binding as ItemCardBinding).quickDetailsLayout as LinearLayout).visibility = View.VISIBLE
            ((binding as ItemCardBinding).quickDetailsCard as MaterialCardView).visibility = View.VISIBLE
            ((binding as ItemCardBinding).quickDetailsList as RecyclerView).setLayoutManager(
                LinearLayoutManager(activity as CompanyDetailsActivityOld, LinearLayoutManager.VERTICAL, false))
            ((binding as ItemCardBinding).quickDetailsList as RecyclerView).setHasFixedSize(true)
            val quickList: RecyclerView = (binding as ItemCardBinding).quickDetailsList as RecyclerView
            val details: KeyValueList? = sellerDetails!!.companyQuickDetails
            if (details != null) {
                val old = activity as CompanyDetailsActivityOld
                // The details pass through the activity's removeNulls before reaching the adapter.
                qAdapter = QuickDetailsAdapter(old, (activity as CompanyDetailsActivityOld).removeNulls(details), false)
            }
            quickList.setAdapter(qAdapter)
        }
    }

    /**
     * Builds a HomeViewModel in this fragment's own ViewModelStore, using the repository-backed
     * factory. The key is the DefaultKey prefix plus the canonical name, as the standard
     * ViewModelProvider uses for models without an explicit key.
     */
    fun initViewModel() {
        val factory = ViewModelFactory(MainRepository(ApiClientHolder.apiService))
        val provider = ScopedViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = HomeViewModel::class
        // Local and anonymous classes have no canonical name, so they are rejected.
        val canonicalName: String = modelClass.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        homeViewModel = provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
    }

    /**
     * Variant 1: hides the content and runs the shimmer while rooms load; setLoadingVisible undoes
     * this.
     */
    fun showShimmer() {
        ((binding as ViewBindingHolder).contentLayout as LinearLayout).visibility = View.GONE
        ((binding as ViewBindingHolder).shimmerLayout as ShimmerFrameLayout).visibility = View.VISIBLE
        ((binding as ViewBindingHolder).shimmerLayout as ShimmerFrameLayout).startShimmer()
    }

    /**
     * For variant 1, takes the host HomeActivity and its view model. Any other host is finished,
     * and mActivity stays uninitialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (variant) {
            1 -> {
                super.onCreate(savedInstanceState)
                try {
                    if (activity is HomeActivity) {
                        val homeActivity = activity as HomeActivity
                        mActivity = homeActivity
                        homeViewModel = homeActivity.homeViewModel
                    } else {
                        Log.d("CatGrpFrag_Mvk\$123", "Calling from another activity")
                        // finish is skipped if the fragment is not attached, because activity is
                        // then null.
                        activity?.finish()
                    }
                }
                catch (e: Exception) {
                    ErrorLogger.logException(e, "CatGrpFrag_Mvk\$123", "onCreate")
                }
            }
            else -> super.onCreate(savedInstanceState)
        }
    }

    /**
     * What the response handlers report to: the company page for variant 0 (null until
     * onCreateView sets it), the home view model for variant 1.
     */
    val owner: Any?
        get() = if (variant == 0) (if (::activityCDA.isInitialized) activityCDA else null) else homeViewModel

    /** The loaded company, as the company details response handler names it. */
    var companyDetails: SellerProfile?
        get() = sellerDetails
        set(value) {
            // Only stores the profile; bindCompanyDetails must be called to display it.
            sellerDetails = value
        }

    /** Shows the loaded company (variant 0). */
    fun bindCompanyDetails() {
        // Delegates to the companion, which takes the fragment explicitly.
        showData(this)
    }

    /** Variant 1: hides the shimmer, and shows the content when [showContent] is true. */
    fun setContentVisible(showContent: Boolean) {
        setLoadingVisible(showContent)
    }

    /** Variant 1: the shimmer while rooms load. */
    fun showLoading() {
        showShimmer()
    }

    /**
     * Holds showData, the display step variant 0 runs once the company details are stored.
     */
    companion object {
        /**
         * Fills the company page from fragment.sellerDetails: counts, logo, the name in the
         * fragment and in the activity header, two click listeners, quick details and banners. An
         * exception, such as a null profile at the !! reads, is logged and stops the remaining
         * steps.
         */
        @JvmStatic
        fun showData(fragment: CompanyHomeFragment) {
            try {
                // The elvis operator gives "0" only for a null count, and the text is built by
                // concatenation. Example: a count of 12 gives "12".
                val connectCount: String = "" + (fragment.sellerDetails?.connectCount ?: "0")
                Log.d("CompHomeFragOld_Mvk\$123", "builtHome: $connectCount")
                if (connectCount == "null") {
                    ((fragment.binding as ItemCardBinding).connectCountText as TextView).setText("0")
                } else {
                    ((fragment.binding as ItemCardBinding).connectCountText as TextView).setText("" + connectCount)
                }
                Log.d("CompHomeFragOld_Mvk\$123", "CompanyDetails " + Gson().toJson(fragment.sellerDetails))
                val companyId = CompanyDetailsActivityOld.companyId
                fragment.sellerDetails?.sellerCompanyLogo
                // Glide is tied to the fragment's lifecycle, and the dummy banner shows until the
                // logo loads.
                Glide.with(fragment)
                    .load(fragment.sellerDetails?.sellerCompanyLogo)
                    .placeholder(R.drawable.dummy_banner)
                    .into((fragment.binding as ItemCardBinding).companyLogo as ImageView)
                ((fragment.binding as ItemCardBinding).actionIcon as ImageView).setOnClickListener(ContactsClickListener(fragment, 0))
                // The name is also stored in the activity class's shared companyName field.
                CompanyDetailsActivityOld.companyName = fragment.sellerDetails!!.sellerCompanyName.toString()
                ((fragment.binding as ItemCardBinding).companyNameText as TextView).setText(fragment.sellerDetails!!.sellerCompanyName.toString())
                ((fragment.binding as ItemCardBinding).ratingCountText as TextView).setText(fragment.sellerDetails!!.ratingCount.toString())
                ((fragment.binding as ItemCardBinding).connectCountText as TextView).setText((fragment.sellerDetails!!.connectCount ?: "0").toString())
                val detailsActivity = fragment.activityCDA
                val name: String = "" + fragment.sellerDetails!!.sellerCompanyName
                // The activity's own header also gets the name, so activityCDA must already be
                // set.
                detailsActivity.binding.companyNameText.setText(name)
                // Quick details are set up before banners; setupBanners also schedules the
                // auto-scroll.
                fragment.setupQuickDetails()
                ((fragment.binding as ItemCardBinding).secondaryIcon as ImageView).setOnClickListener(ContactsClickListener(fragment, 1))
                fragment.setupBanners()
            }
            catch (e: Exception) {
                ErrorLogger.logException(e, "CompHomeFragOld_Mvk\$123", "showData")
            }
        }
    }

    /**
     * Position of the last sub-room request. loadSubRooms sets it before asking, and
     * setupSubRoomList logs it.
     */
    var subRoomId: Int = 0

    /**
     * Requests the sub rooms of room id subRoom. Without a view model nothing is requested. With
     * one, the token must be non-null, or !! throws.
     */
    fun loadSubRooms(subRoom: Int, subRoomId: Int) {
        this.subRoomId = subRoomId
        // The host must be the activity type imported as BaseActivity, or this cast throws.
        val token: String? = AppPreferences.getAccessToken(activity as BaseActivity)
        Log.d("CatGrpFrag_Mvk\$123", "callGetSubRooms:Req:$subRoom")
        val subRoomRequest: RoomSelection = RoomSelection()
        // The room id is sent as a string, for example 7 becomes "7".
        subRoomRequest.setRoom_id("" + subRoom)
        val model: HomeViewModel? = homeViewModel
        if (model != null) {
            val accessToken: String = token!!
            val obs = liveData(IoDispatchers.io) {
                emit(model.getSubRooms(accessToken, subRoomRequest))
            }
            // The observer is tied to the fragment view, so results stop when this view is gone.
            obs.observe(viewLifecycleOwner, ObserverWrapper(20, ResultHandler(this, subRoomId, 3)))
        }
    }

    /**
     * Variant 1: gives the room strip a horizontal layout manager. It runs before setupRoomList
     * attaches the adapter.
     */
    fun setupGroupList() {
        ((binding as ViewBindingHolder).groupList as RecyclerView).setHasFixedSize(true)
        ((binding as ViewBindingHolder).groupList as RecyclerView).setLayoutManager(
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        )
    }

    /**
     * Shows subRooms in a horizontal grid, with two rows for more than 4 items and one row
     * otherwise. Example: 5 sub rooms give 2 rows, 4 give 1. A null list throws at !!.
     */
    fun setupSubRoomList() {
        Log.d("CatGrpFrag_Mvk\$123", "callGetSubRooms:$subRoomId")
        val mAdapter: HomeComponentAdapter = HomeComponentAdapter(mActivity, subRooms, 24, androidx.lifecycle.MultiKindCallback(this, 5), null)
        val count: Int? = subRooms?.size
        if (count!! > 4) {
            ((binding as ViewBindingHolder).subRoomGrid as RecyclerView).setLayoutManager(
                GridLayoutManager(mActivity, 2, LinearLayoutManager.HORIZONTAL, false))
        } else {
            ((binding as ViewBindingHolder).subRoomGrid as RecyclerView).setLayoutManager(
                GridLayoutManager(mActivity, 1, LinearLayoutManager.HORIZONTAL, false))
        }
        ((binding as ViewBindingHolder).subRoomGrid as RecyclerView).setAdapter(mAdapter)
    }

    /**
     * Loads the rooms when online. Otherwise it opens NoInternetActivity, and the result handler
     * decides what happens next.
     */
    fun checkInternetThenLoad() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            loadGroupCatRooms()
        } else {
            val launcher = registerForActivityResult(StartActivityForResult(), ResultCallbackHandler(this, 16))
            // ResultCallbackHandler receives the result when NoInternetActivity returns.
            launcher.launch(Intent(mActivity, NoInternetActivity::class.java))
        }
    }

    /**
     * Requests the main rooms only when both a token and a view model exist; otherwise it does
     * nothing. Failures while building the request are logged.
     */
    fun loadGroupCatRooms() {
        try {
            val token: String? = AppPreferences.getAccessToken(activity as BaseActivity)
            Log.d("CatGrpFrag_Mvk\$123", "callMainRoomsData:Req: token")
            if (token != null) {
                val model: HomeViewModel? = homeViewModel
                if (model != null) {
                    val obs = liveData(IoDispatchers.io) {
                        emit(model.getMainRooms(token))
                    }
                    // Delivery stops with the view. ApiResponseHandler is given this fragment,
                    // which exposes roomList, owner and the loading methods.
                    obs.observe(viewLifecycleOwner, ObserverWrapper(20, ApiResponseHandler(this, 11)))
                }
            }
        }
        catch (e: Exception) {
            ErrorLogger.logException(e, "CatGrpFrag_Mvk\$123", "callGetGroupCatRooms")
        }
    }

    // The room strip under the names ListenerAdapter.onComponentClicked (tag 0) reads: the tapped
    // room's index, the rooms and their adapter, and the sub-room load for the tapped room.
    var selectedPosition: Int = 0
    /**
     * Read-only views of groupRooms and adapter for the room click handler.
     */
    val roomList: ArrayList<RoomItem>? get() = groupRooms
    val roomsAdapter: HomeComponentAdapter? get() = adapter

    /** Loads the sub rooms of roomId; position is kept as subRoomId for the result handler. */
    fun loadRoomCategories(roomId: Int, position: Int) = loadSubRooms(roomId, position)
}
