/*
 * Shows one company's page: its profile, name, business type, experience and favourite state above
 * a horizontal group list and a vertically paged product list. onCreate takes the host
 * CompanyDetailsActivity and its CompanyViewModel, onCreateView builds the binding by hand, and
 * onViewCreated attaches observers to the view model's LiveData, fills the profile if details are
 * already held and then starts the first product page. Every product request runs
 * FetchWithParamsState on the IO dispatcher inside a liveData block, and its result goes to a
 * CompanyDataObserver tagged with a companion code. The companion functions onProductsLoaded and
 * onNextProductsLoaded take a fetched page, fill the adapter and append an empty ProductItem as a
 * loading row while more pages may follow, and loadNextPage sizes its skip around that row.
 */
package app.company.contacts

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.MultiLayoutBinding
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import app.adapter.ProductGroupAdapter
import app.recycler.ProductItemAnimator
import app.adapter.ProductListAdapter
import app.binding.VerificationBinding
import app.bridge.MultiHandler
import app.company2.CompanyProfile
import app.company2.SellerDetails
import app.listeners.ObserverWrapper
import app.listeners2.CallbackDispatcher
import app.loader.CompanyViewModel
import app.loader.FetchWithParamsState
import app.model.ProductItem
import app.model.ProductQuery
import app.network.AppPreferences
import app.network.NetworkUtils
import app.push.payload.NotificationParams
import app.logging.ErrorLogger
import app.util2.AppUtils
import app.viewmodel.ItemListViewModel
import data.DataHolder

/**
 * Keeps its paging state (page, reachedEnd, pageSize) and request filters (sellerId, filter,
 * categoryId) in public fields, so the companion functions, which receive the fragment as a
 * parameter, can read and change them.
 */
