/*
 * Shows one product's overview inside a ProductDetailsNewActivity host, using the product details
 * response and view model that the host already holds. onCreate takes the host and its view model.
 * onCreateView inflates the layout and resolves every required child into a DetailBinding,
 * throwing if any is absent. onViewCreated then runs a fixed sequence: wire each RecyclerView to a
 * list field of this fragment, attach click listeners and LiveData observers, fill the views from
 * the response, and request recommended products. If the host has no response, it finishes the
 * host instead. The adapters read the fragment's list fields, and a Timer auto-scrolls the media
 * carousel until onDestroy cancels it.
 */
package app.productdetails.callbacks2

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HomeSectionAdapter
import app.adapters2.RatingPriceAdapter
import app.adapters2.VariationAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.coroutines.IoDispatchers
import app.feedback.ApiResponseHandler
import app.feedback.FunctionObserver
import app.filters.MultiTypeAdapter
import app.listeners.ActionClickListener3
import app.listeners2.TaggedDispatcher
import app.loader2.ProductDetailsViewModel
import app.loader2.loadOrder
import app.network.Resource
import app.logging.ErrorLogger
import app.model.product.PriceListModel
import app.model.product.ProductFullDetails
import app.model.product.ProductMedia
import app.model.product.ProductReview
import app.network.AppPreferences
import app.network.NetworkUtils
import components.RatingBinding
import app.recycler.RecyclerAttachment
import app.scroll.AutoScrollTask
import app.ui.binding.DetailBinding
import app.ui.binding.MediaBinding
import app.ui.view.ContentAdapter
import dialogs.ActivityUtils
import views.ViewFinder
import app.wishlist.ui.ActivityResultLauncherCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.raldarel.melsalia.data.model.newdesign.ProductListRequest
import com.raldarel.melsalia.data.model.productdetails.Variations
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.viewmodel.newdesign.LiveDataKeyValues
import com.raldarel.melsalia.widgets.ExpandableTextView
import com.google.gson.Gson
import java.util.Timer

/**
 * Must be hosted by ProductDetailsNewActivity, since onCreate and onViewCreated read that
 * activity's view model and product details response.
 */
class ProductOverviewFragment : Fragment() {
    /**
     * Assigned only at the end of a fully successful onCreateView, so every other method must run
     * after view creation or it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailBinding
    /**
     * Copied from the host in onViewCreated; a null value there makes the fragment finish its host
     * instead of binding anything.
     */
    var productData: ProductFullDetails? = null
    /**
     * The host activity's view model, shared with the host; it stays null if the cast in onCreate
     * failed, and every use goes through a safe call.
     */
    var viewModel: ProductDetailsViewModel? = null

    /**
     * Set in setupRecyclerViews and notified by bindProductDetails after mediaUrls is refilled, so
     * setupRecyclerViews has to run first.
     */
    var mediaAdapter: MultiTypeAdapter? = null
    /**
     * The media adapter holds this same list instance as its primary data, so it is only ever
     * cleared and refilled in place, never reassigned.
     */
    val mediaUrls: ArrayList<ProductMedia> = ArrayList()
    /**
     * If the cast in onCreate fails, this stays uninitialised, and the first read in onViewCreated
     * throws into that method's catch block.
     */
    lateinit var mActivity: ProductDetailsNewActivity
    /**
     * The first key-attributes adapter is built over these empty lists; bindProductDetails later
     * replaces both lists and installs a new adapter over their first three entries.
     */
    var attributeKeys: ArrayList<String> = ArrayList()
    var attributeValues: ArrayList<String> = ArrayList()
    /**
     * Reassigned to a fresh copy in bindProductDetails, which also installs a new adapter, because
     * the adapter from setupRecyclerViews keeps the old list.
     */
    var variationItems: ArrayList<Variations> = ArrayList()
    /**
     * Reassigned on every bind; showPricesList builds a new adapter each time so the list always
     * shows the current instance.
     */
    var priceItems = ArrayList<PriceListModel>()
    /**
     * Cleared, then replaced by a new list when reviews exist; a new ContentAdapter is installed
     * over that new list.
     */
    var reviewItems: ArrayList<ProductReview> = ArrayList()

    /**
     * Backs the recommended-products adapter by reference and is exposed as productSections, so
     * items added there appear after the adapter is notified.
     */
    val gridItems: ArrayList<Any> = ArrayList()
    /**
     * Assigned by reference as the store-ratings adapter's items in setupRecyclerViews.
     */
    val ratingItems: ArrayList<Any> = ArrayList()
    /**
     * A second copy of the variations, refilled in place on each bind, kept apart from
     * variationItems, which the variations adapter is given.
     */
    val variationsCopy: ArrayList<Variations> = ArrayList()
    var scrollPosition = 0

    /**
     * Holds the last full-screen player placed by showFullVideoPlayerDialog.
     */
    var videoPlayerFragment: VideoPlayerFragment? = null
    /**
     * At most one timer is kept here; each media bind cancels the previous one before starting a
     * new one, and onDestroy cancels the last.
     */
    var autoScrollTimer: Timer? = null
    /**
     * Set to the carousel's horizontal layout manager in setupRecyclerViews and read through
     * productsLayoutManager, which throws if this is still null.
     */
    var horizontalLayoutManager: LinearLayoutManager? = null
    var isAutoScrollEnabled = false
    /**
     * Used as both the first delay and the period, so the first auto-scroll tick comes 5000 ms
     * after binding and the rest follow every 5000 ms.
     */
    val autoScrollIntervalMs: Long = 5000L

