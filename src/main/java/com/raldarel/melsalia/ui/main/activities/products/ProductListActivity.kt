/*
 * Shows one of three paged product lists in a single RecyclerView: a group's products, the buyer's
 * saved products or one seller's products. callApis picks the list from DataHolder.searchKeyword.
 * Each load builds a ProductSearchRequest2 with a limit of 15 and a skip taken from the adapter's
 * item count. It runs the request in a liveData block on Dispatchers.IO and observes it with a
 * ProductListObserver whose second argument (0 to 5) differs per list and page. The companion's
 * handlers append each page and decide from its size whether more may follow. onCreate must bind
 * the views before callApis, which creates the view model every loader dereferences; onLoadMore
 * then fetches later pages for the active list, and onResume reads DataHolder to update a row.
 */
package com.raldarel.melsalia.ui.main.activities.products

import app.ui.adapter.MultiTypeListAdapter
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.ApiClient
import api.ApiHelper
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.ui.binding.ShimmerItemBinding
import app.bridge.MultiHandler
import app.callback3.MultiCallbackAdapter
import com.raldarel.melsalia.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import app.listeners.ActionClickListener
import app.listeners.ObserverWrapper
import data.DataHolder
import databinding.WishListGroupBinding
import app.dispatch.TaggedHandler
import dialogs.ActivityUtils
import kotlinx.coroutines.Dispatchers
import listeners.ItemActionListener
import app.logging.ErrorLogger
import app.model.ProductItem
import app.model.ProductSearchRequest2 as ProductRequest
import app.productdetails.callbacks.ProductListObserver
import app.network.AppPreferences
import app.network.NetworkUtils
import app.loader.FilteredLoadFlow
import app.loader.ReviewViewModel
import app.loader.ServiceFetcher
import app.loader.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The list calls onLoadMore from ItemActionListener for later pages. Paging state lives in public
 * fields, which the companion's static handlers read and write through an activity reference.
 */
class ProductListActivity : BuyerBaseActivity(), ItemActionListener {

    var pageIndex = INITIAL_STATE

    /**
     * handleNextPageResult compares this with LIMIT: when it equals 15, even a full next page ends
     * the list. It starts at 0, which leaves that branch off.
     */
    var pageSize = 0
    /**
     * Set by initViewModel from callApis. Every loader dereferences it with !!, so a load run
     * before callApis throws a NullPointerException, which that loader's catch logs.
     */
    var viewModel: ReviewViewModel? = null
    lateinit var binding: WishListGroupBinding
    /**
     * Created once, together with recyclerView, by whichever of loadGroupProducts,
     * callSavedProductsListFirst or setupSellerProducts runs first. Its item count is the skip
     * sent with every request.
     */
    var adapter: MultiTypeListAdapter? = null
    var recyclerView: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * The companion handlers set it when a page comes back shorter than LIMIT or the page cap is
     * reached. It goes back to false whenever a list is cleared for a fresh first page.
     */
    var isLastPage: Boolean = false // it means the current list is all data
    /**
     * Checked against TOTAL_PAGES: while it differs from 100, a full page gets a loading footer;
     * at 100 the list is marked last instead.
     */
    var currentPage: Int = 1
    /**
     * Each first-page load dismisses the previous dialog before showing a new one, so only the
     * latest reference is held.
     */
    var loadingDialog: AlertDialog? = null
    /**
     * callApis zeroes it, and it is set to the current time just before each seller request;
     * logTimeDifference subtracts a start time from an end time.
     */
    var startTime: Long = 0

