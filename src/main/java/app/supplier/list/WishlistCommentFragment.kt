/*
 * Shows one of two screens chosen by the mode kept in the arguments. Mode 0 inflates a horizontal
 * classes section, loads classes through CategoriesViewModel and feeds them to
 * HomeComponentAdapter through promoModelList. Any other mode inflates a form for the comment and
 * quantity of a wishlist product or supplier entry, which is sent through WishListViewModel.
 * onCreateView builds an untyped binding for the mode, and the wishlistBinding and commentBinding
 * getters cast it back, so each getter only works in its own mode. Responses come back through
 * handler objects (ResponseHandler, ApiResponseHandler, ResultHandler) that call the fragment's
 * public members.
 */
package app.supplier.list

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.ViewModelFactory
import app.rfq3.FunctionObserver
import app.network.Resource
import app.logging.ErrorLogger
import views.ViewFinder
import app.coroutines.IoDispatchers
import app.data.ApiClientHolder
import app.data.AppComponent
import app.compat.BundleUtils
import app.expand.DialogDismissClick
import app.feedback.ApiResponseHandler
import app.feedback.FunctionObserver as ObserverAdapter
import app.loader2.CategoriesViewModel
import app.loader3.WishListViewModel
import app.logging.LogHelper
import app.network.AppPreferences
import app.network.NetworkUtils
import app.ranking.adapter.HomeComponentAdapter
import app.recycler.RecyclerAttachment
import app.result.ResultHandler
import app.ui.binding.ItemCardBinding
import app.wishlist.ui.InputTextWatcher
import app.wishlist.ui.ResponseHandler
import app.wishlist.ui.WishlistClickListener
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.randd.CarouselLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap

// Mode 0 shows the classes list; any other mode edits the comment and quantity of a wishlist entry.
class WishlistCommentFragment(mode: Int) : Fragment() {

    // The system's constructor when it recreates the fragment; the mode comes back with the arguments.
    constructor() : this(0)

    // Kept in the arguments, so the fragment the system recreates keeps it.
    private val mode: Int get() = requireArguments().getInt("mode")

    /**
     * Holds a MultiLayoutBinding in mode 0 or an ItemCardBinding in other modes, assigned in
     * onCreateView. Reading it before then throws because it is lateinit, and reading it through
     * the other mode's getter throws ClassCastException.
     */
    private lateinit var binding: Any
    /**
     * In mode 0 initViewModel sets it to a CategoriesViewModel. In mode 1 onCreate sets it to the
     * activity's view model, but only when that is not null. Each call method casts it to the type
     * it needs, so calling one mode's method from the other mode fails the cast.
     */
    lateinit var viewModel: ViewModel

    /**
     * The product entry being edited, read from the arguments in mode 1; when it is non-null,
     * onViewCreated fills the form from it.
     */
    var model: ProductListNewModel? = null
    /**
     * Blank after init unless the constructor mode is 1; in mode 1 onCreate overwrites it with the
     * folder_id argument, which is null if that key is absent.
     */
    var folderId: String? = null
    /**
     * Replaced each time onViewCreated or setClassesAdapter builds a horizontal manager; it keeps
     * the previous value when setClassesAdapter picks the carousel instead.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * The same list instance is passed to every HomeComponentAdapter built here, and the classes
     * setter clears and refills it in place rather than replacing it.
     */
    val promoModelList = ArrayList<Any>()

    /**
     * "YES" makes setClassesAdapter use CarouselLayoutManager; any other value, including null or
     * the "NO" set in init, gives a horizontal LinearLayoutManager.
     */
    var isShared: String? = null

    /**
     * The supplier entry being edited in mode 1. When both this and model are set, onViewCreated
     * fills the form from model first and then overwrites the shared fields from this one.
     */
    var companyListData: FavCompanyListData? = null

    /**
     * Puts the mode in a new arguments bundle at construction. A caller that later sets its own
     * arguments replaces this bundle, so it must include the "mode" key; otherwise getInt returns
     * 0 and the fragment runs in mode 0.
     */
    init {
        // mode here is the constructor's
        arguments = Bundle().apply { putInt("mode", mode) }
        // Mode 1 leaves these null here because onCreate fills them from the arguments.
        if (mode != 1) {
            folderId = ""
            isShared = "NO"
        }
    }

    /**
     * Only valid after onCreateView has run in mode 0; in any other mode the cast throws
     * ClassCastException.
     */
    private val wishlistBinding: com.google.firebase.storage.MultiLayoutBinding
        get() = binding as com.google.firebase.storage.MultiLayoutBinding