class CompanyProductsFragment : Fragment() {
    /**
     * Assigned in onCreateView only when every required view is found; onViewCreated and every
     * later method read it, so they depend on onCreateView having returned normally.
     */
    lateinit var binding: VerificationBinding
    /**
     * Built from binding.mainKYC in onCreateView; bindCompanyProfile and onCompanyLiked cast its
     * members to ImageView and TextView before setting them.
     */
    lateinit var subCompanyNameBinding: MultiLayoutBinding
    /**
     * Set in onCreate by casting the host activity, so this fragment can only be attached to a
     * CompanyDetailsActivity; any other host throws ClassCastException there.
     */
    lateinit var companyActivity: CompanyDetailsActivity
    /**
     * Taken from the activity in onCreate rather than created here, so the LiveData observed in
     * onViewCreated carries what the activity has already loaded.
     */
    lateinit var viewModel: CompanyViewModel
    /**
     * Created once in initProductsRecyclerView; its items list may end with an empty ProductItem
     * serving as a loading row, which the skip in loadNextPage and the removeLastItem calls in the
     * companion handlers account for.
     */
    var productsAdapter: ProductListAdapter? = null
    /**
     * Reset to 1 when the list is refreshed and advanced in loadNextPage. onProductsLoaded and
     * onNextProductsLoaded compare it with 100.
     */
    var page = 0
    /**
     * onProductsLoaded sets this when a page has fewer than 10 items, when pageSize is 10 or when
     * page is past 100; both handlers clear it when a full page arrives, and a refresh in
     * initProductsRecyclerView clears it too.
     */
    var reachedEnd = false
    var layoutManager: LinearLayoutManager? = null
    var productsRecycler: RecyclerView? = null
    /**
     * Both flags are cleared at the start of callSellerProductNewApi, before each first-page
     * request.
     */
    var loading = false
    var isRefreshing = false
    /**
     * Compared with 10 in onProductsLoaded: a value of 10 ends paging even when the arriving page
     * is full.
     */
    var pageSize = 0
    var groupsAdapter: ProductGroupAdapter? = null
    /**
     * Handed to the group adapter as its selected position each time getGroupsAdapterInstance
     * builds one.
     */
    var selectedGroup = 0
    /**
     * Parsed from SellerDetails.isFavourite in bindCompanyProfile and replaced by onCompanyLiked;
     * 1 shows the filled favourite icon.
     */
    var favouriteFlag = 0
    /**
     * First choice for the request's seller id in both product requests, ahead of
     * DataHolder.currentFilterKey and the admin id.
     */
    var sellerId: String? = null
    var companyProfile: CompanyProfile? = null
    var companyBasicDetails: SellerDetails? = null
    /**
     * filter and categoryId are copied into each ProductQuery only when not null, so a null leaves
     * the query's own default in place.
     */
    var filter: String? = null
    var categoryId: String? = null
    var groups: ArrayList<Any>? = null
    // Registered while the fragment is being constructed, as the result API requires
    private val mGetContent = registerForActivityResult(
        StartActivityForResult(), CallbackDispatcher(this, NO_INTERNET_CALLBACK_PRODUCTS_RECYCLER)
    )
    override fun onResume() {
        Log.d(TAG, "onResume:")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated:")
        // Any exception while wiring the observers, profile and list is logged rather than
        // rethrown, so the view stays with whatever was set up before the failure.
        try {
            // These observers use viewLifecycleOwner as lifecycle owner, not the activity. They
            // stay active until the view is destroyed, and each CompanyDataObserver gets its
            // own result code.
            viewModel.groupsLiveData.observe(
                viewLifecycleOwner, ObserverWrapper(
                    DEBUG_ERROR, CompanyDataObserver(
                        this, SHOW_GROUPS_LIST_HOME
                    )
                )
            )
            viewModel.filtersLiveData.observe(
                viewLifecycleOwner, ObserverWrapper(
                    DEBUG_ERROR, CompanyDataObserver(
                        this, SHOW_BRANDS_LIST_HOME
                    )
                )
            )
            viewModel.sellerLiveData.observe(
                viewLifecycleOwner, ObserverWrapper(
                    DEBUG_ERROR, CompanyDataObserver(
                        this, SHOW_SELLER_LIST_HOME
                    )
                )
            )
            viewModel.favouriteLiveData.observe(
                viewLifecycleOwner, ObserverWrapper(
                    DEBUG_ERROR, CompanyDataObserver(
                        this, SELLER_TOGOLE_FAVORITE_HOME
                    )
                )
            )
            viewModel.enquiryLiveData.observe(
                viewLifecycleOwner, ObserverWrapper(
                    DEBUG_ERROR, CompanyDataObserver(
                        this, SHOW_ENQUIRY_LIST_HOME
                    )
                )
            )
            viewModel.wishListLiveData.observe(
                viewLifecycleOwner, ObserverWrapper(
                    DEBUG_ERROR, CompanyDataObserver(
                        this, SHOW_WISH_LIST_HOME
                    )
                )
            )
            // Reads the current value once so details loaded before this view existed show at
            // once; the observer added below covers later changes.
            val companyDetails = viewModel.companyDetailsLiveData.value
            // With details present, rootView is shown and namePattern hidden; without them
            // rootView is INVISIBLE, keeping its layout space, and namePattern is shown instead.
            if (companyDetails != null) {
                (binding.rootView as View).visibility = View.VISIBLE
                (binding.namePattern as View).visibility = View.GONE
                Log.d(TAG, "liveDataCompanyData Added")
                companyProfile = companyDetails.companyProfile
                companyBasicDetails = companyDetails.companyBasicDetails
                bindCompanyProfile()
            } else {
                (binding.rootView as View).visibility = View.INVISIBLE
                (binding.namePattern as View).visibility = View.VISIBLE
            }
            viewModel.companyDetailsLiveData.observe(
                viewLifecycleOwner, ObserverWrapper(
                    DEBUG_ERROR, CompanyDataObserver(
                        this, SHOW_COMPANY_DATA_HOME
                    )
                )
            )
            // CompanyActionClickListener is created with kind 0 here, 1 for the favourite icon and
            // 2 for member c in bindCompanyProfile.
            binding.overviewParent.setOnClickListener(CompanyActionClickListener(this, 0))
            // Runs after every observer is registered, so the first page request starts only once
            // the fragment is listening to the view model.
            initProductsRecyclerView()
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "onViewCreated:Exception:")
        }
    }

    /**
     * With a null companyProfile this only switches the visibility; SellerDetails fields and the
     * icon listeners are bound only when companyBasicDetails is present as well.
     */
    fun bindCompanyProfile() {
        Log.d(TAG, "bindCompanyProfile")
        (binding.rootView as View).visibility = View.VISIBLE
        (binding.namePattern as View).visibility = View.GONE
        if (companyProfile != null) {
            // Loads the logo through Glide with the context of binding.mainKYC, showing
            // R.drawable.product_image until the image arrives or when it fails.
            Glide.with(binding.mainKYC.context).load(companyProfile!!.sellerCompanyLogo)
                .placeholder(R.drawable.product_image).into(subCompanyNameBinding.a as ShapeableImageView)
            // A null name or business type becomes "", so text left over from an earlier company
            // is overwritten rather than kept.
            val companyName = if (companyProfile!!.sellerCompanyName != null) {
                companyProfile!!.sellerCompanyName
            } else {
                ""
            }
            (subCompanyNameBinding.d as TextView).text = companyName
            val businessType = if (companyProfile!!.sellerBusinessType != null) {
                companyProfile!!.sellerBusinessType
            } else {
                ""
            }
            (subCompanyNameBinding.e as TextView).text = businessType
            if (companyBasicDetails != null) {
                // isFavourite is text that must hold a number for toInt(): "1" gives favouriteFlag
                // 1 and the filled icon, "0" gives 0 and the unfilled icon, and a null value
                // leaves both flag and icon as they were.
                val fav = companyBasicDetails!!.isFavourite
                if (fav != null) {
                    favouriteFlag = fav.toInt()
                    if (fav == "1") {
                        (subCompanyNameBinding.b as ImageView).setImageResource(R.drawable.product_favourite_filled)
                    } else {
                        (subCompanyNameBinding.b as ImageView).setImageResource(R.drawable.product_favourite_unfilled)
                    }
                }
                val experienceYears =
                    if (companyBasicDetails!!.experienceYears != null) companyBasicDetails!!.experienceYears else ""
                (subCompanyNameBinding.f as TextView).text = experienceYears
                (subCompanyNameBinding.b as ImageView).setOnClickListener(CompanyActionClickListener(this, 1))
                (subCompanyNameBinding.c as ImageView).setOnClickListener(CompanyActionClickListener(this, 2))
            }
        }
    }

    /**
     * Requests the first product page: skip 0 and limit 10, the same size the companion handlers
     * test against to decide whether more pages follow.
     */
    fun callSellerProductNewApi() {
        loading = false
        isRefreshing = false
        val token = AppPreferences.getAccessToken(companyActivity)
        val productListRequest = ProductQuery()
        if (filter != null) productListRequest.filter = filter
        if (categoryId != null) productListRequest.categoryId = categoryId
        // If appSettings is null the !! throws; the catch logs it and calls finish(), but
        // execution continues below, so a request is still built and observed.
        try {
            // The seller id comes from sellerId first, then from DataHolder.currentFilterKey. If
            // both are null, the admin id from appSettings is used.
            if (sellerId != null) {
                productListRequest.sellerId = sellerId
            } else if (DataHolder.currentFilterKey != null) {
                productListRequest.sellerId = DataHolder.currentFilterKey
            } else {
                Log.d(TAG, "callSellerProductNewApi: $sellerId")
                productListRequest.sellerId =
                    DataHolder.appSettings!!.pkAdminUserID.toString()
            }
        } catch (e: Exception) {
            AppUtils.logException(e, StringBuilder("174:"), TAG, null)
            companyActivity.finish()
        }
        productListRequest.limit = 10
        productListRequest.skip = 0
        Log.d(TAG, "callSellerProductNewApi:Req:" + Gson().toJson(productListRequest))
        // The block starts only once the LiveData gains an active observer and runs on
        // Dispatchers.IO; FetchWithParamsState receives the LiveDataScope as its first argument.
        val liveData = liveData(Dispatchers.IO) {
            FetchWithParamsState(this, viewModel, token!!, productListRequest).run()
        }
        // Each call makes a new LiveData and observer tied to viewLifecycleOwner, so repeated
        // refreshes add observers that stop only when the view is destroyed.
        liveData.observe(
            viewLifecycleOwner, ObserverWrapper(
                DEBUG_ERROR, CompanyDataObserver(
                    this, ALL_PRODUCTS_LIST_HOME
                )
            )
        )
    }

    /**
     * The first call builds the list and its adapter; later calls keep them, reset page to 1 and
     * reachedEnd to false and empty the list, then either request the first page or open
     * NoInternetActivity when offline.
     */
    fun initProductsRecyclerView() {
        try {
            Log.d(TAG, "loadFirstFun()")
            // Clears old items before either branch, so a reused adapter never mixes rows from an
            // earlier load with the new first page.
            if (productsAdapter != null) {
                productsAdapter!!.items.clear()
            }
            if (productsRecycler == null) {
                productsRecycler = binding.companyContactsRecyclerView
                productsRecycler!!.isNestedScrollingEnabled = false
                // MultiHandler and NotificationParams get this fragment and their own codes (28
                // and 8), and the adapter receives both.
                val recyclerListener = MultiHandler(
                    this,
                    HANDLER_PRODUCTS_RECYCLER
                )
                val recyclerLongListener = NotificationParams(
                    this,
                    NOTIFICATION_PARAMS_PRODUCTS_RECYCLER
                )
                productsAdapter = ProductListAdapter(
                    companyActivity,
                    recyclerListener, recyclerLongListener
                )
                layoutManager = LinearLayoutManager(companyActivity, RecyclerView.VERTICAL, false)
                productsRecycler!!.layoutManager = layoutManager
                productsRecycler!!.itemAnimator = ProductItemAnimator()
                productsRecycler!!.adapter = productsAdapter
            } else {
                // notifyDataSetChanged after clearing makes the RecyclerView drop every old row
                // before the new first page is added.
                reachedEnd = false
                page = 1
                productsAdapter!!.items.clear()
                productsAdapter!!.notifyDataSetChanged()
            }
            // When offline, NoInternetActivity is launched through mGetContent, and its result
            // reaches CallbackDispatcher with code 12.
            if (NetworkUtils.isConnected(companyActivity)) {
                callSellerProductNewApi()
            } else {
                mGetContent.launch(Intent(companyActivity, NoInternetActivity::class.java))
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "initProductsRecyclerView")
        }
    }

    /**
     * Requests the page after those already shown; it does nothing without a stored access token
     * and needs initProductsRecyclerView to have created productsAdapter.
     */
    fun loadNextPage() {
        Log.d(TAG, "loadSellerProductsNextPage: page: $page")
        if (AppPreferences.getAccessToken(companyActivity) != null) {
            // page is advanced before the connectivity check, so an offline call still increments
            // it without sending a request.
            page++
            if (NetworkUtils.isConnected(companyActivity)) {
                val token = AppPreferences.getAccessToken(companyActivity)
                val productListRequest = ProductQuery()
                if (filter != null) productListRequest.filter = filter
                if (categoryId != null) productListRequest.categoryId = categoryId
                try {
                    if (sellerId != null) {
                        productListRequest.sellerId = sellerId
                    } else if (DataHolder.currentFilterKey != null) {
                        productListRequest.sellerId = DataHolder.currentFilterKey
                    } else {
                        productListRequest.sellerId =
                            DataHolder.appSettings!!.pkAdminUserID.toString()
                    }
                } catch (e: Exception) {
                    AppUtils.logErrorMessage(e, StringBuilder("Exception:"), "message", TAG)
                    companyActivity.finish()
                }
                productListRequest.limit = 10
                // Subtracts the trailing loading row from the count. Example: after a full first
                // page the adapter holds 10 products plus the empty row, 11 items, so skip is 10;
                // an empty list would give -1.
                productListRequest.skip = productsAdapter!!.items.size - 1
                Log.d(TAG, "getCompanyProductsList:Req: " + Gson().toJson(productListRequest))
                val liveData = liveData(Dispatchers.IO) {
                    FetchWithParamsState(this, viewModel, token!!, productListRequest).run()
                }
                // Uses GET_CATEGORIES_LIST_HOME rather than ALL_PRODUCTS_LIST_HOME, so
                // CompanyDataObserver can tell later pages apart from the first.
                liveData.observe(
                    viewLifecycleOwner, ObserverWrapper(
                        DEBUG_ERROR, CompanyDataObserver(
                            this, GET_CATEGORIES_LIST_HOME
                        )
                    )
                )
            }
        }
    }

    /** The wish-list request went through: keep the new state and show it on the heart icon. */
    fun onCompanyLiked(like: Int) {
        // Any value other than 1 shows the unfilled icon, while favouriteFlag keeps the raw value.
        favouriteFlag = like
        if (like == 1) {
            (subCompanyNameBinding.b as ImageView).setImageResource(R.drawable.product_favourite_filled)
        } else {
            (subCompanyNameBinding.b as ImageView).setImageResource(R.drawable.product_favourite_unfilled)
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden list takes no layout space.
     */
    fun showHideContent(show: Boolean) {
        Log.d(TAG, "showHideContent: $show")
        if (show) {
            binding.companyContactsRecyclerView.visibility = View.VISIBLE
        } else {
            binding.companyContactsRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Runs before onCreateView and onViewCreated, so companyActivity and viewModel are set before
     * any method here reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        companyActivity = activity as CompanyDetailsActivity
        viewModel = companyActivity.viewModel
    }

    /**
     * Each required view is looked up in turn; the first missing one stops the search and records
     * its id in i, and the NullPointerException at the end names it through getResourceName.
     * Example: a missing pick_region_arrow sets i to R.id.pick_region_arrow.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView:")
        // attachToRoot is false, so container only supplies layout parameters and the fragment
        // manager adds the returned view.
        val view = inflater.inflate(R.layout.top_selling_notch, container, false)
        val i: Int
        // Some views are only checked for presence and are not kept in the binding
        if (view.findViewById<ImageView>(2131362570) != null) {
            val subCompanyView = view.findViewById<View>(2131362664)
            if (subCompanyView != null) {
                MultiLayoutBinding.j(subCompanyView)
                val findViewById = view.findViewById<LinearLayout>(R.id.photo_versions_linear)
                if (findViewById != null) {
                    val findViewById2 = view.findViewById<LinearLayout>(R.id.verification_mobile_number)
                    if (findViewById2 != null) {
                        val findViewById3 = view.findViewById<LinearLayout>(R.id.verification_main)
                        if (findViewById3 != null) {
                            val findViewById4 = view.findViewById<ProgressBar>(R.id.progressLayout)
                            if (findViewById4 != null) {
                                val findViewById5 = view.findViewById<RecyclerView>(R.id.editReselect_selector)
                                if (findViewById5 != null) {
                                    val findViewById6 =
                                        view.findViewById<RecyclerView>(R.id.allow_notification_imv)
                                    if (findViewById6 != null) {
                                        val findViewById7 =
                                            view.findViewById<TextView>(R.id.registered_state)
                                        if (findViewById7 != null) {
                                            val findViewById8 =
                                                view.findViewById<TextView>(R.id.pick_region_arrow)
                                            if (findViewById8 != null) {
                                                val findViewById9 =
                                                    view.findViewById<TextView>(R.id.pick_region_parent)
                                                if (findViewById9 != null) {
                                                    val findViewById10 =
                                                        view.findViewById<TextView>(R.id.product_description_discriptions)
                                                    if (findViewById10 != null) {
                                                        val findViewById11 =
                                                            view.findViewById<TextView>(R.id.product_categories_product_filters)
                                                        if (findViewById11 != null) {
                                                            // The inflated root must be a RelativeLayout or this
                                                            // cast throws ClassCastException.
                                                            binding = VerificationBinding(
                                                                view as RelativeLayout,
                                                                findViewById,
                                                                findViewById2,
                                                                findViewById3,
                                                                findViewById4,
                                                                findViewById5,
                                                                findViewById6,
                                                                findViewById7,
                                                                findViewById8,
                                                                findViewById9,
                                                                findViewById10,
                                                                10
                                                            )
                                                            // Built after binding, so bindCompanyProfile can use
                                                            // binding.mainKYC's context for Glide and this
                                                            // binding's members for the profile views.
                                                            subCompanyNameBinding = MultiLayoutBinding.j(
                                                                binding.mainKYC
                                                            )
                                                            return view
                                                        }
                                                        i = R.id.product_categories_product_filters
                                                    } else {
                                                        i = R.id.product_description_discriptions
                                                    }
                                                } else {
                                                    i = R.id.pick_region_parent
                                                }
                                            } else {
                                                i = R.id.pick_region_arrow
                                            }
                                        } else {
                                            i = R.id.registered_state
                                        }
                                    } else {
                                        i = R.id.allow_notification_imv
                                    }
                                } else {
                                    i = R.id.editReselect_selector
                                }
                            } else {
                                i = R.id.progressLayout
                            }
                        } else {
                            i = R.id.verification_main
                        }
                    } else {
                        i = R.id.verification_mobile_number
                    }
                } else {
                    i = R.id.photo_versions_linear
                }
            } else {
                i = 2131362664
            }
        } else {
            i = 2131362570
        }
        // Reached only when one of the lookups above returned null; a successful build returns
        // earlier.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }

    /**
     * Builds a new ProductGroupAdapter on every call and stores it in groupsAdapter, so the latest
     * items and selected position replace the earlier adapter.
     */
    private fun getGroupsAdapterInstance(
        context: CompanyDetailsActivity?,
        selectedPosition: Int,
        items: ArrayList<Any>?
    ): ProductGroupAdapter {
        groupsAdapter = ProductGroupAdapter()
        groupsAdapter!!.setActivity(context)
        groupsAdapter!!.setItems(items)
        groupsAdapter!!.selectedPosition = selectedPosition
        // The ItemListViewModel is built from this fragment and the same items list the adapter
        // shows.
        val dataHolder = ItemListViewModel(20, this, items)
        groupsAdapter!!.setDataHolder(dataHolder)
        return groupsAdapter!!
    }

    companion object {
        private const val TAG = "ComProdFrag_Mvk\$123"
        private const val DEBUG_ERROR = 15
        private const val ALL_PRODUCTS_LIST_HOME = 0
        private const val GET_CATEGORIES_LIST_HOME = 1
        private const val SHOW_GROUPS_LIST_HOME = 2
        private const val SHOW_BRANDS_LIST_HOME = 3
        private const val SHOW_SELLER_LIST_HOME = 4
        private const val SELLER_TOGOLE_FAVORITE_HOME = 5
        private const val SHOW_ENQUIRY_LIST_HOME = 6
        private const val SHOW_WISH_LIST_HOME = 7
        private const val SHOW_COMPANY_DATA_HOME = 8
        private const val HANDLER_PRODUCTS_RECYCLER = 28
        private const val NOTIFICATION_PARAMS_PRODUCTS_RECYCLER = 8
        private const val NO_INTERNET_REQUEST_CODE = 3
        private const val NO_INTERNET_CALLBACK_PRODUCTS_RECYCLER = 12

        /**
         * Sets up the horizontal group list for the given fragment; a non-empty list gets a fresh
         * adapter, while an empty one hides the RecyclerView with GONE and keeps its current
         * adapter.
         */
        fun initGroupsRecyclerView2(
            view: CompanyProductsFragment,
            groups: ArrayList<Any>
        ) {
            Log.d(TAG, "initGroupsRecyclerView()")
            view.binding.brandsRecyclerView.setHasFixedSize(true)
            val sellersLayoutManager = LinearLayoutManager(
                view.companyActivity, LinearLayoutManager.HORIZONTAL, false
            )
            view.binding.brandsRecyclerView.layoutManager = sellersLayoutManager
            if (groups.size > 0) {
                view.binding.brandsRecyclerView.adapter = view.getGroupsAdapterInstance(
                    view.companyActivity, view.selectedGroup, groups
                )
            } else {
                view.binding.brandsRecyclerView.visibility = View.GONE
            }
        }

        /**
         * Handles a first page; result must not be null. Each branch first removes the adapter's
         * last item. Example: with pageSize 0 and page 1, 10 items are added and then an empty
         * ProductItem as loading row, 11 in all; 7 items set reachedEnd and add no row.
         */
        fun onProductsLoaded(view: CompanyProductsFragment, result: List<ProductItem>?) {
            Log.d(TAG, "showSellerProductListDataNew:Size==> " + result!!.size)
            // A page shorter than the limit of 10 means the server has nothing further.
            if (result.size < 10) { //last page checking
                view.reachedEnd = true
                view.productsAdapter!!.removeLastItem()
                view.productsAdapter!!.addItems(result)
            } else if (view.pageSize == 10) { // last page checking new
                view.reachedEnd = true
                view.productsAdapter!!.removeLastItem()
                view.productsAdapter!!.addItems(result)
            } else {
                view.productsAdapter!!.removeLastItem() // remove if loading page below, means size 10
                view.reachedEnd = false
                view.productsAdapter!!.addItems(result)
                // Pages up to and including 100 get a loading row; at 101 reachedEnd is set and no
                // row is added.
                if (view.page <= 100) {
                    view.productsAdapter!!.setLoadingMore(true)
                    // An empty ProductItem placed at the end and announced with
                    // notifyItemInserted, after setLoadingMore(true), so the adapter shows a
                    // progress row in that position.
                    val `object` = ProductItem() // For making next page loading
                    view.productsAdapter!!.items.add(`object`)
                    view.productsAdapter!!.notifyItemInserted(view.productsAdapter!!.items.size - 1) // For showing progress of next page
                } else {
                    view.reachedEnd = true
                }
            }
        }

        /**
         * Handles a later page; result must not be null. Unlike onProductsLoaded, a short page
         * removes the loading row and adds the items without setting reachedEnd, and pageSize is
         * not checked.
         */
        fun onNextProductsLoaded(view: CompanyProductsFragment, result: List<ProductItem>?) {
            if (result!!.size < 10) { //last page checking
                view.productsAdapter!!.removeLastItem()
                view.productsAdapter!!.addItems(result)
            } else {
                view.productsAdapter!!.removeLastItem() // remove if loading page below, means size 10
                view.reachedEnd = false
                view.productsAdapter!!.addItems(result)
                // A full page adds a loading row unless page is exactly 100: at 100 no row is
                // added and reachedEnd stays false, while 99 or 101 both add one.
                if (view.page != 100) {
                    view.productsAdapter!!.setLoadingMore(true)
                    val `object` = ProductItem() // For making next page loading
                    view.productsAdapter!!.items.add(`object`)
                    view.productsAdapter!!.notifyItemInserted(view.productsAdapter!!.items.size - 1) // For showing progress of next page
                }
            }
        }
    }

    // The company page, its profile and its seller, as the product enquiry tap
    // (ActionClickListener2 kind 18) reads them.
    val activityCDA: CompanyDetailsActivity get() = companyActivity
    val companyDetails: CompanyProfile? get() = companyProfile
    val sellerDetails: SellerDetails? get() = companyBasicDetails
}
