/*
 * Builds the home screen inside HomeActivity. onCreateView looks up each section view by id and
 * wraps them in a ToolbarPageBinding, and throws if any view is absent. onViewCreated takes the
 * activity's view models and wires clicks, pull-to-refresh, scrolling and banner visibility to the
 * HomeClickListener, HomeCallbacks and HomeVisibilityObserver helpers. It then loads content, or
 * launches NoInternetActivity when offline. Loading replaces every section frame in one
 * transaction, then starts three view-model requests whose answers reach HomeResponseHandler kinds
 * 0, 1 and 2. A main-thread handler drives the hint runnable, which reschedules itself until
 * onDestroyView removes it.
 */
package app.supplier.list

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.loader.HomeViewModel
import app.loader2.CategoriesViewModel
import app.network.AppPreferences
import app.network.EventTracker
import app.network.NetworkUtils
import app.ui.animation.TargetAnimatorListener
import app.ui.binding.ToolbarPageBinding
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.EventData
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import data.DataHolder
import app.logging.ErrorLogger

/**
 * Tag for the debug logs and for every ErrorLogger entry in this class.
 */
private const val TAG = "NewHome_Mvk\$123"

/**
 * The Home tab of HomeActivity: a search bar with rotating category hints over a scrolling column
 * of sections. Each section is a child fragment in its own frame (banners of five kinds, rooms,
 * schools, classes, suppliers, just-for-you products or suppliers); a banner frame is shown once its
 * section reports loaded (HomeVisibilityObserver).
 */