    /**
     * Only valid after onCreateView has run in a mode other than 0; in mode 0 the cast throws
     * ClassCastException.
     */
    val commentBinding: ItemCardBinding
        get() = binding as ItemCardBinding

    /**
     * Sends the edited comment and quantity of a product entry. It does nothing while offline. It
     * needs a MyWishListActivity host, a WishListViewModel in viewModel and a stored access token;
     * otherwise a cast or !! throws and the catch only logs it. It must run while the view exists,
     * because viewLifecycleOwner throws otherwise.
     */
    fun callAddCommentQuantityWishlistProduct(map: HashMap<String, String>) {
        try {
            Log.d(
                "MyWishListAddCommentQuanFrag_Mvk\$123",
                "callAddCommentQuantityWishlistProduct:loading: Req::" + Gson().toJson(map)
            )
            // A null or different host activity makes this cast throw, and the catch below logs
            // it.
            if (NetworkUtils.isConnected(activity as MyWishListActivity)) {
                val user = AppPreferences.getAccessToken(activity as MyWishListActivity)
                Log.d(
                    "MyWishListAddCommentQuanFrag_Mvk\$123",
                    "callAddCommentQuantityWishlistProduct Req: " + Gson().toJson(map),
                )
                // In mode 0 viewModel is a CategoriesViewModel, so this cast throws there.
                val wishListViewModel = viewModel as WishListViewModel
                // A missing token throws here, so no request is sent and the exception is only
                // logged.
                val token = user!!
                // Each call builds a new LiveData, observed with the fragment's view lifecycle as
                // owner. The result reaches ResponseHandler with 0 for products and 1 for
                // suppliers.
                wishListViewModel.addCommentQuantityProduct(token, map).observe(
                    viewLifecycleOwner,
                    FunctionObserver(2) { ResponseHandler(this, 0).invoke(it as Resource<Any?>?) }
                )
            }
        } catch (e: Exception) {
            ErrorLogger.logException(
                e,
                "MyWishListAddCommentQuanFrag_Mvk\$123",
                "callWishListProductsListApi:Exception2"
            )
        }
    }

    /**
     * Same flow as callAddCommentQuantityWishlistProduct, but for a supplier entry: it calls
     * addCommentQuantitySupplier and passes the result to ResponseHandler kind 1.
     */
    fun callAddCommentQuantityWishlistSupplier(map: HashMap<String, String>) {
        try {
            Log.d(
                "MyWishListAddCommentQuanFrag_Mvk\$123",
                "callAddCommentQuantityWishlistSupplier:loading: Req::" + Gson().toJson(map),
            )
            if (NetworkUtils.isConnected(activity as MyWishListActivity)) {
                val user = AppPreferences.getAccessToken(activity as MyWishListActivity)
                Log.d(
                    "MyWishListAddCommentQuanFrag_Mvk\$123",
                    "callAddCommentQuantityWishlistSupplier Req: " + Gson().toJson(map),
                )
                val wishListViewModel = viewModel as WishListViewModel
                val token = user!!
                wishListViewModel.addCommentQuantitySupplier(token, map).observe(
                    viewLifecycleOwner,
                    FunctionObserver(2) { ResponseHandler(this, 1).invoke(it as Resource<Any?>?) }
                )
            }
        } catch (e: Exception) {
            ErrorLogger.logException(
                e,
                "MyWishListAddCommentQuanFrag_Mvk\$123",
                "callWishListProductsListApi:Exception2",
            )
        }
    }

    /**
     * Loads the classes for mode 0. It has no try/catch and no connectivity check, so
     * onViewCreated checks connectivity first and its catch covers any throw. The observer is tied
     * to the activity's lifecycle rather than the view's, so it stays active while the activity is
     * started. Results reach ApiResponseHandler kind 12.
     */
    fun callGetClassesModels()
    {
        val user = AppPreferences.getAccessToken(activity as BaseActivity)
        Log.d("CHFrag_Mvk\$123", "callGetClassessModels:Req: $user")
        // initViewModel must have run first; otherwise the lateinit viewModel throws on access.
        val categoriesViewModel = viewModel as CategoriesViewModel
        // A missing token throws NullPointerException here, before any request is made.
        val token = user!!
        categoriesViewModel.fetchClasses(token).observe(
            activity as BaseActivity,
            ObserverAdapter(ApiResponseHandler(this, 12), 10)
        )
    }

