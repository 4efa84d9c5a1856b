/*
 * Shows a seller's products as a paged RecyclerView inside CompanyDetailsActivityOld and shares
 * that activity's CompanyViewModel. onCreateView looks up the layout's child views into a
 * CompanyProductListBinding. onViewCreated observes the view model's filter and count data, wires
 * the click listeners, then clears the saved filters and clicks the reset button. Each request
 * joins the values of DataHolder.savedFilters and tempSavedFilters with a seller id and runs
 * through TokenRequestFlow on the IO dispatcher, observed with the view lifecycle. handleFirstPage
 * and handleNextPage swap the trailing placeholder item for results and decide isLastPage.
 */
package app.company.contacts

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.liveData
import app.coroutines.IoDispatchers
import app.recycler.ProductItemAnimator
import app.ui.adapter.HybridProductAdapter
import app.model.ProductItem
import app.model.ProductSearchRequest2
import app.loader.CompanyViewModel
import app.loader.TokenRequestFlow
import app.ui.binding.CompanyProductListBinding
import views.ViewFinder as ViewBindingUtils
import app.company.contacts.ViewToggleClickListener as ProductListClickListener
import app.listeners.ObserverWrapper
import app.signin.ResponseHandler
import app.network.AppPreferences
import app.network.NetworkUtils
import app.util2.AppUtils
import data.DataHolder
import app.logging.ErrorLogger
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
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

class CompanyProductListFragment : Fragment() {
    /**
     * Kept as a string and turned into the request's seller id with toInt when a request is built.
     */
    var sellerId: String? = null
    lateinit var viewModel: CompanyViewModel
    lateinit var binding: CompanyProductListBinding
    lateinit var activityCDA: CompanyDetailsActivityOld
    /**
     * Used both as the request limit and as the size a page must reach to count as full. It starts
     * at 0.
     */
    var pageSize = 0
    var adapter: HybridProductAdapter? = null
    /**
     * Set to 1 when an existing list is reset, and raised by one at each loadNextPage call that
     * has a token.
     */
    var pageNumber = 0
    /**
     * Set by the page handlers: true once a page comes back short or the paging cap is reached.
     */
    var isLastPage = false
    var layoutManager: LinearLayoutManager? = null
    var recyclerView: RecyclerView? = null
    /**
     * Both are reset to false at the start of every fetchSellerProducts call.
     */
    var isFetching = false
    var hasFailed = false
    /**
     * handleFirstPage compares this to pageSize; a match ends paging after the first page.
     */
    var expectedCount: Int = 0
    /**
     * Stamped just before each request is built and passed to logElapsed.
     */
    var requestStartTime: Long = 0