class HomeFragment : Fragment() {
    /**
     * Assigned only in onCreateView; any use before that, including by hintRunnable, throws for an
     * uninitialised lateinit.
     */
    lateinit var binding: ToolbarPageBinding
    /**
     * Taken from the hosting activity in onViewCreated; while it is null, the ?. calls in the
     * call* methods start no request.
     */
    var homeViewModel: HomeViewModel? = null
    /** The activity's view model, where the scroll position tells the host whether the bar shows. */
    var repository: HomeViewModel? = null
    /**
     * Holds the activity's notificationViewModel, whose bannerShown and bannerHidden values drive
     * the banner frames.
     */
    var categoriesViewModel: CategoriesViewModel? = null
    /**
     * A new EventTracker is made for each view creation, bound to the hosting activity.
     */
    var prefs: EventTracker? = null
    var eventData: EventData? = null
    var mainCategories: ArrayList<CategoryItem>? = null
    /**
     * Filled outside the shown methods; while empty, hintRunnable slides nothing but still reposts
     * itself.
     */
    val searchHints: ArrayList<String> = ArrayList()
    /** Index into searchHints of the hint shown now. */
    var scrollPosition: Int = 0
    /** Set while the hint slide runs (TargetAnimatorListener type 8), so a second one never overlaps. */
    var hintAnimating: Boolean = false
    var isBarVisible: Boolean = true
    /**
     * Bound to the main looper, so hintRunnable's view work runs on the UI thread; onDestroyView
     * clears its queue.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Receives the NoInternetActivity result, handled by HomeCallbacks kind 0.
     */
    lateinit var someActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Its results go to HomeCallbacks kind 1; the intents it launches are built elsewhere.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Slides the next category name into the search hint every three seconds. The text itself is
     * swapped by TargetAnimatorListener when the slide ends.
     */
    val hintRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                // Skipping while a slide runs keeps the index and the visible text in step,
                // because the text swap happens at the slide's end.
                if (searchHints.isNotEmpty() && !hintAnimating) {
                    // Wraps the index, so with four hints, position 3 becomes (3 + 1) % 4 = 0,
                    // back to the first hint.
                    scrollPosition = (scrollPosition + 1) % searchHints.size
                    val hint = binding.tabs as TextView
                    // Moves the view up by its full height, from 0 to -height, so the old text
                    // leaves the top before the listener swaps it.
                    val slide = ObjectAnimator.ofFloat(hint, "translationY", 0f, -hint.height.toFloat())
                    slide.duration = 300
                    slide.addListener(TargetAnimatorListener(this@HomeFragment, 8))
                    slide.start()
                }
                // Reposts on every run, even when no slide started, so the loop goes on until
                // onDestroyView removes the callback; an exception thrown earlier skips this line
                // and ends the loop.
                handler.postDelayed(this, 3000)
            } catch (e: Exception) {
                ErrorLogger.logException(e, TAG, "hintRunnable")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here, before the fragment starts, as registerForActivityResult requires.
        someActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { HomeCallbacks(this, 0).onActivityResult(it) }
        // Both launchers are built with the same contract and differ only in the HomeCallbacks
        // kind that receives the result.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { HomeCallbacks(this, 1).onActivityResult(it) }
    }

    /**
     * Finds each child view by id in turn and builds the binding by hand.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Always holds the id being looked up, so the exception below names the first view that is
        // missing.
        var missingId = R.id.home_banner_frame
        // Each lookup that returns null leaves this block through return@lookup, and execution
        // falls through to the throw.
        run lookup@{
            val homeBannerFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@lookup
            missingId = R.id.single_banner_frame
            val singleBannerFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@lookup
            missingId = R.id.multi_banner_frame
            val multiBannerFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@lookup
            missingId = R.id.products_frame
            val productsFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@lookup
            missingId = R.id.solid_banner_frame
            val solidBannerFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@lookup
            missingId = R.id.smart_pic_frame
            val smartPicFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@lookup
            missingId = R.id.suppliers_frame
            val suppliersFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@lookup
            missingId = R.id.search_icon
            val searchIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.mic_icon
            val micIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.support_image
            val supportImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@lookup
            missingId = R.id.rooms_layout
            val roomsLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup
            missingId = R.id.search_panel
            val searchPanel = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup
            missingId = R.id.suppliers_layout
            val suppliersLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup
            missingId = R.id.home_scroll
            val homeScroll = ViewBindings.findChildViewById<NestedScrollView>(view, missingId) ?: return@lookup
            missingId = R.id.home_list
            val homeList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@lookup
            missingId = R.id.refresh_layout
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId) ?: return@lookup
            missingId = R.id.support_name
            val supportName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.support_number
            val supportNumber = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.post_rfq_text
            val postRfqText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.products_tab
            val productsTab = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.search_hint
            val searchHint = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.support_title
            val supportTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.suppliers_tab
            val suppliersTab = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            // The five banner frames take the slots HomeVisibilityObserver reads for the section
            // ids 22, 12, 13, 21 and 20; overlay holds just-for-you products and footer suppliers.
            binding = ToolbarPageBinding(
                view as LinearLayout, homeBannerFrame, singleBannerFrame, multiBannerFrame, productsFrame,
                solidBannerFrame, smartPicFrame, suppliersFrame, searchIcon, micIcon, supportImage, roomsLayout,
                searchPanel, suppliersLayout, homeScroll, homeList, refreshLayout, supportName, supportNumber,
                postRfqText, productsTab, searchHint, supportTitle, suppliersTab
            )
            // Reached only when all twenty-three lookups succeed; otherwise the throw below runs.
            return view
        }
        // getResourceName turns the missing id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The cast needs HomeActivity as host; any other activity throws here, and the catch
            // only logs it, leaving the screen unwired.
            val activity = requireActivity() as HomeActivity
            homeViewModel = activity.homeViewModel
            // The same view model instance as homeViewModel, kept under a second name.
            repository = activity.homeViewModel
            categoriesViewModel = activity.notificationViewModel
            prefs = EventTracker(activity)

            // Each listener carries a kind number, and HomeClickListener picks its action by that
            // kind.
            binding.panel.setOnClickListener(HomeClickListener(this, 0))
            (binding.tabs as TextView).setOnClickListener(HomeClickListener(this, 1))
            binding.thumbnail.setOnClickListener(HomeClickListener(this, 2))
            binding.title.setOnClickListener(HomeClickListener(this, 3))
            binding.icon.setOnClickListener(HomeClickListener(this, 4))
            (binding.spinner as TextView).setOnClickListener(HomeClickListener(this, 7))
            binding.caption.setOnClickListener(HomeClickListener(this, 8))
            binding.status.setOnClickListener(HomeClickListener(this, 5))
            binding.banner.setOnClickListener(HomeClickListener(this, 6))
            // A new HomeCallbacks kind 0 is made for each refresh gesture.
            binding.refreshLayout.setOnRefreshListener { HomeCallbacks(this, 0).onRefresh() }
            // One instance is shared by all scroll events, so any state it keeps between events
            // carries over.
            val callbacks = HomeCallbacks(this, 0)
            (binding.bottomBar as NestedScrollView).setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
                    callbacks.onScrollChanged(v, scrollY, oldScrollY)
                }
            )
            // A banner section reports its id once it has items (shown) or none (hidden).
            categoriesViewModel?.bannerShown?.observe(viewLifecycleOwner, HomeVisibilityObserver(this, 0))
            // Both observers are bound to viewLifecycleOwner and stop when the view is destroyed.
            categoriesViewModel?.bannerHidden?.observe(viewLifecycleOwner, HomeVisibilityObserver(this, 1))

            // Runs before the network check, so the support block reflects the stored user even
            // when offline.
            setSupportAssistInfo()
            if (NetworkUtils.isNetworkAvailable(activity)) {
                loadAllFragments(false)
            } else {
                // The result of this screen comes back through someActivityResultLauncher to
                // HomeCallbacks kind 0.
                someActivityResultLauncher.launch(Intent(activity, NoInternetActivity::class.java))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onViewCreated")
        }
    }

    override fun onDestroyView() {
        // Removing the callback first stops the runnable from touching views after they are
        // destroyed.
        handler.removeCallbacks(hintRunnable)
        super.onDestroyView()
    }

    /**
     * Puts every home section in its frame, replacing what was there. isRefresh makes the banner
     * sections fetch again instead of showing their cached lists.
     */
    fun loadAllFragments(isRefresh: Boolean) {
        try {
            // Like onViewCreated, this requires HomeActivity as host; a failed cast is caught and
            // only logged.
            val home = requireActivity() as HomeActivity
            // Offline, it returns without any message, leaving the current sections and the
            // refresh state as they are.
            if (!NetworkUtils.isNetworkAvailable(home)) return
            // A single transaction replaces all thirteen frames; commit only schedules it, so the
            // child fragments start after this method returns.
            childFragmentManager.beginTransaction()
                .replace(R.id.home_banner_frame, banner("home_banner", isRefresh))
                .replace(R.id.single_banner_frame, banner("single_banner", isRefresh))
                .replace(R.id.multi_banner_frame, banner("multi_banner", isRefresh))
                .replace(R.id.solid_banner_frame, banner("solid_banner", isRefresh))
                .replace(R.id.smart_pic_frame, banner("smart_pic", isRefresh))
                .replace(R.id.rooms_frame, RoomModuleFragment().apply { arguments = bundleOf("type" to "room") })
                .replace(R.id.schools_frame, RoomModuleFragment().apply { arguments = bundleOf("type" to "school") })
                .replace(R.id.classes_frame, WishlistCommentFragment(0))
                .replace(R.id.prime_frame, SupplierListFragment().apply { arguments = bundleOf("type" to "prime") })
                .replace(R.id.elite_frame, SupplierListFragment().apply { arguments = bundleOf("type" to "elite") })
                .replace(R.id.state_frame, SupplierListFragment().apply { arguments = bundleOf("type" to "state") })
                .replace(R.id.products_frame, ProductsOrSuppliersFragment().apply { arguments = bundleOf("type" to 1) })
                .replace(R.id.suppliers_frame, ProductsOrSuppliersFragment().apply { arguments = bundleOf("type" to 2) })
                .commit()
            // These three requests start right after the commit and do not wait for the child
            // fragments.
            callGetEventsDataApi()
            callGetMainCategories()
            callGetUserData()
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "loadAllFragments")
        }
    }

    /**
     * Bundles the section type with the refresh flag that BannerFragment reads.
     */
    private fun banner(type: String, isRefresh: Boolean): BannerFragment {
        val fragment = BannerFragment()
        fragment.arguments = bundleOf("type" to type, "is_refresh" to isRefresh)
        return fragment
    }

    fun callGetEventsDataApi() {
        try {
            Log.d(TAG, "callGetEventsDataApi")
            // Each answer goes to a new HomeResponseHandler kind 0, for as long as the view
            // lifecycle lasts.
            homeViewModel?.getSplEvents()?.observe(viewLifecycleOwner) { HomeResponseHandler(this, 0).invoke(it) }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "callGetEventsDataApi")
        }
    }

    fun callGetMainCategories() {
        try {
            // Without a stored access token, no request is made and the loading flag stays as it
            // is.
            val token = AppPreferences.getAccessToken(requireActivity()) ?: return
            // The loading flag is set before the request; the handler for kind 1 receives the
            // answer.
            homeViewModel?.loading?.value = true
            // The empty second argument is passed to getMainCategories as given.
            homeViewModel?.getMainCategories(token, "")?.observe(viewLifecycleOwner) {
                HomeResponseHandler(this, 1).invoke(it)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "callGetMainCategories")
        }
    }

    fun callGetUserData() {
        try {
            // Without an access token the user data is not requested, and the answer handler kind
            // 2 never runs.
            val token = AppPreferences.getAccessToken(requireActivity()) ?: return
            homeViewModel?.callGetUserApi(token)?.observe(viewLifecycleOwner) {
                HomeResponseHandler(this, 2).invoke(it)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "callGetUserData")
        }
    }

    /** Shows the stored user's support assistant, or hides the block when there is none. */
    fun setSupportAssistInfo() {
        try {
            val assist = DataHolder.user?.supportAssistInfo
            // True only when a user is stored, has assist info, and its name is non-null and
            // non-empty.
            val shown = !assist?.assistUserName.isNullOrEmpty()
            // These four views are shown or hidden together, so the block never appears half
            // filled.
            for (view in listOf(binding.toolbar, binding.banner, binding.title, binding.subtitle)) {
                view.visibility = if (shown) View.VISIBLE else View.GONE
            }
            if (!shown) return
            // The !! cannot fail here, because shown being true implies assist is non-null.
            binding.title.text = assist!!.assistUserName
            // A missing number shows as empty text rather than the previous value.
            binding.subtitle.text = assist.assistUserNumber ?: ""
            val photo = assist.assistUserPhoto
            // Only values starting with "http" are loaded, which covers https too; any other photo
            // value leaves the image as it was.
            if (photo != null && photo.startsWith("http")) {
                Glide.with(this).load(photo).placeholder(R.drawable.ic_placeholder).into(binding.banner as ImageView)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "setSupportAssistInfo")
        }
    }

    /** Opens the special-event pop-up, unless one is already showing. */
    fun showEventsDialog(data: EventData) {
        try {
            // isAdded guards childFragmentManager use when detached, and the tag lookup keeps a
            // second dialog from opening over the first.
            if (!isAdded || childFragmentManager.findFragmentByTag("event_dialog") != null) return
            val dialog = EventDialogFragment()
            dialog.arguments = bundleOf("eventData" to data)
            dialog.show(childFragmentManager, "event_dialog")
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "showEventsDialog")
        }
    }
}