    companion object {
        const val INITIAL_STATE = 0
        private const val TAG = "ProListActivity_Mvk\$123"
        /**
         * Sent as the request limit, and also the threshold the handlers use: a page with fewer
         * than 15 items ends the list.
         */
        private const val LIMIT = 15
        /**
         * Cap on currentPage: a full page at this page number ends the list instead of adding a
         * footer.
         */
        private const val TOTAL_PAGES = 100

        /**
         * Appends a later page after hiding the shimmer. Example: 12 items (under 15) are added
         * and isLastPage becomes true. With 15 items, pageSize 0 and currentPage 1, the third
         * branch adds them, leaves isLastPage false and adds a loading footer.
         */
        @JvmStatic
        fun handleNextPageResult(activityRef: ProductListActivity, productItemList: List<ProductItem>) {
            activityRef.hideShimmer()
            if (productItemList.size < LIMIT) {
                activityRef.adapter!!.addItems(productItemList)
                activityRef.isLastPage = true
            } else if (activityRef.pageSize == LIMIT) {
                activityRef.adapter!!.addItems(productItemList)
                activityRef.isLastPage = true
            } else {
                activityRef.adapter!!.addItems(productItemList)
                activityRef.isLastPage = false
                if (activityRef.currentPage != TOTAL_PAGES) {
                    activityRef.adapter!!.addLoadingFooter()
                } else {
                    activityRef.isLastPage = true
                }
            }
        }

        /**
         * Logs endTime minus startTime in milliseconds; a start of 1000 and an end of 1450 logs
         * 450. An exception while logging goes to ErrorLogger, not to the caller.
         */
        @JvmStatic
        fun logTimeDifference(activityRef: ProductListActivity, startTime: Long, endTime: Long) {
            val timeDifference = endTime - startTime
            try {
                Log.d(
                    TAG,
                    "Status.SUCCESS: " + timeDifference + " milli seconds"
                )
            } catch (exception: Exception) {
                ErrorLogger.logException(
                    exception, TAG, "getTimeDifference"
                )
            }
        }

        /**
         * Removes the loading footer before appending the first page, so any new footer lands
         * below the products. Example: 9 items end the list with no footer. With 15 items and
         * currentPage 1, isLastPage becomes false and a footer is added after them.
         */
        @JvmStatic
        fun handleFirstPageResult(activityRef: ProductListActivity, productItems: List<ProductItem>) {
            if (productItems.size < LIMIT) {
                activityRef.adapter!!.removeLoadingFooter()
                activityRef.adapter!!.addItems(productItems)
                activityRef.isLastPage = true
            } else {
                activityRef.adapter!!.removeLoadingFooter()
                activityRef.isLastPage = false
                activityRef.adapter!!.addItems(productItems)
                if (activityRef.currentPage != TOTAL_PAGES) {
                    activityRef.adapter!!.addLoadingFooter()
                } else {
                    activityRef.isLastPage = true
                }
            }
        }
    }