    /**
     * Runs before the view exists, so it only captures the host and its view model for later
     * lifecycle steps to use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Throws if the fragment is hosted by any other activity type; the catch below logs
            // the failure and does not rethrow it.
            mActivity = activity as ProductDetailsNewActivity
            viewModel = mActivity.viewModel
            ActivityUtils.setup(activity as ProductDetailsNewActivity)
        } catch (e: Exception) {
            ErrorLogger.logException(e, "POVF_FragNew_Mvk$123", "onCreate")
        }
    }

    // Looks up every required child view; a missing one aborts with its resource name.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        val view = layoutInflater.inflate(2131558628, container, false)
        // Updated just before each lookup, so when a lookup fails it still names that view.
        // Example: if the two buttons resolve but the TextView looked up next does not, the block
        // exits with 2131362012 held here.
        var missingId = 2131361973
        // A return@lookup leaves only this block, not the function. Control then falls through to
        // the throw after the block, so the only normal exit is the return of root at its end.
        run lookup@{
            // Some views are checked but not kept; they are still required, and their absence
            // aborts exactly like the kept ones.
            if (ViewFinder.findChildViewById(view, 2131361973) as Button? == null) return@lookup
            missingId = 2131361992
            if (ViewFinder.findChildViewById(view, 2131361992) as Button? == null) return@lookup
            missingId = 2131362012
            val headerTitle = ViewFinder.findChildViewById(view, 2131362012) as TextView? ?: return@lookup
            missingId = 2131362091
            val keyAttributesLayout =
                ViewFinder.findChildViewById(view, 2131362091) as ConstraintLayout? ?: return@lookup
            missingId = 2131362093
            val otherSuppliersLayout =
                ViewFinder.findChildViewById(view, 2131362093) as ConstraintLayout? ?: return@lookup
            missingId = 2131362094
            val reviewsLayout =
                ViewFinder.findChildViewById(view, 2131362094) as ConstraintLayout? ?: return@lookup
            missingId = 2131362095
            val variationsLayout =
                ViewFinder.findChildViewById(view, 2131362095) as ConstraintLayout? ?: return@lookup
            missingId = 2131362146
            if (ViewFinder.findChildViewById(view, 2131362146) as ConstraintLayout? == null) return@lookup
            missingId = 2131362474
            val sellerLogoImage = ViewFinder.findChildViewById(view, 2131362474) as ImageView? ?: return@lookup
            missingId = 2131362505
            val expandImage = ViewFinder.findChildViewById(view, 2131362505) as ImageView? ?: return@lookup
            missingId = 2131362548
            val photoImage = ViewFinder.findChildViewById(view, 2131362548) as ImageView? ?: return@lookup
            missingId = 2131362551
            if (ViewFinder.findChildViewById(view, 2131362551) as ImageView? == null) return@lookup
            missingId = 2131362569
            if (ViewFinder.findChildViewById(view, 2131362569) as ImageView? == null) return@lookup
            missingId = 2131362574
            val productImage = ViewFinder.findChildViewById(view, 2131362574) as ImageView? ?: return@lookup
            missingId = 2131362579
            val favoriteImage = ViewFinder.findChildViewById(view, 2131362579) as ImageView? ?: return@lookup
            missingId = 2131362580
            if (ViewFinder.findChildViewById(view, 2131362580) as ImageView? == null) return@lookup
            missingId = 2131362593
            if (ViewFinder.findChildViewById(view, 2131362593) as ImageView? == null) return@lookup
            missingId = 2131362594
            if (ViewFinder.findChildViewById(view, 2131362594) as ImageView? == null) return@lookup
            missingId = 2131362599
            val shareImage = ViewFinder.findChildViewById(view, 2131362599) as ImageView? ?: return@lookup
            missingId = 2131362612
            val receiverImage = ViewFinder.findChildViewById(view, 2131362612) as ImageView? ?: return@lookup
            missingId = 2131362615
            if (ViewFinder.findChildViewById(view, 2131362615) as ImageView? == null) return@lookup
            missingId = 2131362619
            val callImage = ViewFinder.findChildViewById(view, 2131362619) as ImageView? ?: return@lookup
            missingId = 2131362693
            if (ViewFinder.findChildViewById(view, 2131362693) as LinearLayout? == null) return@lookup
            missingId = 2131362784
            if (ViewFinder.findChildViewById(view, 2131362784) as LinearLayout? == null) return@lookup
            missingId = 2131362797
            if (ViewFinder.findChildViewById(view, 2131362797) as LinearLayout? == null) return@lookup
            missingId = 2131362812
            val detailsLayout = ViewFinder.findChildViewById(view, 2131362812) as LinearLayout? ?: return@lookup
            missingId = 2131362850
            val sellerLayout = ViewFinder.findChildViewById(view, 2131362850) as LinearLayout? ?: return@lookup
            missingId = 2131362986
            val scrollView = ViewFinder.findChildViewById(view, 2131362986) as NestedScrollView? ?: return@lookup
            missingId = 2131363073
            val ratingBar = ViewFinder.findChildViewById(view, 2131363073) as AppCompatRatingBar? ?: return@lookup
            missingId = 2131363083
            val reviewsRecycler = ViewFinder.findChildViewById(view, 2131363083) as RecyclerView? ?: return@lookup
            missingId = 2131363089
            val pricesRecycler = ViewFinder.findChildViewById(view, 2131363089) as RecyclerView? ?: return@lookup
            missingId = 2131363115
            if (ViewFinder.findChildViewById(view, 2131363115) as RecyclerView? == null) return@lookup
            missingId = 2131363116
            val mediaRecycler = ViewFinder.findChildViewById(view, 2131363116) as RecyclerView? ?: return@lookup
            missingId = 2131363117
            val storeRatingsRecycler =
                ViewFinder.findChildViewById(view, 2131363117) as RecyclerView? ?: return@lookup
            missingId = 2131363121
            val bulletPointsRecycler =
                ViewFinder.findChildViewById(view, 2131363121) as RecyclerView? ?: return@lookup
            missingId = 2131363122
            if (ViewFinder.findChildViewById(view, 2131363122) as RecyclerView? == null) return@lookup
            missingId = 2131363140
            val recommendedRecycler =
                ViewFinder.findChildViewById(view, 2131363140) as RecyclerView? ?: return@lookup
            missingId = 2131363199
            if (ViewFinder.findChildViewById(view, 2131363199) as LinearLayout? == null) return@lookup
            missingId = 2131363226
            val videoOverlay = ViewFinder.findChildViewById(view, 2131363226) as RelativeLayout? ?: return@lookup
            missingId = 2131363382
            // The included view is fetched untyped, and RatingBinding.bind then resolves its own
            // children from it.
            val variationsView = ViewFinder.findChildViewById(view, 2131363382) ?: return@lookup
            val variationsBinding = RatingBinding.bind(variationsView)
            missingId = 2131363383
            val keyAttributesView = ViewFinder.findChildViewById(view, 2131363383) ?: return@lookup
            // A separate counter for the included key-attributes layout, so its error message
            // names the inner view that is absent rather than an outer one.
            var missingInnerId = 2131362754
            // Returns null at the first absent inner view; the elvis after the block turns that
            // null into an exception naming missingInnerId.
            val keyAttributesBinding = run inner@{
                val keyAttributesPlaceholder =
                    ViewFinder.findChildViewById(keyAttributesView, 2131362754) as LinearLayout?
                        ?: return@inner null
                missingInnerId = 2131363112
                val keyAttributesRecycler =
                    ViewFinder.findChildViewById(keyAttributesView, 2131363112) as RecyclerView?
                        ?: return@inner null
                missingInnerId = 2131363202
                if (ViewFinder.findChildViewById(keyAttributesView, 2131363202) as RelativeLayout? == null) {
                    return@inner null
                }
                missingInnerId = 2131363731
                if (ViewFinder.findChildViewById(keyAttributesView, 2131363731) as TextView? == null) {
                    return@inner null
                }
                missingInnerId = 2131363786
                if (ViewFinder.findChildViewById(keyAttributesView, 2131363786) as TextView? == null) {
                    return@inner null
                }
                missingInnerId = 2131363787
                if (ViewFinder.findChildViewById(keyAttributesView, 2131363787) as TextView? == null) {
                    return@inner null
                }
                // This cast has no stored result and acts only as a check: it throws
                // ClassCastException unless the included root is a LinearLayout.
                keyAttributesView as LinearLayout
                MediaBinding(keyAttributesPlaceholder, keyAttributesRecycler)
            } ?: throw NullPointerException(
                "Missing required view with ID: " +
                        keyAttributesView.resources.getResourceName(missingInnerId)
            )
            missingId = 2131363673
            val companyNameText = ViewFinder.findChildViewById(view, 2131363673) as TextView? ?: return@lookup
            missingId = 2131363678
            if (ViewFinder.findChildViewById(view, 2131363678) as TextView? == null) return@lookup
            missingId = 2131363679
            val leadTimeText = ViewFinder.findChildViewById(view, 2131363679) as TextView? ?: return@lookup
            missingId = 2131363793
            if (ViewFinder.findChildViewById(view, 2131363793) as TextView? == null) return@lookup
            missingId = 2131363825
            val minimumOrderText = ViewFinder.findChildViewById(view, 2131363825) as TextView? ?: return@lookup
            missingId = 2131363847
            val viewMoreText = ViewFinder.findChildViewById(view, 2131363847) as TextView? ?: return@lookup
            missingId = 2131363854
            val productNameText = ViewFinder.findChildViewById(view, 2131363854) as TextView? ?: return@lookup
            missingId = 2131363903
            val quantityText = ViewFinder.findChildViewById(view, 2131363903) as TextView? ?: return@lookup
            missingId = 2131363935
            if (ViewFinder.findChildViewById(view, 2131363935) as TextView? == null) return@lookup
            missingId = 2131363936
            val shippingText = ViewFinder.findChildViewById(view, 2131363936) as TextView? ?: return@lookup
            missingId = 2131363937
            if (ViewFinder.findChildViewById(view, 2131363937) as TextView? == null) return@lookup
            missingId = 2131363940
            val descriptionText =
                ViewFinder.findChildViewById(view, 2131363940) as ExpandableTextView? ?: return@lookup
            missingId = 2131363971
            val tagsText = ViewFinder.findChildViewById(view, 2131363971) as TextView? ?: return@lookup
            missingId = 2131363972
            if (ViewFinder.findChildViewById(view, 2131363972) as TextView? == null) return@lookup
            missingId = 2131363974
            if (ViewFinder.findChildViewById(view, 2131363974) as TextView? == null) return@lookup
            missingId = 2131364005
            val toolbarTitleText = ViewFinder.findChildViewById(view, 2131364005) as TextView? ?: return@lookup
            missingId = 2131364006
            if (ViewFinder.findChildViewById(view, 2131364006) as TextView? == null) return@lookup
            missingId = 2131364007
            if (ViewFinder.findChildViewById(view, 2131364007) as TextView? == null) return@lookup
            missingId = 2131364008
            if (ViewFinder.findChildViewById(view, 2131364008) as TextView? == null) return@lookup
            missingId = 2131364029
            val recommendedText = ViewFinder.findChildViewById(view, 2131364029) as TextView? ?: return@lookup
            missingId = 2131364121
            val contactText = ViewFinder.findChildViewById(view, 2131364121) as TextView? ?: return@lookup
            missingId = 2131364155
            if (ViewFinder.findChildViewById(view, 2131364155) as TextView? == null) return@lookup
            missingId = 2131364198
            if (ViewFinder.findChildViewById(view, 2131364198) as FrameLayout? == null) return@lookup
            missingId = 2131364219
            val dividerView = ViewFinder.findChildViewById(view, 2131364219) ?: return@lookup

            // The layout root must be a RelativeLayout, or this cast throws before binding is
            // assigned.
            val root = view as RelativeLayout
            // The arguments are positional, so their order must match DetailBinding's constructor;
            // swapping two views of the same type would compile and bind the wrong view.
            binding = DetailBinding(
                root,
                headerTitle,
                keyAttributesLayout,
                otherSuppliersLayout,
                reviewsLayout,
                variationsLayout,
                sellerLogoImage,
                expandImage,
                photoImage,
                productImage,
                favoriteImage,
                shareImage,
                receiverImage,
                callImage,
                detailsLayout,
                sellerLayout,
                scrollView,
                ratingBar,
                reviewsRecycler,
                pricesRecycler,
                mediaRecycler,
                storeRatingsRecycler,
                bulletPointsRecycler,
                recommendedRecycler,
                videoOverlay,
                variationsBinding,
                keyAttributesBinding,
                companyNameText,
                leadTimeText,
                minimumOrderText,
                viewMoreText,
                productNameText,
                quantityText,
                shippingText,
                descriptionText,
                tagsText,
                toolbarTitleText,
                recommendedText,
                contactText,
                dividerView
            )
            // This is the only path that returns a view, reached only after every lookup above has
            // succeeded.
            return root
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // says which layout child was absent.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Binding is all-or-nothing: any exception from the setup steps below is logged, and the steps
     * after it are skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Read from the host each time the view is created, so a recreated view binds the
            // host's current response.
            productData = mActivity.productDetailsResponse

            val nvalue = productData
            if (nvalue != null) {
                // The order matters: adapters and mediaAdapter must exist before
                // bindProductDetails notifies or replaces them, and listeners and observers are
                // attached before data arrives.
                setupRecyclerViews()
                setupClickListeners()
                observeViewModelData()
                bindProductDetails(nvalue)
                fetchRecommendedProducts()
                setupObservers()
            } else {
                // Without product data there is nothing to show, so the whole host activity is
                // closed rather than leaving an empty screen.
                mActivity.finish()
            }
        } catch (e: Exception) {
            // Errors are logged with the method name and swallowed, so a failed bind leaves a
            // partly filled screen instead of a crash.
            ErrorLogger.logException(e, "POVF_FragNew_Mvk$123", "onViewCreated")
        }
    }

    /**
     * Gives each list a fixed size, a LinearLayoutManager (orientation 1 is vertical, 0 is
     * horizontal) and an adapter over one of the fragment's list fields.
     */
    fun setupRecyclerViews() {
        (binding.includedBinding as MediaBinding).mediaRecycler.setHasFixedSize(true)
        (binding.includedBinding as MediaBinding).mediaRecycler.setLayoutManager(LinearLayoutManager(requireContext(), 1, false))
        // The placeholder adapter over the still-empty attribute lists; bindProductDetails
        // replaces it when key attributes exist.
        val attributesAdapter = MultiTypeAdapter(mActivity, attributeKeys, attributeValues, 0)
        (binding.includedBinding as MediaBinding).mediaRecycler.setAdapter(attributesAdapter)

        (binding.sixthList as RecyclerView).setHasFixedSize(true)
        // The recommended section is a vertical list backed by gridItems, which the you-may-like
        // response handler fills through productSections.
        val recommendedLayout = LinearLayoutManager(requireContext(), 1, false)
        (binding.sixthList as RecyclerView).setLayoutManager(recommendedLayout)
        val mediaList = HomeSectionAdapter(
            mActivity,
            gridItems,
            2
        )
        (binding.sixthList as RecyclerView).setAdapter(mediaList)

        (binding.thirdList as RecyclerView).setHasFixedSize(true)
        // The carousel scrolls horizontally, and its layout manager is kept in a field so the
        // auto-scroll task can reach it through productsLayoutManager.
        val mediaLayout = LinearLayoutManager(requireContext(), 0, false)
        horizontalLayoutManager = mediaLayout
        (binding.thirdList as RecyclerView).setLayoutManager(mediaLayout)
        val mediaValue = MultiTypeAdapter(8)
        // Mode 8 keeps the media list in primary, this fragment in secondary and Glide in payload.
        mediaValue.primary = mediaUrls
        mediaValue.secondary = this
        mediaValue.payload = Glide.with(mActivity)
        mediaAdapter = mediaValue
        (binding.thirdList as RecyclerView).setAdapter(mediaValue)
        // Attached to the media carousel right after its adapter, with 1 as its only argument.
        val snapAttachment = RecyclerAttachment(1)
        snapAttachment.attach((binding.thirdList as RecyclerView))

        // The prices list is horizontal; this first adapter is replaced by showPricesList once
        // bindProductDetails has built priceItems.
        binding.secondList.setHasFixedSize(true)
        val pricesLayout = LinearLayoutManager(requireContext(), 0, false)
        binding.secondList.setLayoutManager(pricesLayout)
        val pricesAdapter = RatingPriceAdapter(
            mActivity,
            priceItems
        )
        binding.secondList.setAdapter(pricesAdapter)

        (binding.ratingBinding as RatingBinding).ratingRecycler.setHasFixedSize(true)
        (binding.ratingBinding as RatingBinding).ratingRecycler.setLayoutManager(LinearLayoutManager(requireContext(), 1, false))
        // Variations start with this five-argument adapter over the empty list; bindProductDetails
        // installs one with an extra false argument when variations exist.
        val variationAdapter = VariationAdapter(mActivity, variationItems, null, "main", viewModel)
        (binding.ratingBinding as RatingBinding).ratingRecycler.setAdapter(variationAdapter)

        (binding.fourthList as RecyclerView).setHasFixedSize(true)
        val storeRatingsLayout = LinearLayoutManager(requireContext(), 1, false)
        (binding.fourthList as RecyclerView).setLayoutManager(storeRatingsLayout)
        // Built with no arguments, then given ratingItems by reference and the type string that
        // tells it which rows to render.
        val storeRatingsAdapter = RatingPriceAdapter()
        storeRatingsAdapter.items = ratingItems
        storeRatingsAdapter.type = "store_ratings"
        (binding.fourthList as RecyclerView).setAdapter(storeRatingsAdapter)

        binding.firstList.setHasFixedSize(true)
        val reviewsLayout = LinearLayoutManager(requireContext(), 0, false)
        binding.firstList.setLayoutManager(reviewsLayout)
        // Reviews scroll horizontally; bindProductDetails installs a new ContentAdapter of the
        // same mode 1 when reviews are present.
        val reviewAdapter = ContentAdapter(mActivity, reviewItems, 1)
        binding.firstList.setAdapter(reviewAdapter)
    }