    // Registered while the fragment is being constructed, as the result API requires
    private val noInternetLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { _ ->
        if (NetworkUtils.isNetworkAvailable(activityCDA)) {
            // The activity result itself is ignored and the network is checked again. If online,
            // the first page is fetched.
            fetchSellerProducts()
        } else {
            // Still offline: re-running init clears the list and, finding no network, launches the
            // no-internet screen again, so this repeats until a connection returns.
            initProductsRecyclerView()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.layout_company_products_demo, container, false)

        // Looks up a required child view and fails the same way a generated view binding does
        @Suppress("UNCHECKED_CAST")
        fun <T : View> bindView(id: Int): T =
            ViewBindingUtils.findChildViewById(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val resetFiltersContainer: RelativeLayout = bindView(R.id.reset_filters_container)
        val filterLayout: LinearLayout = bindView(R.id.filter_lyt1)
        val banner: LinearLayout = bindView(R.id.banner)
        val tabGroups: TextView = bindView(R.id.tab_groups)
        val tabCategories: TextView = bindView(R.id.tab_categories)
        // Views looked up without keeping the result still must exist: bindView throws if they are
        // missing, so the layout is checked here.
        bindView<ImageView>(R.id.tab_subcat)
        val resetFilters: ImageView = bindView(R.id.reset_filters)
        val closeFilters: ImageView = bindView(R.id.close_filters)
        val containerRcv: LinearLayout = bindView(R.id.container_rcv)

        val layoutNoRecords: LinearLayout = bindView(R.id.layout_no_records)
        bindView<LinearLayout>(R.id.heading)
        bindView<LinearLayout>(R.id.layout_sort)
        bindView<TextView>(R.id.text_sort)

        val filterRecyclerCatG: RecyclerView = bindView(R.id.rcv_filter_grp)
        val filterRecyclerCatC: RecyclerView = bindView(R.id.rcv_filter_category)
        val filterRecyclerSubC: RecyclerView = bindView(R.id.rcv_filter_subcat)
        val clearButtonsLayout: RelativeLayout = bindView(R.id.clear_buttons_layout)

        bindView<TextView>(R.id.resetTVG)
        bindView<TextView>(R.id.applyTVG)

        val productCountTV: TextView = bindView(R.id.countProd)
        val productsLabel: TextView = bindView(R.id.tv_products)
        val tvlbl: TextView = bindView(R.id.tvlbl)

        // The root is cast to RelativeLayout, so the layout's root must be one or this throws
        // ClassCastException. The arguments are positional and must follow the binding
        // constructor's order.
        binding = CompanyProductListBinding(
            view as RelativeLayout,
            resetFiltersContainer,
            filterLayout,
            banner,
            tabGroups,
            tabCategories,
            resetFilters,
            closeFilters,
            containerRcv,
            layoutNoRecords,
            filterRecyclerCatG,
            filterRecyclerCatC,
            filterRecyclerSubC,
            clearButtonsLayout,
            productCountTV,
            productsLabel,
            tvlbl
        )

        // ViewModel
        activityCDA = activity as CompanyDetailsActivityOld
        // The cast above throws unless the host is CompanyDetailsActivityOld. Taking that
        // activity's view model lets the fragment and activity share filter and count state.
        viewModel = activityCDA.viewModel

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // All four observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed. They differ only in which LiveData they watch and the int passed to
            // ProductListCallback.
            viewModel.filterGroups.observe(viewLifecycleOwner, ObserverWrapper(16, ProductListCallback(this, 1)))

            viewModel.filterCategories.observe(viewLifecycleOwner, ObserverWrapper(16, ProductListCallback(this, 2)))

            viewModel.filterSubCategories.observe(viewLifecycleOwner, ObserverWrapper(16, ProductListCallback(this, 3)))

            viewModel.productCount.observe(viewLifecycleOwner, ObserverWrapper(16, ProductListCallback(this, 4)))

            binding.filterLabel.setOnClickListener(ProductListClickListener(this, 0))
            binding.filterButton.setOnClickListener(ProductListClickListener(this, 1))

            // Events
            handleButtonAndResetFilters()
        } catch (ex: Exception) {
            // Any exception while wiring is logged and swallowed, so the view may be left with
            // only some observers and listeners attached.
            ErrorLogger.logError(ex, TAG, "onViewCreated")
        }
    }

    /**
     * Clearing both filter maps before performClick means the reset listener runs, synchronously,
     * against empty filters on the first load.
     */
    fun handleButtonAndResetFilters() {
        DataHolder.savedFilters.clear()
        DataHolder.tempSavedFilters.clear()
        binding.resetFilters.setOnClickListener(ProductListClickListener(this, 2))
        binding.closeFilters.setOnClickListener(ProductListClickListener(this, 3))
        binding.resetFilters.performClick()
    }

    fun initProductsRecyclerView() {
        try {
            Log.d(TAG, "loadFirstFun()")
            // This is a no-op on the first call, when no adapter exists yet.
            adapter?.items?.clear()
            // The first call builds the RecyclerView setup once. Later calls keep it and only
            // reset paging and empty the list.
            if (recyclerView == null) {
                recyclerView = binding.productsRecycler
                // Nested scrolling is off so the list scrolls with its scrolling parent rather
                // than on its own.
                recyclerView!!.setNestedScrollingEnabled(false)

                adapter = HybridProductAdapter(activityCDA, androidx.lifecycle.MultiKindCallback(this, 2))
                layoutManager = LinearLayoutManager(activityCDA)
                recyclerView!!.setLayoutManager(layoutManager)
                recyclerView!!.setItemAnimator(ProductItemAnimator())
                recyclerView!!.setAdapter(adapter)
            } else {
                isLastPage = false
                pageNumber = 1
                adapter!!.items.clear()
                adapter!!.notifyDataSetChanged()
            }
            // When offline, NoInternetActivity is started, and its result callback above retries
            // once the user comes back.
            if (NetworkUtils.isNetworkAvailable(activityCDA)) {
                fetchSellerProducts()
            } else {
                noInternetLauncher
                    .launch(Intent(activityCDA, NoInternetActivity::class.java))
            }
        } catch (ex: Exception) {
            ErrorLogger.logError(ex, TAG, "initProductsRecyclerView")
        }
    }