    /**
     * Works only in modes other than 0, since commentBinding's cast fails in mode 0.
     */
    fun hideProgressBar() {
        (commentBinding.progressBar as View).visibility = View.GONE
    }

    /**
     * Shows the content layout and hides and stops the shimmer placeholder; works only in mode 0.
     */
    fun hideShimmer() {
        (wishlistBinding.c as RelativeLayout).visibility = View.VISIBLE
        (wishlistBinding.d as ShimmerFrameLayout).visibility = View.GONE
        (wishlistBinding.d as ShimmerFrameLayout).stopShimmer()
    }

    /**
     * Rebuilds the classes list once data is ready. It shows the recycler, sizes the content
     * layout, picks the layout manager from isShared and sets a new HomeComponentAdapter over
     * promoModelList with CallbackAdapter kind 1. The host must be a HomeActivity. On any
     * exception the remaining steps are skipped and the exception is logged.
     */
    fun setClassesAdapter() {
        try {
            (wishlistBinding.b as RecyclerView).visibility = View.VISIBLE
            val dimensionPixelSize =
                (activity as HomeActivity).resources.getDimensionPixelSize(R.dimen.component_hight)

            // The height is a fixed dimension plus the screen width in pixels, so it grows with
            // the width; for example, 100px on a 1080px-wide screen gives 1180px.
            val totalHeight = dimensionPixelSize + (activity as HomeActivity).resources.displayMetrics.widthPixels

            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                totalHeight
            )
            (wishlistBinding.c as RelativeLayout).layoutParams = params

            (wishlistBinding.b as RecyclerView).setHasFixedSize(true)

            // String?.equals is null-safe in Kotlin, so a null isShared takes the linear branch
            // instead of throwing.
            if (isShared.equals("YES")) {
                (wishlistBinding.b as RecyclerView).layoutManager =
                    CarouselLayoutManager(activity as HomeActivity)
            } else {
                // Overwrites the manager stored by onViewCreated.
                linearLayoutManager =
                    LinearLayoutManager(activity as HomeActivity, RecyclerView.HORIZONTAL, false)
                (wishlistBinding.b as RecyclerView).layoutManager = linearLayoutManager
            }

            (wishlistBinding.b as RecyclerView).adapter =
                HomeComponentAdapter(
                    activity as BaseActivity,
                    promoModelList,
                    11,
                    CallbackAdapter(this, 1)
                )

        } catch (e : Exception) {
            ErrorLogger.logException(e, "CHFrag_Mvk\$123", "setClassessAdapter")
        }
    }

    /**
     * Gets the CategoriesViewModel from this fragment's own viewModelStore, so the same instance
     * is returned while that store lives. The factory wraps the shared API service in an
     * AppComponent. This must run before callGetClassesModels, which casts viewModel.
     */
    fun initViewModel() {
        viewModel = ViewModelProvider(
            viewModelStore,
            ViewModelFactory(AppComponent(ApiClientHolder.apiService)),
            defaultViewModelCreationExtras
        )[CategoriesViewModel::class.java]
    }

    /**
     * Mode 0 sets up the classes list and starts loading. Any other mode fills the edit form from
     * the entry that onCreate read. In modes other than 0 and 1 both entries stay null, so only
     * the listeners get set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The mode getter reads the arguments on each access, so this uses the mode restored after
        // recreation, not the one init saw.
        if (mode == 0) {
            try {
                initViewModel()
                (wishlistBinding.b as RecyclerView).setHasFixedSize(false)
                // The adapter set here has no callback; setClassesAdapter later replaces it with
                // one that has a callback.
                linearLayoutManager =
                    LinearLayoutManager(activity as BaseActivity, RecyclerView.HORIZONTAL, false)
                (wishlistBinding.b as RecyclerView).layoutManager = linearLayoutManager
                (wishlistBinding.b as RecyclerView).adapter =
                    HomeComponentAdapter(
                        activity as BaseActivity,
                        promoModelList,
                        11
                    )

                (wishlistBinding.b as RecyclerView).visibility = View.VISIBLE

                // Called on every view creation, so each new view gets its own attachment and
                // scroll listener.
                RecyclerAttachment(0).attachToRecyclerView(wishlistBinding.b as RecyclerView)

                (wishlistBinding.b as RecyclerView).addOnScrollListener(CenterScaleDecoration())

                // Offline, it opens NoInternetActivity and sends the result to ResultHandler kind
                // 17 instead of loading.
                if (NetworkUtils.isConnected(activity as HomeActivity)) {
                    callGetClassesModels()
                } else {
                    val launcher = registerForActivityResult(
                        StartActivityForResult(),
                        ResultHandler(this, 17)
                    )
                    launcher.launch(
                        Intent(
                            activity as HomeActivity,
                            NoInternetActivity::class.java
                        )
                    )
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "CHFrag_Mvk\$123", "onViewCreated")
            }

            // Ends mode 0 here so the form setup below runs only in other modes.
            return
        }
        try {
            Log.d(
                "MyWishListAddCommentQuanFrag_Mvk\$123",
                "onViewCreated----------MyWishListAddCommentQuantityFragment----------",
            )

            // Fills name, price, comment, remaining-character count and quantity. For example, a
            // 40-character comment shows 260, and a comment longer than 300 gives a negative
            // count.
            model?.let { model ->
                commentBinding.apply {
                    (subtitleText as TextView).text = model.productName
                    (detailText as TextView).text = model.productPrice
                    (headerBinding as EditText).setText(model.wishlistComment ?: "")
                    // Characters left of the 300 allowed for the comment
                    (titleText as TextView).text = (300 - (model.wishlistComment ?: "").length).toString()

                    // When the stored quantity is null or blank, the quantity field keeps the
                    // value the layout gives it.
                    if (!com.bumptech.glide.TextChecks.isBlank(model.wishlistQuantity ?: "")) {
                        (cardTwo as EditText).setText(model.wishlistQuantity ?: "")
                    }

                    // Image loading
                    Glide.with(this@WishlistCommentFragment)
                        .load(model.productImage)
                        .placeholder(R.drawable.placeholder)
                        .into(imageOne as ImageView)
                }
            }

            // For a supplier entry it hides the price row and shows the company logo. It writes
            // the same fields as the product block above, so if both entries are set, this one
            // wins.
            companyListData?.let {
                 companyListData ->
                 commentBinding.apply {
                     (subtitleText as TextView).text = companyListData.sellerCompanyName
                     (detailText as TextView).visibility = View.GONE
                     (headerBinding as EditText).setText(companyListData.wishlistComment ?: "")
                     (titleText as TextView).text = (300 - (companyListData.wishlistComment ?: "").length).toString()

                     if (!com.bumptech.glide.TextChecks.isBlank(companyListData.wishlistQuantity ?: "")) {
                         (cardTwo as EditText).setText(companyListData.wishlistQuantity ?: "")
                     }

                     // Image loading
                     Glide.with(this@WishlistCommentFragment)
                         .load(companyListData.companyNameLogo)
                         .placeholder(R.drawable.placeholder)
                         .into(imageOne as ImageView)
                 }
             }

            // Listeners are added after the fields are filled, so the setText calls above do not
            // reach the text watchers.
            setupListeners()

        } catch (e: Exception) {
            ErrorLogger.logException(e, "MyWishListAddCommentQuanFrag_Mvk\$123", "onViewCreated")
        }

    }

    /**
     * The layout gets DialogDismissClick, the quantity and comment inputs get InputTextWatcher
     * kinds 0 and 1, and the two buttons get WishlistClickListener kinds 0 and 1. Calling this
     * again adds a second watcher to each input, since addTextChangedListener appends.
     */
    fun setupListeners() {
        commentBinding.apply {
            (cardOne as View).setOnClickListener(
                DialogDismissClick(1)
            )

            (cardTwo as EditText).addTextChangedListener(InputTextWatcher(this@WishlistCommentFragment, 0))
            (headerBinding as EditText).addTextChangedListener(InputTextWatcher(this@WishlistCommentFragment, 1))

            (rootView as View).setOnClickListener(WishlistClickListener(this@WishlistCommentFragment, 0))
            (footerBinding as View).setOnClickListener(WishlistClickListener(this@WishlistCommentFragment, 1))
        }
    }

    /**
     * Checks in order and stops at the first failure, showing a short toast: the comment must not
     * be empty, then the quantity must not be empty, then it must parse as an Int above zero.
     * ("nice", "3") returns true, while "0", "-2", "2.5" or a value above Int.MAX_VALUE get the
     * invalid-quantity toast. A comment of only spaces passes, since only emptiness is checked.
     */
    fun validateInputs(comment: String, quantity: String): Boolean {
        when {
            comment.isEmpty() -> {
                Toast.makeText(
                    requireContext(),
                    "Comment cannot be empty",
                    Toast.LENGTH_SHORT,
                ).show()
                return false
            }

            quantity.isEmpty() -> {
                Toast.makeText(
                    requireContext(),
                    "Quantity cannot be empty",
                    Toast.LENGTH_SHORT,
                ).show()
                return false
            }

            // toIntOrNull has already proved the text parses, so toInt cannot throw here.
            quantity.toIntOrNull() != null && quantity.toInt() > 0 -> {
                return true
            }

            else -> {
                Toast.makeText(
                    requireContext(),
                    "Please enter a valid quantity",
                    Toast.LENGTH_SHORT,
                ).show()
                return false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only mode 1 reads the entry from the arguments. Without its keys, model,
        // companyListData, folderId and isShared all stay null.
        if (mode == 1) {
            try {
                // The host must be a MyWishListActivity; otherwise the cast throws and the catch
                // logs it, leaving every field unread.
                val activityViewModel = (activity as MyWishListActivity).viewModel
                // When the activity has no view model, viewModel stays uninitialized and later
                // wishlist calls throw on access, which their own catch blocks log.
                if (activityViewModel != null) {
                    viewModel = activityViewModel
                    activityViewModel.clearSelectedListSupp()
                }
                arguments?.let { bundle ->
                    model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        BundleUtils.getProductListModel(bundle)
                    } else {
                        bundle.getParcelable("productListNewModel")
                    }

                    companyListData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        BundleUtils.getCompanyListModel(bundle)
                    } else {
                        bundle.getParcelable("companyListNewModel")
                    }

                    // Either value is null when the caller did not put its key.
                    folderId = bundle.getString("folder_id")
                    isShared = bundle.getString("is_shared")
                }
            } catch (e: Exception) {
                LogHelper.logError(
                    e,
                    StringBuilder("onCreate:"),
                    "MyWishListAddCommentQuanFrag_Mvk\$123",
                    null
                )
            }
        }
    }

    /**
     * Inflates the layout for the mode and checks each required child in a fixed order. missingId
     * is updated before each lookup, so the exception names the first view that is missing. Only
     * the views used later are stored in the binding; the rest are checked for presence only.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Binds the layout's views, failing on the first required one that is missing
        when (mode) {
            0 -> {
                val view = layoutInflater.inflate(R.layout.fragmet_classes, container, false)
                var missingId = 2131362405
                if (ViewFinder.findChildViewById(view, 2131362405) as ImageView? != null) {
                    missingId = 2131362695
                    if (ViewFinder.findChildViewById(view, 2131362695) as LinearLayout? != null) {
                        missingId = 2131362745
                        if (ViewFinder.findChildViewById(view, 2131362745) as LinearLayout? != null) {
                            missingId = 2131362964
                            if (ViewFinder.findChildViewById(view, 2131362964) as HorizontalScrollView? != null) {
                                missingId = 2131363092
                                val recyclerView = ViewFinder.findChildViewById(view, 2131363092) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = 2131363201
                                    val contentLayout = ViewFinder.findChildViewById(view, 2131363201) as RelativeLayout?
                                    if (contentLayout != null) {
                                        missingId = 2131363325
                                        val shimmerLayout =
                                            ViewFinder.findChildViewById(view, 2131363325) as ShimmerFrameLayout?
                                        if (shimmerLayout != null) {
                                            missingId = 2131364093
                                            val firstText = ViewFinder.findChildViewById(view, 2131364093) as TextView?
                                            if (firstText != null) {
                                                missingId = 2131364113
                                                val secondText =
                                                    ViewFinder.findChildViewById(view, 2131364113) as TextView?
                                                if (secondText != null) {
                                                    // The root must be a RelativeLayout, and it is
                                                    // passed as both of the first two arguments.
                                                    val rootLayout = view as RelativeLayout
                                                    binding = com.google.firebase.storage.MultiLayoutBinding(
                                                        rootLayout,
                                                        rootLayout,
                                                        recyclerView,
                                                        contentLayout,
                                                        shimmerLayout,
                                                        firstText,
                                                        secondText
                                                    )
                                                    // Returns the root through the new binding, so the
                                                    // returned view is rootLayout itself.
                                                    return wishlistBinding.a as RelativeLayout
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null; getResourceName turns missingId
                // into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = inflater.inflate(2131558616, container, false)
                var missingId = 2131361959
                val firstButton = ViewFinder.findChildViewById(view, 2131361959) as Button?
                if (firstButton != null) {
                    missingId = 2131361991
                    val secondButton = ViewFinder.findChildViewById(view, 2131361991) as Button?
                    if (secondButton != null) {
                        missingId = 2131362242
                        val commentInput = ViewFinder.findChildViewById(view, 2131362242) as EditText?
                        if (commentInput != null) {
                            missingId = 2131362262
                            val quantityInput = ViewFinder.findChildViewById(view, 2131362262) as EditText?
                            if (quantityInput != null) {
                                missingId = 2131362582
                                val image = ViewFinder.findChildViewById(view, 2131362582) as ImageView?
                                if (image != null) {
                                    missingId = 2131362699
                                    val layout = ViewFinder.findChildViewById(view, 2131362699) as LinearLayout?
                                    if (layout != null) {
                                        missingId = 2131363053
                                        val bar = ViewFinder.findChildViewById(view, 2131363053) as ProgressBar?
                                        if (bar != null) {
                                            missingId = 2131363659
                                            val countText = ViewFinder.findChildViewById(view, 2131363659) as TextView?
                                            if (countText != null) {
                                                missingId = 2131363660
                                                // Like the lookup at the next check, this view must
                                                // exist but is not kept in the binding.
                                                if (ViewFinder.findChildViewById(view, 2131363660) as TextView? != null) {
                                                    missingId = 2131363675
                                                    if (ViewFinder.findChildViewById(view, 2131363675) as TextView? != null) {
                                                        missingId = 2131363948
                                                        val priceText =
                                                            ViewFinder.findChildViewById(view, 2131363948) as TextView?
                                                        if (priceText != null) {
                                                            missingId = 2131363952
                                                            val nameText =
                                                                ViewFinder.findChildViewById(view, 2131363952) as TextView?
                                                            if (nameText != null) {
                                                                missingId = 2131363960
                                                                if (ViewFinder.findChildViewById(view, 2131363960) as TextView? != null) {
                                                                    missingId = 2131364032
                                                                    if (ViewFinder.findChildViewById(view, 2131364032) as TextView? != null) {
                                                                        val rootLayout = view as RelativeLayout
                                                                        // The binding is filled field by field, and field
                                                                        // names differ from the views' roles: rootView and
                                                                        // footerBinding hold the two buttons, headerBinding
                                                                        // the comment input and cardTwo the quantity.
                                                                        // setupListeners and onViewCreated depend on this
                                                                        // mapping.
                                                                        val itemCardBinding = ItemCardBinding()
                                                                        itemCardBinding.rootView = firstButton
                                                                        itemCardBinding.footerBinding = secondButton
                                                                        itemCardBinding.headerBinding = commentInput
                                                                        itemCardBinding.cardTwo = quantityInput
                                                                        itemCardBinding.imageOne = image
                                                                        itemCardBinding.cardOne = layout
                                                                        itemCardBinding.progressBar = bar
                                                                        itemCardBinding.titleText = countText
                                                                        itemCardBinding.detailText = priceText
                                                                        itemCardBinding.subtitleText = nameText
                                                                        binding = itemCardBinding
                                                                        return rootLayout
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /** The classes section's views (mode 0), by the names its response handler (app.feedback kind 12) uses. */
    inner class ClassesViews {
        /**
         * Each getter reads the binding on every access, so it always reflects the current view
         * and throws outside mode 0.
         */
        val contentLayout: View get() = wishlistBinding.c
        val shimmerLayout: Any? get() = wishlistBinding.d
        val titleText: View get() = wishlistBinding.e
        val subTitleText: View get() = wishlistBinding.f
    }

    /**
     * Returns a new wrapper on each call; the wrapper holds no state of its own.
     */
    fun requireBinding() = ClassesViews()

    /** The classes section's subtitle, shown as its title. */
    var subTitle: String = ""

    /** The classes the section shows: they fill promoModelList, which the classes adapter reads. */
    var classes: Any?
        get() = promoModelList
        set(value) {
            // Clears first, so setting null empties the list, and null items are dropped; for
            // example, [a, null, b] leaves [a, b]. A value that is not a Collection makes the cast
            // throw. The getter returns this same list object.
            promoModelList.clear()
            (value as Collection<*>?)?.forEach { if (it != null) promoModelList.add(it) }
        }

    /**
     * The same as setClassesAdapter, so it needs a HomeActivity host and the mode 0 binding.
     */
    fun showClasses() = setClassesAdapter()
}