    /**
     * Each listener gets this fragment and an action code, and the codes 0 through 11 are each
     * used exactly once across these views.
     */
    fun setupClickListeners() {
        binding.firstImage.setOnClickListener(ProductDetailsClickListener(this, 4))
        (binding.thirdImage as ImageView).setOnClickListener(ProductDetailsClickListener(this, 7))
        // The label is set in code here, before its listener is attached, rather than taken from
        // the layout.
        binding.tenthText.setText("Click to Recommended")
        binding.tenthText.setOnClickListener(ProductDetailsClickListener(this, 8))
        binding.secondImage.setOnClickListener(ProductDetailsClickListener(this, 9))
        binding.eighthImage.setOnClickListener(ProductDetailsClickListener(this, 10))
        binding.ninthText.setOnClickListener(ProductDetailsClickListener(this, 11))
        (binding.fourthImage as ImageView).setOnClickListener(ProductDetailsClickListener(this, 0))
        (binding.sixthImage as ImageView).setOnClickListener(ProductDetailsClickListener(this, 1))
        (binding.fifthImage as ImageView).setOnClickListener(ProductDetailsClickListener(this, 2))
        binding.firstText.setOnClickListener(ProductDetailsClickListener(this, 3))
        binding.eleventhText.setOnClickListener(ProductDetailsClickListener(this, 5))
        (binding.seventhImage as ImageView).setOnClickListener(ProductDetailsClickListener(this, 6))
    }