    /**
     * Loads the first page of the group whose id arrives as the GROUPS_KEY intent extra. The first
     * call wires the RecyclerView with a MultiHandler-backed adapter; later calls keep that
     * adapter and empty it. Without an access token the method returns without any request.
     */
    fun loadGroupProducts() {
        if (recyclerView == null) {
            recyclerView = binding.recyclerView
            recyclerView?.isNestedScrollingEnabled = false
            adapter =
                MultiTypeListAdapter(this, MultiHandler(this, 8))
            layoutManager = LinearLayoutManager(this)
            recyclerView!!.layoutManager = layoutManager
            recyclerView!!.itemAnimator = DefaultItemAnimator()
            recyclerView!!.adapter = adapter
        } else {
            isLastPage = false
            // The backing list is cleared directly, so notifyDataSetChanged is needed for the
            // RecyclerView to drop the old rows. It also makes the skip below 0.
            adapter!!.items.clear()
            adapter!!.notifyDataSetChanged()
        }
        if (AppPreferences.getAccessToken(this) != null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    // callApis has shown a dialog already: it is closed so that the one the answer
                    // dismisses is the only one left.
                    loadingDialog?.dismiss()
                    loadingDialog = ActivityUtils.showLoadingDialog(this)
                    val accessToken = AppPreferences.getAccessToken(this)
                    val productRequest = ProductRequest()
                    // A missing extra throws here, and a non-numeric one throws in parseInt; the
                    // catch below logs both.
                    val groupsKey: String = intent.getStringExtra(DataHolder.GROUPS_KEY)!!
                    // Parsing and printing again normalises the id, so an extra of "007" is sent
                    // as "7".
                    productRequest.setGroupId(Integer.parseInt(groupsKey).toString() + "")
                    productRequest.setLimit(LIMIT)
                    productRequest.setSkip(adapter!!.items.size)
                    Log.d(TAG, "callGroupsProductsNewApi Req: " + Gson().toJson(productRequest))
                    // The liveData builder runs the ServiceLoader block on Dispatchers.IO once the
                    // LiveData has an active observer. The block is cancelled if the LiveData
                    // stays without one past its timeout, as after the activity is destroyed.
                    val liveData = liveData(
                        Dispatchers.IO,
                        block = ServiceLoader(viewModel!!, accessToken!!, productRequest)
                    )
                    // With the activity as lifecycle owner, results arrive on the main thread and
                    // only while the activity is at least started. Each load makes its own
                    // LiveData and observer. The observer's second argument is 0 here; the other
                    // loaders use 1 to 5.
                    liveData.observe(
                        this@ProductListActivity,
                        ObserverWrapper(7, ProductListObserver(this, 0))
                    )
                } catch (exception: Exception) {
                    ErrorLogger.logException(
                        exception, TAG, "callGroupsProductsNewApi"
                    )
                }
            } else {
                showNoNetworkDialog(false)
            }
        }
    }

    /**
     * Bound in onCreate from the shimmer_layout child. showShimmer and hideShimmer read it, and as
     * a lateinit it throws if they run before onCreate assigns it.
     */
    lateinit var bindingShimmer: ShimmerItemBinding

    /**
     * Binds the views, sets the status bar style, then shows the shimmer and starts loading. Any
     * failure is logged and the activity keeps running; a failure before setContentView leaves it
     * without this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Inflate the layout
            binding = WishListGroupBinding.inflate(layoutInflater)
            val view = binding.root
            // Access the views
            val shimmerLayout: ShimmerFrameLayout? =
                ViewBindings.findChildViewById(view, R.id.shimmer_layout)

            if (shimmerLayout != null) {
                bindingShimmer = ShimmerItemBinding(shimmerLayout)
            } else {
                // The resource name makes the logged exception show which view id the inflated
                // layout lacked; throwing skips setContentView.
                val resourceName = view.resources.getResourceName(R.id.shimmer_layout)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            setContentView(view)

            // Set light status bar for API 30+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Passing the light-status-bar flag as both value and mask asks for dark status
                // bar icons and changes only that appearance bit.
                window.insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Use deprecated method for older versions
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // The shimmer starts before callApis, so it is running while the first page loads
            // until hideShimmer stops it.
            showShimmer()
            callApis()
            val callbackTiming = CopyOnWriteArrayList<Any>()
        } catch (exception: Exception) {
            ErrorLogger.logException(
                exception, TAG, "onCreate"
            )
        }
    }

    /**
     * Reacts to markers another screen leaves in DataHolder. onCreate's callApis empties
     * selectedDate and selectedRegion, so the second branch cannot match on the first resume after
     * creation.
     */
    override fun onResume() {
        super.onResume()
        try {
            // When draftBody holds "Product Activity", updateClickedItem applies the change to the
            // row whose index is in selectedRegion.
            if (DataHolder.draftBody == "Product Activity") {
                Log.d(TAG, DataHolder.draftBody)
                updateClickedItem()
            } else if (DataHolder.selectedDate == "LIST Product Activity") {
                Log.d(TAG, DataHolder.selectedDate)
                // A selectedRegion that is not a number, or an index past the end of the list,
                // throws here or on the next line; the catch below logs it.
                Log.d(TAG, "onResume: SelectedPosition " + Integer.parseInt(DataHolder.selectedRegion))
                val existedItem =
                    adapter!!.items[Integer.parseInt(DataHolder.selectedRegion)] as ProductItem
                Log.d(TAG, "onResume: Existed " + existedItem.isSavedProduct)
                Integer.parseInt(DataHolder.selectedRegion)
            }
        } catch (exception: Exception) {
            ErrorLogger.logException(
                exception, TAG, "onResume"
            )
        }
    }

    /**
     * Resets shared filter state, creates the view model and picks the list from
     * DataHolder.searchKeyword. SELLER_ROLE loads the admin user's company products and
     * savedStatus the favourites; anything else loads the group from the intent. It must run
     * before onLoadMore or any loader, since they dereference viewModel.
     */
    fun callApis() {
        try {
            startTime = 0

            Log.d(TAG, "callApis()")
            // Initialize state and clear filters
            DataHolder.selectedDate = ""
            DataHolder.selectedRegion = ""
            DataHolder.filterOptions.clear()

            // Show loading dialog and initialize ViewModel
            loadingDialog = ActivityUtils.showLoadingDialog(this)
            // Must come before any loader, because each one passes viewModel!! into its block.
            initViewModel()
            binding.toolbar.setOnClickListener(ActionClickListener(this, 5))
            Log.d(TAG, "FROM:" + DataHolder.searchKeyword)

            // Handle different scenarios based on the search keyword
            if (DataHolder.searchKeyword == DataHolder.SELLER_ROLE) {
                // appSettings!! throws when the settings are null, and the catch below logs it
                // before any list is set up.
                val companyName = DataHolder.appSettings!!.adminUserCompanyName
                binding.titleText.text = "$companyName"
                if (NetworkUtils.isNetworkAvailable(this)) {
                    setupSellerProducts()
                } else {
                    showNoNetworkDialog(false)
                }
            } else if (DataHolder.searchKeyword == DataHolder.savedStatus) {
                binding.titleText.text = "My Favourites"
                if (NetworkUtils.isNetworkAvailable(this)) {
                    callSavedProductsListFirst()
                } else {
                    showNoNetworkDialog(false)
                }
            } else {
                binding.titleText.text = "${DataHolder.GROUPS_NAME_KEY}"
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadGroupProducts()
                } else {
                    showNoNetworkDialog(false)
                }
            }
        } catch (exception: Exception) {
            ErrorLogger.logException(
                exception, TAG, "callApis"
            )
        }
    }

    /**
     * Sets up the favourites list with a TaggedHandler-backed adapter on first use, or empties the
     * existing adapter, then requests the first page. The adapter is only built while recyclerView
     * is null, so the first list loaded fixes the handler type for the activity's life.
     */
    fun callSavedProductsListFirst() {
        try {
            Log.d(TAG, "callSavedProductsListFirstFun")

            if (recyclerView == null) {
                Log.d(TAG, "mRecyclerView==null")
                recyclerView = binding.recyclerView
                recyclerView?.isNestedScrollingEnabled = false
                adapter = MultiTypeListAdapter(this, TaggedHandler(this, 11))
                layoutManager = LinearLayoutManager(this)
                recyclerView!!.layoutManager = layoutManager
                recyclerView!!.itemAnimator = DefaultItemAnimator()
                recyclerView!!.adapter = adapter
            } else {
                Log.d(TAG, "mRecyclerView!=null")

                // Reset the adapter data and notify data changes
                isLastPage = false
                adapter!!.items.clear()
                adapter!!.notifyDataSetChanged()
            }

            // Load the first page of saved products
            loadSavedProductsFirstPage()

        } catch (exception: Exception) {
            ErrorLogger.logException(
                exception, TAG, "callSavedProductsListFirstFun"
            )
        }
    }

    /**
     * Requests the first saved page through FilteredLoadFlow with observer argument 2. The skip is
     * the current row count, which is 0 after a reset, and the request carries no group or seller
     * id.
     */
    fun loadSavedProductsFirstPage() {

        Log.d(TAG, "loadSavedProductsListFirstPage()")

        if (AppPreferences.getAccessToken(this) != null) {

            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    loadingDialog?.dismiss()
                    loadingDialog = ActivityUtils.showLoadingDialog(this)
                    val request = ProductRequest()
                    request.setLimit(LIMIT)
                    request.setSkip(adapter!!.items.size)
                    val accessToken: String? = AppPreferences.getAccessToken(this)

                    Log.d(TAG, "callSavedProductsNewApi Req: " + Gson().toJson(request))

                    val liveData = liveData(
                        Dispatchers.IO,
                        block = FilteredLoadFlow(viewModel!!, accessToken!!, request)
                    )
                    liveData.observe(
                        this@ProductListActivity,
                        ObserverWrapper(7, ProductListObserver(this, 2))
                    )
                } catch (exception: Exception) {
                    ErrorLogger.logException(
                        exception, TAG, "callSavedProductsNewApi"
                    )
                }
            } else {
                showNoNetworkDialog(false)
            }
        }
    }

    /**
     * Requests the next saved page with observer argument 3 and no loading dialog. The skip is one
     * less than the row count. After a first page of 15 products plus the footer that
     * handleFirstPageResult adds, 16 rows give skip 15, which equals the products already held.
     */
    fun loadSavedProductsNextPage() {
        Log.d(TAG, "loadSavedProductsListNextPage()")
        if (AppPreferences.getAccessToken(this) != null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    val request = ProductRequest()
                    request.setLimit(LIMIT)
                    request.setSkip(adapter!!.items.size - 1)
                    val accessToken: String? = AppPreferences.getAccessToken(this)
                    Log.d(
                        TAG,
                        "callSavedProductsNextApi:" + Gson().toJson(request)
                    )
                    val liveData = liveData(
                        Dispatchers.IO,
                        block = FilteredLoadFlow(viewModel!!, accessToken!!, request)
                    )
                    liveData.observe(
                        this@ProductListActivity,
                        ObserverWrapper(7, ProductListObserver(this, 3))
                    )
                } catch (exception: Exception) {
                    ErrorLogger.logException(
                        exception, TAG, "callSavedProductsNextApi"
                    )
                }
            } else {
                // Offline, no request is sent and the footer row shows "Network Error" instead.
                adapter!!.setLoadingFooter("Network Error", true)
                adapter!!.setLoadingFooter("Network Error", true)
            }
        } else {
            Log.d(TAG, "Access token is empty")
        }
    }

    /**
     * Loads the first page for the seller id taken from appSettings.pkAdminUserID through
     * ServiceFetcher with observer argument 4. It stamps startTime just before the request.
     */
    fun loadSellerProductsFirstPage() {
        if (AppPreferences.getAccessToken(this) != null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    loadingDialog?.dismiss()
                    loadingDialog = ActivityUtils.showLoadingDialog(this)
                    startTime = System.currentTimeMillis()
                    val accessToken: String? = AppPreferences.getAccessToken(this)
                    val productRequest = ProductRequest()
                    productRequest.setSellerId(DataHolder.appSettings!!.pkAdminUserID)
                    // A null pkSellerAccountId throws here and skips the request; the catch below
                    // logs it.
                    companyId = DataHolder.appSettings!!.pkSellerAccountId!!
                    Log.d(TAG, "CompanyId:" + companyId)
                    productRequest.setLimit(LIMIT)
                    productRequest.setSkip(adapter!!.items.size)
                    Log.d(TAG, "callSellerProductNewApi: " + Gson().toJson(productRequest))
                    val liveData = liveData(
                        Dispatchers.IO,
                        block = ServiceFetcher(viewModel!!, accessToken!!, productRequest)
                    )
                    liveData.observe(
                        this@ProductListActivity,
                        ObserverWrapper(7, ProductListObserver(this, 4))
                    )
                } catch (exception: Exception) {
                    ErrorLogger.logException(
                        exception, TAG, "callSellerProductNewApi"
                    )
                }
            } else {
                showNoNetworkDialog(false)
            }
        }
    }

    /**
     * Filled from the seller account id on each first seller page.
     */
    var companyId: String = ""

    /**
     * Next seller page, with observer argument 5 and no loading dialog. It sends the same seller
     * id and limit and a skip one less than the row count, and stamps startTime again.
     */
    fun loadSellerProductsNextPage() {
        Log.d(TAG, "loadSellerProductsNextPage")
        if (AppPreferences.getAccessToken(this) != null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    startTime = System.currentTimeMillis()
                    val accessToken: String? = AppPreferences.getAccessToken(this)
                    val productRequest = ProductRequest()
                    productRequest.setSellerId(DataHolder.appSettings!!.pkAdminUserID)
                    productRequest.setLimit(LIMIT)
                    productRequest.setSkip(adapter!!.items.size - 1)
                    Log.d(
                        TAG,
                        "callSellerProductNextApi: " + Gson().toJson(productRequest)
                    )
                    val liveData = liveData(
                        Dispatchers.IO,
                        block = ServiceFetcher(viewModel!!, accessToken!!, productRequest)
                    )
                    liveData.observe(
                        this@ProductListActivity,
                        ObserverWrapper(7, ProductListObserver(this, 5))
                    )
                } catch (exception: Exception) {
                    ErrorLogger.logException(
                        exception, TAG, "callSellerProductNextApi"
                    )
                }
            } else {
                adapter!!.setLoadingFooter("Network Error", true)
                adapter!!.setLoadingFooter("Network Error", true)
            }
        }
    }

    /**
     * Builds the seller list with a MultiCallbackAdapter-backed adapter on first use, or empties
     * the adapter and resets isLastPage, then loads the first seller page.
     */
    fun setupSellerProducts() {
        try {
            if (recyclerView == null) {
                Log.d(TAG, "RecyclerView Create here")
                recyclerView = binding.recyclerView
                recyclerView!!.isNestedScrollingEnabled = false
                adapter = MultiTypeListAdapter(this, MultiCallbackAdapter(this))
                layoutManager = LinearLayoutManager(this)
                recyclerView!!.layoutManager = layoutManager
                recyclerView!!.itemAnimator = DefaultItemAnimator()
                recyclerView!!.adapter = adapter
            } else {
                Log.d(TAG, "Adapter notified here")

                isLastPage = false
                adapter!!.items.clear()
                adapter?.notifyDataSetChanged()
            }
            loadSellerProductsFirstPage()
        } catch (exception: Exception) {
            ErrorLogger.logException(
                exception, TAG, "callApis"
            )
        }
    }

    /**
     * Swaps the list for the error layout: stops the shimmer, hides nestedScrollView and writes
     * message into error_text. Nothing in this class makes nestedScrollView visible again.
     */
    fun showError(message: String) {
        hideShimmer()
        binding.nestedScrollView.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        findViewById<TextView>(R.id.error_text).text = "" + message
    }

    /**
     * Leaves listLayout visible and starts the shimmer animation. It does not change
     * shimmerLayout's own visibility.
     */
    fun showShimmer() {
        binding.listLayout.visibility = View.GONE
        binding.listLayout.visibility = View.VISIBLE
        bindingShimmer.shimmer.startShimmer()
    }

    /**
     * Stops the animation and hides shimmerLayout so only the list shows. handleNextPageResult and
     * showError both call it.
     */
    fun hideShimmer() {
        bindingShimmer.shimmer.stopShimmer()
        binding.listLayout.visibility = View.VISIBLE
        binding.shimmerLayout.visibility = View.GONE
    }

    /**
     * Applies a change to the row whose index is in DataHolder.selectedRegion. The guard skips
     * null, blank and the literal "null". The favourites list removes the row; other lists set its
     * isSavedProduct to null. For "3", row 3 is removed or updated, then notified.
     */
    fun updateClickedItem() {
        try {
            Log.d(TAG, "onResume: Clicked Positions--> " + DataHolder.draftNote)
            val positions = DataHolder.selectedRegion
            if (positions != null && !TextUtils.isEmpty(positions.trim()) &&
                !TextUtils.equals(positions.trim(), "null")
            ) {
                if (DataHolder.searchKeyword == DataHolder.savedStatus) {
                    adapter!!.removeItem(Integer.parseInt(positions))
                } else {
                    (adapter!!.items[Integer.parseInt(positions)] as ProductItem).isSavedProduct =
                        null
                }
                adapter!!.notifyItemChanged(Integer.parseInt(positions))
            }
        } catch (exception: Exception) {
            // A parse or index error is printed and logged, so a bad stored index does not stop
            // onResume.
            exception.printStackTrace()
            Log.d(TAG, "LPA:141:" + exception.message)
        }
    }

    /**
     * Next group page, with observer argument 1 and no loading dialog. It reads the group id from
     * the intent again and uses a skip of one less than the row count.
     */
    fun loadGroupProductsNextPage() {
        Log.d(TAG, "loadNextPage: " + currentPage)
        if (AppPreferences.getAccessToken(this) != null) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    val accessToken: String? = AppPreferences.getAccessToken(this)
                    val productRequest = ProductRequest()
                    val groupsKey: String = intent.getStringExtra(DataHolder.GROUPS_KEY)!!
                    productRequest.setGroupId(Integer.parseInt(groupsKey).toString() + "")
                    productRequest.setLimit(LIMIT)
                    productRequest.setSkip(adapter!!.items.size - 1)
                    Log.d(
                        TAG,
                        "callGroupsProductsNextApi: " + Gson().toJson(productRequest)
                    )
                    val liveData = liveData(
                        Dispatchers.IO,
                        block = ServiceLoader(viewModel!!, accessToken!!, productRequest)
                    )
                    liveData.observe(
                        this@ProductListActivity,
                        ObserverWrapper(7, ProductListObserver(this, 1))
                    )
                } catch (exception: java.lang.Exception) {
                    ErrorLogger.logException(
                        exception, TAG, "callGroupsProductsNextApi"
                    )
                }
            } else {
                adapter!!.setLoadingFooter("Network Error", true)
                adapter!!.setLoadingFooter("Network Error", true)
            }
        }
    }

    /**
     * A ViewModelProvider scoped to this activity returns the same ReviewViewModel for the
     * activity's lifetime, across configuration changes. Calling this on every callApis therefore
     * reuses the instance; the factory supplies an ApiHelper built on ApiClient.apiService.
     */
    fun initViewModel() {
        val factory = ViewModelFactory(ApiHelper(ApiClient.apiService))
        val viewModelProvider = ViewModelProvider(this, factory)
        viewModel = viewModelProvider[ReviewViewModel::class]
    }

    /**
     * Dispatches on searchKeyword the same way callApis does, so the next-page loader matches the
     * list that was first loaded. Offline, the footer shows "Network Error" instead of sending a
     * request.
     */
    override fun onLoadMore() {
        if (DataHolder.searchKeyword == DataHolder.SELLER_ROLE) {
            if (NetworkUtils.isNetworkAvailable(this)) loadSellerProductsNextPage() else adapter!!.setLoadingFooter(
                "Network Error",
                true
            )
        } else {
            if (DataHolder.searchKeyword == DataHolder.savedStatus) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadSavedProductsNextPage()
                } else {
                    adapter!!.setLoadingFooter(
                        "Network Error",
                        true
                    )
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadGroupProductsNextPage()
                } else {
                    adapter!!.setLoadingFooter(
                        "Network Error",
                        true
                    )
                }
            }
        }
    }

    // A next page is on its way: MultiHandler kind 8 (the list's bottom callback) sets it before
    // asking, and ProductListObserver clears it when the answer comes.
    var isLoadingMore = false

    /**
     * Always loads the next group page, whatever list callApis chose; onLoadMore is the entry that
     * follows the active list.
     */
    fun loadMoreProducts() = loadGroupProductsNextPage()

    /** The saved-products list shows this message in the error layout once its last item is removed. */
    fun showEmptyMessage(message: String) {
        showError(message)
    }

    /** The save answer (MultiHandler kind 17) opens the product of the row at position. */
    fun openProduct(position: Int) {
        // The cast throws ClassCastException if position holds a row that is not a ProductItem.
        val product = adapter!!.items[position] as ProductItem
        dialogs.ActivityUtils.openProductDetails(product.pkProdID, 0, this)
    }

    /** A save toggle changed the row's saved state: the row is drawn again. */
    fun onSavedChanged(position: Int) {
        adapter!!.notifyItemChanged(position)
    }
}
