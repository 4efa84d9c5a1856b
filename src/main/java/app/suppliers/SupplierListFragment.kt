/*
 * Shows a paged list of suppliers for one category and search keyword, with an "all"/"yes"
 * customizable tab filter. onCreateView inflates the layout, checks the required children and
 * builds the binding. onViewCreated then wires observers on the host activity's view model, the
 * two filter tabs and the list. setupRecyclerView either fills the list from a supplier list
 * cached in preferences or sends a request that fetchSuppliers runs on an IO LiveData for a
 * response handler. The companion helpers switch between empty, shimmer and list states, and
 * addPage appends rows and marks the last page. viewModel is set only in observeViewModel, so
 * requests and most observers stay inactive until that has run with a ProductListingActivity host.
 */
package app.suppliers

import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CompaniesListNewResponse
import com.raldarel.melsalia.data.model.newdesign.CompanyListItem
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson

import app.feedback.FunctionObserver
import app.listeners.ApiResponseHandler
import app.listeners3.PasswordFormBinding
import app.loader2.AccountViewModel
import app.loader2.LiveQueryEmitter
import app.model.FilterItem
import app.model.ProductSearchRequest2
import app.network.AppPreferences
import app.network.NetworkUtils
import app.regex.StringHelper
import app.regex.StringUtils
import app.signin.LiveDataObserver2
import app.supplier.list.ListenerAdapter
import app.ui.adapter.MixedListAdapter
import app.fonts.FontLoader
import data.DataHolder
import app.logging.ErrorLogger
import app.coroutines.IoDispatchers
import views.ViewFinder as ViewLookup
import results.FragmentResultHandler

import java.util.HashMap

/**
 * Fetches the supplier list with optional filtering and pagination.
 */
class SupplierListFragment : Fragment() {

    /**
     * Tag passed to Log and ErrorLogger so reports from this fragment can be told apart.
     */
    private val TAG = "PLSupp_Mvk\$123"
    /**
     * Created in setupRecyclerView; addPage dereferences it with !!, so addPage must not run
     * before the list is set up.
     */
    var adapter: MixedListAdapter? = null
    /**
     * Non-null only when the host is a ProductListingActivity; otherwise every observer
     * registration and fetchSuppliers silently do nothing.
     */
    private var viewModel: AccountViewModel? = null
    /**
     * Written by addPage: true once a page arrives with fewer than PAGE_SIZE rows.
     */
    var isLastPage = false
    /**
     * Limit sent with every request and the cut-off addPage uses to detect the last page, e.g. 7
     * rows back means 7 < 10, so no further page.
     */
    val PAGE_SIZE: Int = 10
    private val firstPage: Int = 1
    /**
     * Read from the arguments and sent as the request keyword; stays null when the fragment has no
     * arguments bundle.
     */
    private var searchName: String? = null
    lateinit var binding: PasswordFormBinding

    /**
     * Sent as the request category and compared with the cached first category in
     * setupRecyclerView.
     */
    private var categoryId: String? = null
    /**
     * Paging cursor: applyFilter sets skip from it before incrementing, and fetchSuppliers resets
     * it to 1 whenever it is called with skip 0.
     */
    var currentPage: Int = 1
    /**
     * Row offset of the next request; 0 means the first page.
     */
    var skip: Int = 0
    /**
     * The adapter's backing list; setupRecyclerView may swap in a new list of cached rows, which
     * works only because that happens before the adapter is built.
     */
    var suppliers: ArrayList<CompanyListItem?> =
        ArrayList<CompanyListItem?>()