    /**
     * Observers use action codes 0 and 3, and setupObservers uses 1 and 2. They are tied to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    fun observeViewModelData() {
        viewModel?.detailsEvents?.observe(viewLifecycleOwner, ProductDetailsObserver(this, 0))
        viewModel?.detailsUpdates?.observe(viewLifecycleOwner, ProductDetailsObserver(this, 3))
    }

    /**
     * With a connection, the recommended products are requested at once. Without one, the
     * no-internet screen is launched, and its result goes to TaggedDispatcher along with the
     * product id.
     */
    fun fetchRecommendedProducts() {
        val productId = productData?.productDetails?.id
        if (NetworkUtils.isConnected(mActivity)) {
            // String concatenation converts the id to a String, because the request field takes
            // text.
            requestRecommendedProducts("" + productId)
        } else {
            // The launcher is registered and launched in one step; TaggedDispatcher receives kind
            // 8, this fragment and the captured id when the screen returns a result.
            registerForActivityResult(StartActivityForResult(), TaggedDispatcher(8, this, productId)).launch(
                Intent(
                    mActivity,
                    NoInternetActivity::class.java
                )
            )
        }
    }

    /**
     * Builds the request body with only the product id; the Gson serialisation here is used only
     * for the debug log.
     */
    fun requestRecommendedProducts(productId: String) {
        val accessToken = AppPreferences.getAccessToken(mActivity)
        val loginRequest = ProductListRequest()
        loginRequest.product_id = productId
        val gson = Gson()
        val json = gson.toJson(loginRequest)
        Log.d("POVF_FragNew_Mvk$123", "callYouMayLikeProductsApi:\n$json")
        // Copied to a local val so the null check below smart-casts for use inside the liveData
        // block.
        val model = viewModel
        // Without both a view model and a stored access token, no request is made and the
        // recommended section keeps whatever gridItems already holds.
        if (model != null && accessToken != null) {
            // The liveData builder runs loadOrder on the IO dispatcher while the view lifecycle
            // observes it. Each emitted Resource goes to FunctionObserver, which hands it to
            // ApiResponseHandler kind 24.
            liveData<Resource<Any?>>(IoDispatchers.io) { loadOrder(model, accessToken, loginRequest) }
                .observe(viewLifecycleOwner, FunctionObserver(ApiResponseHandler(this, 24), 19))
        }
    }