    fun fetchSellerProducts() {
        requestStartTime = System.currentTimeMillis()
        // Both times are read almost together, so this logs the request start with an elapsed time
        // near zero.
        logElapsed(requestStartTime, System.currentTimeMillis(), "callSellerProductNextApi")

        isFetching = false
        hasFailed = false
        val token = AppPreferences.getAccessToken(activityCDA)

        // The ArrayList copies take a snapshot of the filter values at call time.
        val selectedValues2 = ArrayList(
            DataHolder.savedFilters.values
        )
        val selectedValuesTAG2 = ArrayList(
            DataHolder.tempSavedFilters.values
        )
        // The list's toString is stripped of brackets and spaces. For example, values [12, 7] give
        // "[12, 7]" and then "12,7". An empty map gives "", and then the request field is left
        // unset.
        val categoryIds = selectedValues2.toString()
            .replace("[", "")
            .replace("]", "")
            .replace(" ", "")
        val groupIds = selectedValuesTAG2.toString()
            .replace("[", "")
            .replace("]", "")
            .replace(" ", "")

        val request = ProductSearchRequest2().apply {
            if (groupIds.isNotEmpty()) {
                groupId = groupIds
                Log.d(TAG, "callSellerProductNewApi: CAT $categoryIds")
            }
            if (categoryIds.isNotEmpty()) {
                categoryId = categoryIds
                Log.d(TAG, "callSellerProductNewApi: GROUP $groupIds")
            }

            // The seller id comes from the fragment's sellerId, else from
            // DataHolder.currentFilterKey. A non-numeric string makes toInt throw, which is logged
            // and finishes the host activity.
            try {
                val fragmentSellerId = this@CompanyProductListFragment.sellerId
                if (fragmentSellerId != null) {
                    sellerId = fragmentSellerId.toInt()
                } else {
                    val filterKey = DataHolder.currentFilterKey
                    if (filterKey != null) {
                        sellerId = filterKey.toInt()
                    } else {
                        Log.d(
                            TAG, "getCompanyDetailsApi: " +
                                    fragmentSellerId
                        )
                        this@CompanyProductListFragment.sellerId?.let { sellerId = it.toInt() }
                    }
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex, StringBuilder("174:"), TAG, null)
                activityCDA.finish()
            }
            // The first page is always requested from offset 0 with pageSize items.
            limit = pageSize
            skip = 0
        }
        Log.d(TAG, "callSellerProductNewApi:Req:" + Gson().toJson(request))

        // The liveData builder runs the TokenRequestFlow block on the IO dispatcher once observed.
        // token!! throws if no access token is stored.
        val liveData = liveData(
            IoDispatchers.io,
            block = TokenRequestFlow(
                viewModel,
                token!!,
                request,
                null
            )
        )
        // Each call creates a new LiveData and observer. ResponseHandler receives the exact
        // category and group strings this request used.
        liveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(
                16,
                ResponseHandler(
                    this,
                    categoryIds,
                    groupIds,
                    5
                )
            )
        )
    }

    /**
     * The count is compared as a string. For example, "0" shows the empty message without
     * revealing llTop, "1" gives "1 Product", and "25" gives "25 Products".
     */
    fun showProductCount(count: String) {
        if (count == "0") {
            binding.tvlbl.setText("No products found")
        } else {
            binding.llTop.setVisibility(View.VISIBLE)
            binding.tvlbl.setVisibility(View.VISIBLE)
            if (count == "1") {
                binding.tvlbl.setText("$count Product")
            } else {
                binding.tvlbl.setText("$count Products")
            }
        }
    }


    fun loadNextPage() {
        Log.d(TAG, "loadSellerProductsNextPage: page: $pageNumber")
        // With no stored token, the method returns before touching pageNumber.
        if (AppPreferences.getAccessToken(activityCDA) == null) {
            return
        }
        // The page number advances before the network check, so an offline call still moves it on.
        pageNumber++
        if (!NetworkUtils.isNetworkAvailable(activityCDA)) {
            return
        }


        requestStartTime = System.currentTimeMillis()
        logElapsed(requestStartTime, System.currentTimeMillis(), "callSellerProductNextApi")

        val token = AppPreferences.getAccessToken(activityCDA)
        // The filter strings are rebuilt the same way as in fetchSellerProducts, so filters
        // changed since then apply to this page.
        val request = ProductSearchRequest2().apply {
            val selectedValues2 =
                ArrayList(DataHolder.savedFilters.values)
            val selectedValuesTAG2 =
                ArrayList(DataHolder.tempSavedFilters.values)
            val categoryIds = selectedValues2.toString()
                .replace("[", "")
                .replace("]", "")
                .replace(" ", "")
            val groupIds = selectedValuesTAG2.toString()
                .replace("[", "")
                .replace("]", "")
                .replace(" ", "")

            AppUtils.logConcat(
                "callSellerProductNextApi: CAT ",
                categoryIds,
                "message",
                TAG
            )
            Log.d(TAG, "callSellerProductNextApi: GROUP $groupIds")
            if (groupIds.isNotEmpty()) {
                groupId = groupIds
            }
            if (categoryIds.isNotEmpty()) {
                categoryId = categoryIds
            }

            // The third fallback is the admin user id from appSettings. If appSettings is null, !!
            // throws, and the catch logs the error and finishes the activity.
            try {
                val fragmentSellerId = this@CompanyProductListFragment.sellerId
                if (fragmentSellerId != null) {
                    sellerId = fragmentSellerId.toInt()
                } else {
                    val filterKey = DataHolder.currentFilterKey
                    if (filterKey != null) {
                        sellerId = filterKey.toInt()
                    } else {
                        sellerId =
                            DataHolder.appSettings!!.pkAdminUserID
                    }
                }
            } catch (ex: Exception) {
                AppUtils.logErrorMessage(ex, StringBuilder("Exception:"), "message", TAG)
                activityCDA.finish()
            }
            limit = pageSize
            // The offset is the item count minus the placeholder footer. For example, 10 products
            // plus a footer make 11 items, so skip is 10. The adapter must already exist from
            // initProductsRecyclerView.
            skip = adapter!!.items.size - 1
        }

        Log.d(
            TAG,
            "getCompanyCatGroupsProductsDetails:Req: " + Gson().toJson(request)
        )

        val liveData = liveData(
            IoDispatchers.io,
            block = TokenRequestFlow(
                viewModel,
                token!!,
                request,
                null
            )
        )
        // Results of this next-page request go to ProductListCallback with 0.
        liveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(16, ProductListCallback(this, 0))
        )
    }


    fun handleNextPage(result: List<ProductItem>) {
        // A short page ends paging. For example, with pageSize 10 and 4 results, the footer is
        // dropped, the 4 items are appended, and isLastPage becomes true.
        if (result.size < pageSize) {
            //Remove Shimmer Footer
            isLastPage = true
            adapter!!.removeLastItem()
            adapter!!.appendItems(result)
        } else {
            //Remove Shimmer Footer
            adapter!!.removeLastItem()
            isLastPage = false
            adapter!!.appendItems(result)
            // A new placeholder footer is appended unless pageNumber is exactly 100.
            if (pageNumber != 100) {
                //Add Shimmer footer
                adapter!!.hasFooter = true
                // An empty ProductItem serves as the shimmer placeholder that removeLastItem later
                // takes off.
                adapter!!.items.add(ProductItem())
                adapter!!.notifyItemInserted(adapter!!.items.size - 1)
            }
        }
    }

    fun handleFirstPage(result: List<ProductItem>) {
        val s =
            "showSellerProductListDataNew:Size==> " + result.size
        Log.d(TAG, s)
        // There are three outcomes. A short page ends paging. A full page ends it when
        // expectedCount equals pageSize, so with pageSize 10 and expectedCount 10, ten results add
        // no footer. Otherwise a footer is added for more.
        if (result.size < pageSize) {
            //Remove Shimmer Footer
            isLastPage = true
            adapter!!.removeLastItem()
            adapter!!.appendItems(result)
        } else if (expectedCount == pageSize) {
            isLastPage = true
            //Remove Shimmer Footer
            adapter!!.removeLastItem()
            adapter!!.appendItems(result)
        } else {
            //Remove Shimmer Footer
            adapter!!.removeLastItem()
            isLastPage = false
            adapter!!.appendItems(result)
            // Paging stops after page 100
            if (pageNumber <= 100) {

                //Add Shimmer footer
                adapter!!.hasFooter = true
                adapter!!.items.add(ProductItem())
                adapter!!.notifyItemInserted(adapter!!.items.size - 1)
            } else {
                // Past page 100 no footer is added and paging stops.
                isLastPage = true
            }
        }
    }

    fun hideShimmer() {
        // The shimmer is hidden, the content is shown, and the animation is stopped so it does not
        // keep running while hidden.
        binding.shimmerLayout.setVisibility(View.GONE)
        binding.contentLayout.setVisibility(View.VISIBLE)
        binding.shimmerLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
    }

    fun setLoadingState(hideContainer: Boolean) {
        // INVISIBLE hides the shimmer's inner container but keeps its space in the layout, unlike
        // GONE.
        if (hideContainer) {
            binding.shimmerLayout.findViewById<LinearLayout>(R.id.container).setVisibility(View.INVISIBLE)
        } else {
            binding.shimmerLayout.findViewById<LinearLayout>(R.id.container).setVisibility(View.VISIBLE)
        }
        // The content is hidden while the shimmer plays, reversing hideShimmer.
        binding.shimmerLayout.setVisibility(View.VISIBLE)
        binding.contentLayout.setVisibility(View.GONE)
        binding.shimmerLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
    }


    companion object {
        private const val TAG = "ComProdFragOld_Mvk\$123"

        /**
         * Logs the difference of the two timestamps, which callers pass from
         * System.currentTimeMillis, so the value is in milliseconds.
         */
        fun logElapsed(startTime: Long, endTime: Long, message: String?) {
            val elapsed_seconds = (endTime - startTime)
            val elapsedMessage = "$message: $elapsed_seconds milli seconds"
            Log.d(TAG, elapsedMessage)
        }
    }
}