    /**
     * One request object is reused for every page; fetchSuppliers and applyPaging overwrite its
     * fields each time.
     */
    var request = ProductSearchRequest2()
    private val attributesMap: MutableMap<String, List<String>> =
        HashMap()
    /**
     * Starts at "all"; the two tab listeners switch it between "all" and "yes".
     */
    var customizable = "all"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle both values stay null; with a bundle, a missing key falls back
        // to "0".
        if (arguments != null) {
            categoryId = requireArguments().getString(ARG_PARAM1, "0")
            searchName = requireArguments().getString(ARG_PARAM2, "0")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout attributes are not applied here; the
        // fragment manager attaches the returned root to the container later.
        val view = layoutInflater.inflate(2131558626, null, false)
        // Every required child is looked up in turn; the first missing one is reported below
        var missingId = 2131362530
        // missingId is updated before each lookup, so when a lookup returns null it still holds
        // that child's ID. Some children are only checked for presence and are not passed to the
        // binding.
        if ((ViewLookup.findChildById(view, 2131362530) as ImageView?) != null) {
            missingId = 2131362739
            val mobileLayout = ViewLookup.findChildById(view, 2131362739) as LinearLayout?
            if (mobileLayout != null) {
                missingId = 2131362775
                val otpLayout = ViewLookup.findChildById(view, 2131362775) as LinearLayout?
                if (otpLayout != null) {
                    missingId = 2131362820
                    if ((ViewLookup.findChildById(view, 2131362820) as LinearLayout?) != null) {
                        missingId = 2131362826
                        val passwordLayout = ViewLookup.findChildById(view, 2131362826) as LinearLayout?
                        if (passwordLayout != null) {
                            missingId = 2131363086
                            if ((ViewLookup.findChildById(view, 2131363086) as RecyclerView?) != null) {
                                missingId = 2131363107
                                val newPasswordList = ViewLookup.findChildById(view, 2131363107) as RecyclerView?
                                if (newPasswordList != null) {
                                    missingId = 2131363329
                                    val shimmerLayout =
                                        ViewLookup.findChildById(view, 2131363329) as ShimmerFrameLayout?
                                    if (shimmerLayout != null) {
                                        missingId = 2131363614
                                        val globalButton = ViewLookup.findChildById(view, 2131363614) as TextView?
                                        if (globalButton != null) {
                                            missingId = 2131363699
                                            val activityButton =
                                                ViewLookup.findChildById(view, 2131363699) as TextView?
                                            if (activityButton != null) {
                                                missingId = 2131363753
                                                val labelText =
                                                    ViewLookup.findChildById(view, 2131363753) as TextView?
                                                if (labelText != null) {
                                                    missingId = 2131363885
                                                    if ((ViewLookup.findChildById(view, 2131363885) as TextView?) != null) {
                                                        missingId = 2131364066
                                                        if ((ViewLookup.findChildById(view, 2131364066) as TextView?) != null) {
                                                            // The layout root must be a RelativeLayout; any
                                                            // other root type throws ClassCastException here.
                                                            val root = view as RelativeLayout
                                                            binding = PasswordFormBinding(
                                                                root, mobileLayout,
                                                                otpLayout, passwordLayout, newPasswordList,
                                                                shimmerLayout, globalButton, activityButton,
                                                                labelText
                                                            )
                                                            return root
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
        // The ID is turned into its resource name for the message; an ID unknown to the resources
        // would throw Resources.NotFoundException instead.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * All setup runs inside one try: an exception in any step is logged and swallowed, so the
     * remaining steps are skipped and the view stays only partly wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            observeViewModel()
            // On API 26 and later the typefaces come from FontLoader using the fragment's
            // resources; older devices use the platform default and default-bold typefaces.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                FontLoader.regularTypeface(
                    resources
                )
            } else {
                var font: Typeface? = Typeface.DEFAULT
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                FontLoader.boldTypeface(
                    resources
                )
            } else {
                var font: Typeface? = Typeface.DEFAULT_BOLD
            }

            // The binding's password layout is made visible, and the mobile layout gets click
            // handling from SupplierClickListener with tag 0.
            val dataLayout = binding.password as LinearLayout
            dataLayout.visibility = View.VISIBLE
            val shimmerLayout = binding.mobile as LinearLayout
            var SupplierRecyclerListener5 = SupplierClickListener(this, 0)
            shimmerLayout.setOnClickListener(SupplierRecyclerListener5)

            var accountViewModel = viewModel

            // These two observers depend on viewModel, which observeViewModel has just set;
            // calling it first is what makes these registrations possible.
            if (viewModel != null) {
                accountViewModel!!.searchQuery?.observe(
                    viewLifecycleOwner,
                    SupplierObserver(this, 0)
                )
            }

            if (viewModel != null) {
                accountViewModel!!.searchState?.observe(viewLifecycleOwner, LiveDataObserver2(3))
            }


            // Tabs are wired before the list, so the first request carries the initial
            // customizable value "all".
            setupFilterButtons()

            setupRecyclerView()


        } catch (e: Exception) {
            ErrorLogger.logException(
                e,
                TAG,
                "onViewCreated"
            )
        }
    }

    /**
     * Takes the view model from a ProductListingActivity host and observes four of its LiveData
     * with SupplierObserver tags 1 to 4. All are tied to viewLifecycleOwner, so they stop when the
     * view is destroyed. If the host's viewModel is null, the !! throws and the exception is
     * logged, leaving viewModel null.
     */
    private fun observeViewModel() {
        try {
            // Initialize the viewModel only if the context is a ProductListingActivity
            if (activity is ProductListingActivity) {
                val activity = activity as ProductListingActivity
                this.viewModel = activity.viewModel!!
            }

            viewModel?.filterData?.observe(
                viewLifecycleOwner,
                SupplierObserver(this, 1)
            )

            viewModel?.sortData?.observe(viewLifecycleOwner, SupplierObserver(this, 2))

            viewModel?.loadingState?.observe(viewLifecycleOwner, SupplierObserver(this, 3))

            viewModel?.errorMessage?.observe(viewLifecycleOwner, SupplierObserver(this, 4))
        } catch (e: Exception) {
            ErrorLogger.logException(
                e,
                TAG,
                "createViewModel"
            )
        }
    }


    /**
     * Decides between cached rows and a network fetch. The cache path needs a HomeActivity host, a
     * FIRST_CAT_ID preference that is not blank and not the text "null", and a match with
     * categoryId. The JSON in FIRST_CAT_SUPPLIERS_LIST is then parsed with Gson; a null data field
     * makes getData()!! throw. Only a non-empty cached list skips the request, and showProgress
     * then hides the shimmer. Both the cast here and the adapter's require the host to extend
     * BaseActivity.
     */
    private fun setupRecyclerView() {
        var isFromHomeScreen = false
        if (activity is HomeActivity) {
            val firstCategoryId = AppPreferences.getPref(activity as BaseActivity, "FIRST_CAT_ID")

            if (firstCategoryId != null && !StringUtils.isBlank(firstCategoryId) &&
                !StringUtils.isEqual(firstCategoryId, "null")
            ) {
                if (StringHelper.equalsText(firstCategoryId, categoryId, false)) {
                    val fg =
                        AppPreferences.getPref(activity as BaseActivity, "FIRST_CAT_SUPPLIERS_LIST")
                    if (TextUtils.isEmpty(fg) == false) {
                        this.suppliers = ArrayList<CompanyListItem?>()
                        val holder = Gson()
                            .fromJson(fg, CompaniesListNewResponse::class.java)
                        this.suppliers.addAll(holder.getData()!!)
                        if (this.suppliers.isNotEmpty()) {
                            isFromHomeScreen = true
                            showProgress()
                        }
                    }
                }
            }
        }

        val recyclerView = binding.newPassword as RecyclerView
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.setLayoutManager(layoutManager)

        adapter = MixedListAdapter(
            activity as BaseActivity, suppliers,
            ListenerAdapter(this, 4)
        )
        recyclerView.setAdapter(adapter)

        // Fetch suppliers
        if (isFromHomeScreen == false) {
            // Online: the first page is asked for with the current skip, 0 on first entry, and a
            // limit of PAGE_SIZE. Offline: NoInternetActivity is started, and its result goes to
            // FragmentResultHandler with tag 26.
            if (NetworkUtils.isNetworkAvailable(activity as BaseActivity)) {
                request = this.request
                applyPaging(request)
                fetchSuppliers(skip, request)
            } else {
                val noInternetLauncher = registerForActivityResult(StartActivityForResult(), FragmentResultHandler(this, 26))
                noInternetLauncher.launch(
                    Intent(activity as BaseActivity, NoInternetActivity::class.java)
                )
            }
        }
    }

    /**
     * The global tab starts highlighted with the green background and accent text colour. Each tab
     * gets its own SupplierClickListener tag, 1 or 2. The colour is resolved with a null theme.
     */
    private fun setupFilterButtons() {
        (binding.bindingGlobal as TextView).setBackgroundResource(R.drawable.ic_green_background)

        val selectedColor = resources.getColor(R.color.colorAccent, null as Resources.Theme?)
        (binding.bindingGlobal as TextView).setTextColor(selectedColor)

        (binding.bindingGlobal as TextView).setOnClickListener(SupplierClickListener(this, 1))
        (binding.mActivity as TextView).setOnClickListener(SupplierClickListener(this, 2))
    }

    /**
     * Fills the shared request from the fragment's current category, keyword and customizable
     * value on every call, so a tab change applies to the next request. The type is always
     * "company". An empty filter list is sent as null rather than as an empty list. The request is
     * built into an IO LiveData that runs LiveQueryEmitter once observed. Its result goes to
     * ApiResponseHandler, which also receives skip. A missing access token makes token!! throw
     * inside that block.
     */
    fun fetchSuppliers(skip: Int, request: ProductSearchRequest2) {
        val token =
            AppPreferences.getAccessToken(activity as BaseActivity)

        // Skip 0 starts a fresh search, so paging restarts: the next applyFilter then yields skip
        // 10 and page 2.
        if (skip == 0) {
            this.currentPage = 1
        }
        request.setCategoryId(this.categoryId)
        request.setKeyword(this.searchName)
        request.setCustomizable(this.customizable)
        request.setType("company")
        if (this.buildFilters().isNotEmpty()) {
            request.setFiltersList(this.buildFilters())
        } else {
            request.setFiltersList(null)
        }

        Log.d(TAG, "searchFilterSuppliersList: Req:" + Gson().toJson(request))

        if (this.viewModel != null) {
            val viewModel = this.viewModel!!
            val liveData =
                liveData(IoDispatchers.io) {
                    LiveQueryEmitter(
                        viewModel,
                        token!!, request
                    ).emit(this)
                }
            liveData.observe(
                viewLifecycleOwner,
                FunctionObserver(ApiResponseHandler(this, skip, 8), 14)
            )
        }
    }

    /**
     * Turns each selected "company" filter key of the form "filterId_optionId" into a FilterItem,
     * e.g. key "3_12" gives filter 3, option 12; the map values are only printed. A key without
     * "_" throws IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    private fun buildFilters(): ArrayList<FilterItem?> {
        val arrayList: ArrayList<FilterItem?> = ArrayList<FilterItem?>()
        for (entry in DataHolder.getSelectedFilterIdsMap("company").entries) {
            val key = entry.key
            val str = "$key = ${entry.value}"
            println(str)
            val filterItem = FilterItem()
            //set filter_id
            val sb2 = "" + key
            var strArr = sb2.split("_".toRegex()).toTypedArray()
            filterItem.setFilterId(strArr[0].toInt())

            //set filter_option_id
            val sb6 = "" + key
            strArr = sb6.split("_".toRegex()).toTypedArray()
            filterItem.setFilterOptionId(strArr[1].toInt())

            arrayList.add(filterItem)
        }
        return arrayList
    }

    /**
     * Copies the fragment's skip field and PAGE_SIZE into the request; callers must set skip
     * first.
     */
    fun applyPaging(request: ProductSearchRequest2) {
        request.setSkip(skip)
        request.setLimit(PAGE_SIZE)
    }

    /**
     * Hides and stops the shimmer and shows the list; used when cached rows are already present.
     */
    fun showProgress() {
        (binding.binding as ShimmerFrameLayout).visibility = View.GONE
        (binding.newPassword as RecyclerView).visibility = View.VISIBLE
        (binding.binding as ShimmerFrameLayout).stopShimmer()
        Log.d(TAG, "Showing progress dialog")
    }


    companion object {
        private const val ARG_PARAM1 = "catId"
        private const val ARG_PARAM2 = "searchName"

        /**
         * Hides the otp layout and shows the list and the mobile layout.
         */
        fun showList(fragment: SupplierListFragment) {
            (fragment.binding.otp as LinearLayout).visibility = View.GONE
            (fragment.binding.newPassword as RecyclerView).visibility = View.VISIBLE
            (fragment.binding.mobile as LinearLayout).visibility = View.VISIBLE
        }

        /**
         * Shows the otp layout instead of the list; the shimmer's state is left unchanged.
         */
        fun showEmpty(fragment: SupplierListFragment) {
            (fragment.binding.otp as LinearLayout).visibility = View.VISIBLE
            (fragment.binding.newPassword as RecyclerView).visibility = View.GONE
        }

        /**
         * Hides both the otp layout and the list while the shimmer animates.
         */
        fun showShimmer(fragment: SupplierListFragment) {
            (fragment.binding.otp as LinearLayout).visibility = View.GONE
            (fragment.binding.binding as ShimmerFrameLayout).visibility = View.VISIBLE
            (fragment.binding.newPassword as RecyclerView).visibility = View.GONE

            (fragment.binding.binding as ShimmerFrameLayout).startShimmer()
        }

        /**
         * The footer is removed first in both branches, so at most one loading footer exists. For
         * example, 10 rows re-add the footer for another page, while 4 rows end paging. A final
         * page of exactly PAGE_SIZE rows keeps the footer, so one more request is needed before a
         * shorter page ends paging.
         */
        fun addPage(fragment: SupplierListFragment, products: ArrayList<CompanyListItem>) {
            if (products.size < fragment.PAGE_SIZE) {
                fragment.adapter!!.removeLoadingFooter()
                fragment.adapter!!.addAll(products)
                fragment.isLastPage = true
            } else {
                fragment.adapter!!.removeLoadingFooter()
                fragment.isLastPage = false
                fragment.adapter!!.addAll(products)
                fragment.adapter!!.addLoadingFooter()
            }
        }
    }

    /** Paging (ListenerAdapter tag 4): once the last page came no further page is asked for. */
    val isLoading: Boolean
        get() = isLastPage

    /** The rows shown, the loading footer last. */
    val productList: ArrayList<CompanyListItem?>
        get() = suppliers

    /** Rows before the end at which the next page is asked for: the loading footer's row. */
    val threshold: Int
        get() = 1

    /** The search request the pages are asked with. */
    val filter: ProductSearchRequest2
        get() = request

    /** The category whose suppliers are listed. */
    val supplierId: String?
        get() = categoryId

    /** Moves the request on to the next page. */
    fun applyFilter(request: ProductSearchRequest2) {
        // Skip is computed from the page number before it is incremented: page 1 gives skip 10 and
        // page 2, then skip 20 and page 3.
        skip = currentPage * PAGE_SIZE
        currentPage++
        applyPaging(request)
    }

    /** Asks for the page the request names; fetchSuppliers sets the category from this fragment. */
    fun loadProducts(supplierId: String?, request: ProductSearchRequest2) {
        // Sends the fragment's skip field, so applyFilter must run first to move to the next page.
        fetchSuppliers(skip, request)
    }
}