    /**
     * Fills every section from one response. The steps guarded by the overview object come first;
     * variations, bullet points, suppliers, reviews, prices, key attributes and seller run even
     * when that object is null.
     */
    fun bindProductDetails(productDetails: ProductFullDetails?) {
        Log.d("POVF_FragNew_Mvk$123", "setProductOverViewData")
        // A null response returns at once and changes no view.
        if (productDetails == null) {
            return
        }

        val productOverView = productDetails.productDetails
        // One cache strategy is shared by the product image and the seller logo requests below.
        val cacheStrategy = DiskCacheStrategy.AUTOMATIC
        if (productOverView != null) {
            val img = productOverView.image
            // The carousel is only touched when a main image exists; with no image, the carousel's
            // visibility is left as the layout set it.
            if (img != null) {
                val requestManager = Glide.with(mActivity)
                // The main image goes into fourthImage with a placeholder drawable, and is then
                // hidden again if a media carousel is shown.
                val placeholderRequest =
                    requestManager.load(img).centerCrop().placeholder(2131231590) as RequestBuilder<*>
                val configureImageRequest =
                    placeholderRequest.centerCrop().diskCacheStrategy(cacheStrategy)
                configureImageRequest.into((binding.fourthImage as ImageView))
                val productMedia =
                    "productAllMedia:" + Gson().toJson(productDetails.productAllMedia)
                Log.d("POVF_FragNew_Mvk$123", productMedia)
                val productAllMedia = productDetails.productAllMedia
                if (productAllMedia != null) {
                    // With media present, the list is refilled in place and the adapter notified.
                    // The carousel is shown and the still image is made INVISIBLE, which keeps its
                    // layout space.
                    if (!productAllMedia.isEmpty()) {
                        mediaUrls.clear()
                        mediaUrls.addAll(productAllMedia)
                        val productVideoImageUrls =
                            "productVideoImageUrls:" + Gson().toJson(mediaUrls)
                        Log.d(
                            "POVF_FragNew_Mvk$123",
                            productVideoImageUrls
                        )
                        mediaAdapter?.notifyDataSetChanged()
                        (binding.thirdList as RecyclerView).setVisibility(View.VISIBLE)
                        (binding.fourthImage as ImageView).setVisibility(View.INVISIBLE)
                        // The old timer is cancelled first so only one ever ticks. A new Timer is
                        // created because a cancelled java.util.Timer cannot schedule again.
                        try {
                            autoScrollTimer?.cancel()
                            val timer = Timer()
                            autoScrollTimer = timer
                            // AutoScrollTask runs on the Timer's own thread at a fixed rate after
                            // the first 5000 ms delay.
                            timer.schedule(
                                AutoScrollTask(this, 2),
                                autoScrollIntervalMs,
                                autoScrollIntervalMs
                            )
                        } catch (ex: Exception) {
                            ErrorLogger.logException(
                                ex,
                                "POVF_FragNew_Mvk$123",
                                "startAutoScroll"
                            )
                        }
                    } else {
                        (binding.thirdList as RecyclerView).setVisibility(View.GONE)
                    }
                } else {
                    (binding.thirdList as RecyclerView).setVisibility(View.GONE)
                }
            }

            // Product videos are added first, then cover videos. Example: two product videos and
            // one cover video give three URLs, in that order, for the list fragment.
            val videoUrls = ArrayList<String>()
            val productAllVideos = productDetails.productAllVideos
            if (productAllVideos != null) {
                val productVideoUrls = productAllVideos.video
                if (productVideoUrls != null && productVideoUrls.size > 0) {
                    videoUrls.addAll(productVideoUrls)
                }
            }
            val productAllVideos2 = productDetails.productAllVideos
            if (productAllVideos2 != null) {
                val coverVideoUrls = productAllVideos2.coverVideo
                if (coverVideoUrls != null && coverVideoUrls.size > 0) {
                    videoUrls.addAll(coverVideoUrls)
                }
            }
            // The child fragment is only created when at least one URL exists; replace leaves a
            // single video list in that container even after a re-bind.
            if (videoUrls.size > 0) {
                val videoListFragment: Fragment = VideoListFragment()
                val videoListFragmentArgs = Bundle()
                videoListFragmentArgs.putStringArrayList("videoUrlsList", videoUrls)
                videoListFragment.setArguments(videoListFragmentArgs)
                val result = childFragmentManager.beginTransaction()
                result.replace(
                    2131362382,
                    videoListFragment,
                    null
                )
                result.commit()
            }

            // The same name is written to two text views, so both show the same title.
            val productTitle = productOverView.name
            if (productTitle != null) {
                binding.fifthText.setText(productTitle)
                binding.ninthText.setText(productTitle)
            }

            val productDescription = productOverView.description
            if (productDescription != null) {
                val expandableTextView = (binding.productDescription as ExpandableTextView)
                Log.d("POVF_FragNew_Mvk$123", "setHtmlOrPlainText")
                // Text is parsed as HTML when it contains both '<' and '>' anywhere, with flag 0
                // (legacy mode). Example: "<b>Steel</b>" becomes "Steel"; "plain" stays as it is.
                val htmlDesc: Spanned = if (productDescription.contains("<")
                    && productDescription.contains(">")
                ) {
                    Html.fromHtml(productDescription, 0)
                } else {
                    SpannedString(productDescription)
                }
                // toString drops the spans, so tags are stripped but no formatting reaches the
                // expandable view; only the plain text is shown.
                expandableTextView.setText(htmlDesc.toString())
            } else {
                (binding.productDescription as ExpandableTextView).setVisibility(View.GONE)
            }

            val minimumOrderQuantity = productOverView.quantity
            if (minimumOrderQuantity != null) {
                // Example: quantity 10 with unit type "Pieces" yields "The minimum order quantity
                // is  : 10 Pieces", keeping the two spaces before the colon.
                val quantity = minimumOrderQuantity.toInt()
                val moq =
                    "The minimum order quantity is  : $quantity " + productOverView.unitType
                binding.thirdText.setText(moq)
            }

            val companyDetails = productDetails.companyDetails
            if (companyDetails != null) {
                val leadTime = companyDetails.leadTime
                if (leadTime != null) {
                    // Example: a lead time of "7 days" is shown as "Lead time: 7 days"; without
                    // one, the view keeps its layout text.
                    val leadTimeText = "Lead time: $leadTime"
                    binding.secondText.setText(leadTimeText)
                }
            }

            // These three text views are always hidden, whatever the response holds.
            binding.sixthText.setVisibility(View.GONE)
            binding.seventhText.setVisibility(View.GONE)
            binding.eighthText.setVisibility(View.GONE)
            // Only the exact value 1 selects the saved drawable; any other value, including 0,
            // shows the unsaved one.
            if (productOverView.isSavedProduct == 1) {
                (binding.fifthImage as ImageView).setImageResource(2131231236)
            } else {
                (binding.fifthImage as ImageView).setImageResource(2131231237)
            }
        }

        // A non-empty list is copied into a fresh variationItems and into variationsCopy, and the
        // section is shown. An empty or null list hides the section.
        val variationDetails = productDetails.variations
        if (variationDetails != null) {
            if (!variationDetails.isEmpty()) {
                variationItems = ArrayList<Variations>(variationDetails)
                variationsCopy.clear()
                variationsCopy.addAll(variationDetails)
                try {
                    val size = variationItems.size
                    val count =
                        "showVariations:" + size
                    Log.d("POVF_FragNew_Mvk$123", count)
                    if (variationItems.size > 0) {
                        // A new adapter is installed because variationItems was just reassigned;
                        // the one from setupRecyclerViews still points at the old empty list.
                        val variationAdapter =
                            VariationAdapter(
                                mActivity,
                                variationItems,
                                null,
                                "main",
                                viewModel,
                                false
                            )
                        (binding.ratingBinding as RatingBinding).ratingRecycler.setAdapter(variationAdapter)
                        binding.fourthSection.setVisibility(View.VISIBLE)
                    } else {
                        binding.fourthSection.setVisibility(View.GONE)
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logException(
                        ex,
                        "POVF_FragNew_Mvk$123",
                        "showVariations"
                    )
                }
            } else {
                binding.fourthSection.setVisibility(View.GONE)
            }
        } else {
            Log.d("POVF_FragNew_Mvk$123", "variations are  empty")
            binding.fourthSection.setVisibility(View.GONE)
        }

        // The flag records whether the list was filled; it stays false when there are no points or
        // no context, and the list is then hidden.
        val bulletPoints = productDetails.productDetails?.bulletPoints
        var bulletPointsShown = false
        if (bulletPoints != null) {
            (binding.fifthList as RecyclerView).setVisibility(View.VISIBLE)
            val context = context
            if (context != null) {
                Log.d("POVF_FragNew_Mvk$123", "initBulletPoints:")
                // take(5) returns all items when there are fewer than five, so at most five
                // bullets appear at first.
                val toArrayList = ArrayList(bulletPoints.take(5))
                val contentAdapter = ContentAdapter(2, toArrayList)
                val linearLayoutManager = LinearLayoutManager(requireContext(), 1, false)
                (binding.fifthList as RecyclerView).setLayoutManager(linearLayoutManager)
                (binding.fifthList as RecyclerView).setAdapter(contentAdapter)
                // The expand text appears only when points were cut. Example: seven points show
                // five, with the text visible; five points show five, with it hidden.
                if (bulletPoints.size <= 5) {
                    binding.fourthText.setVisibility(View.GONE)
                } else {
                    binding.fourthText.setVisibility(View.VISIBLE)
                }
                // The listener gets the shown adapter and the full list, so action 13 can swap
                // between the first five and all points (see isExpanded).
                binding.fourthText.setOnClickListener(
                    ActionClickListener3(
                        this,
                        contentAdapter,
                        bulletPoints,
                        13
                    )
                )
                bulletPointsShown = true
            }
        }
        if (!bulletPointsShown) {
            Log.d("POVF_FragNew_Mvk$123", "bulletPoints are  empty")
            (binding.fifthList as RecyclerView).setVisibility(View.GONE)
        }

        // Only the section's visibility depends on other suppliers; no supplier data is bound
        // here.
        val otherSuppliers = productDetails.otherSuppliers
        if (otherSuppliers != null) {
            if (!otherSuppliers.isEmpty()) {
                binding.secondSection.setVisibility(View.VISIBLE)
            } else {
                binding.secondSection.setVisibility(View.GONE)
            }
        } else {
            Log.d("POVF_FragNew_Mvk$123", "otherSuppliers are  empty")
            binding.secondSection.setVisibility(View.GONE)
        }

        // Reviews that are present get a new adapter over a fresh copy; an empty or null list
        // hides the section. This code never sets the section VISIBLE, so it keeps its layout
        // visibility otherwise.
        val reviewsList = productDetails.productReviews
        if (reviewsList != null) {
            reviewItems.clear()
            if (!reviewsList.isEmpty()) {
                reviewItems = ArrayList<ProductReview>(reviewsList)
                val reviewAdapter = ContentAdapter(
                    mActivity,
                    reviewItems,
                    1
                )
                binding.firstList.setAdapter(reviewAdapter)
            } else {
                binding.thirdSection.setVisibility(View.GONE)
            }
        } else {
            Log.d("POVF_FragNew_Mvk$123", "productReviews are  empty")
            binding.thirdSection.setVisibility(View.GONE)
        }

        // A non-empty price list is copied as it is. When empty, one row is made from the product
        // price and "quantity unitType", for example "50 kg". When null, the row carries the
        // quantity alone.
        val priceList = productDetails.priceList
        if (priceList != null) {
            if (!priceList.isEmpty()) {
                priceItems.clear()
                priceItems = ArrayList<PriceListModel>(priceList)
                // Called after every reassignment of priceItems, because only a new adapter sees
                // the new list instance.
                showPricesList()
            } else {
                Log.d("POVF_FragNew_Mvk$123", "priceList is empty")
                priceItems = ArrayList()
                val priceItem = PriceListModel()
                val price = productDetails.productDetails?.price
                priceItem.price = price
                val priceQuantity =
                    productDetails.productDetails?.quantity.toString() + " " + productDetails.productDetails?.unitType
                priceItem.minimumOrder = priceQuantity
                priceItems.add(priceItem)
                showPricesList()
                binding.secondList.setVisibility(View.VISIBLE)
            }
        } else {
            priceItems = ArrayList()
            val priceItem2 = PriceListModel()
            val price2 = productDetails.productDetails?.price
            priceItem2.price = price2
            val priceQuantity2 = productDetails.productDetails?.quantity.toString()
            priceItem2.minimumOrder = priceQuantity2
            priceItems.add(priceItem2)
            showPricesList()
            Log.d("POVF_FragNew_Mvk$123", "priceList is empty")
            binding.secondList.setVisibility(View.VISIBLE)
        }

        // Key attributes are shown only when keys and values are both present and at least one key
        // exists; any other case hides the section through hideKeyAttributes.
        val keyAttributes = productDetails.keyAttributes
        if (keyAttributes != null) {
            val keyAttributesList = keyAttributes.keys
            if (keyAttributesList != null) {
                attributeKeys = ArrayList<String>(keyAttributesList)
                if (attributeKeys.size > 0) {
                    val valueAttributesList = keyAttributes.values
                    if (valueAttributesList != null) {
                        attributeValues = ArrayList<String>(valueAttributesList)
                        // The two lists are capped separately at three. Example: five keys and
                        // five values give three of each; two keys give two.
                        val min1 = Math.min(attributeKeys.size, 3)
                        val topKeys = ArrayList<String>(attributeKeys.subList(0, min1))
                        val min2 = Math.min(attributeValues.size, 3)
                        val topValues = ArrayList<String>(attributeValues.subList(0, min2))
                        val adapter =
                            MultiTypeAdapter(
                                mActivity,
                                topKeys,
                                topValues,
                                0
                            )
                        (binding.includedBinding as MediaBinding).mediaRecycler.setAdapter(adapter)
                        (binding.includedBinding as MediaBinding).placeholder.setVisibility(View.GONE)
                        binding.firstSection.setVisibility(View.VISIBLE)
                    } else {
                        hideKeyAttributes()
                    }
                } else {
                    hideKeyAttributes()
                }
            } else {
                hideKeyAttributes()
            }
        } else {
            hideKeyAttributes()
        }

        // The seller logo loads into firstImage with the same cache strategy as the product image;
        // the name and rating text are set only when company details exist.
        val companyDetailsObj = productDetails.companyDetails
        if (companyDetailsObj != null) {
            val requestManager2 = Glide.with(mActivity)
            val logoRequest =
                requestManager2.load(companyDetailsObj.sellerCompanyLogo).centerCrop().placeholder(2131231521) as RequestBuilder<*>
            val configuredLogoRequest = logoRequest.centerCrop().diskCacheStrategy(cacheStrategy)
            configuredLogoRequest.into(binding.firstImage)
            // The company name wins over the seller name. Example: seller name "A" with no company
            // name shows "A"; with both null, the text is empty.
            var finalCompanyName: String = companyDetailsObj.sellerName ?: ""
            val companyName = companyDetailsObj.companyName
            if (companyName != null) {
                finalCompanyName = companyName
            }
            binding.firstText.setText(finalCompanyName)
            val rating = companyDetailsObj.rating
            // A null rating falls back to 4 before being set as the rating bar's progress.
            val finalRating = if (rating != null) rating else 4
            (binding.ratingBar as AppCompatRatingBar).setProgress(finalRating)
        }
    }

    /**
     * Adds the overview observers (codes 1 and 2) and a scroll listener; it is called last in
     * onViewCreated, after the first bind.
     */
    fun setupObservers() {
        viewModel?.overviewEvents?.observe(viewLifecycleOwner, ProductDetailsObserver(this, 1))
        viewModel?.overviewUpdates?.observe(viewLifecycleOwner, ProductDetailsObserver(this, 2))
        (binding.scrollView as NestedScrollView).setOnScrollChangeListener(
            ActivityResultLauncherCallback(
                this,
                3
            )
        )
    }

    /**
     * The single place where the key attributes section is hidden, shared by all four failure
     * branches above.
     */
    fun hideKeyAttributes() {
        binding.firstSection.setVisibility(View.GONE)
    }

    /**
     * A null argument makes the !! throw, which the catch logs, so no player is shown. The JSON
     * log runs before that check.
     */
    fun showFullVideoPlayerDialog(videoLiveDataValues: LiveDataKeyValues?) {
        val gson = Gson()
        val json =
            gson.toJson(videoLiveDataValues)
        Log.d("POVF_FragNew_Mvk$123", "showFullVideoPlayerDialog:" + json)
        try {
            val keyValues = videoLiveDataValues!!
            val playerFragment = VideoPlayerFragment()
            val args = Bundle()
            // The key values go in as a Parcelable, with a "full" view type and a fromDialog flag
            // of 2, for the player fragment to read.
            args.putParcelable("keyValues", keyValues)
            args.putString("videoViewType", "full")
            args.putInt("fromDialog", 2)
            playerFragment.setArguments(args)
            videoPlayerFragment = playerFragment
            val result = childFragmentManager.beginTransaction()
            // The player replaces whatever child is in the FrameLayout that onCreateView requires,
            // so only one full player is attached at a time.
            result.replace(
                2131364198,
                videoPlayerFragment!!,
                null
            )
            result.commit()
            // contentLayout is made visible only after the transaction is committed; on a failure
            // it keeps its previous visibility.
            binding.contentLayout.setVisibility(View.VISIBLE)
        } catch (ex: Exception) {
            ErrorLogger.logException(
                ex,
                "POVF_FragNew_Mvk$123",
                "showFullVideoPlayerDialog;Exception"
            )
        }
    }

    /**
     * Always builds a new adapter over the current priceItems and makes the list visible, because
     * bindProductDetails reassigns that list before each call.
     */
    fun showPricesList() {
        binding.secondList.setVisibility(View.VISIBLE)
        val priceListingAdapter = RatingPriceAdapter(
            mActivity,
            priceItems
        )
        binding.secondList.setAdapter(priceListingAdapter)
        Log.d("POVF_FragNew_Mvk$123", "setPricesList")
    }

    override fun onDestroy() {
        // marks the lifecycle callback as called
        super.onDestroy()
        // Cancelling stops further auto-scroll ticks after the fragment is destroyed; clearing the
        // field lets a later bind start with no old timer.
        autoScrollTimer?.cancel()
        autoScrollTimer = null
    }

    // The you-may-like response handler (app.feedback kind 24) reads the view model and the
    // recommended sections' list under these names.
    val productViewModel: ProductDetailsViewModel? get() = viewModel
    /**
     * Returns the same gridItems instance the recommended adapter holds, so the response handler's
     * changes show in that adapter.
     */
    val productSections: ArrayList<Any> get() = gridItems
    /** The media list's horizontal layout manager, as the auto-scroll task reads it. */
    val productsLayoutManager: LinearLayoutManager
        get() = horizontalLayoutManager!!

    /** Whether all bullet points are shown (ActionClickListener3, action 13) or only the first five. */
    var isExpanded = false
}
