/*
 * Shows a paged product list for a category or search keyword, asking the hosting listing
 * activity's shared view model for each page and appending results to a vertical list adapter.
 * onCreate reads the category and search text from the arguments, onCreateView inflates the
 * binding, and onViewCreated takes the view model, registers observers, wires the buttons and
 * builds the list, which makes the first request or opens the no-internet screen first.
 * callProductsListApi fills one reused request object from the fragment's fields and the selected
 * filters. Its response either appends a page and manages the loading footer, or, when the first
 * page is empty, switches to the no-results view. The page, filter and keyword fields are shared
 * by the buttons, the filter observer and the public paging properties.
 */
package app.suppliers

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.loader2.AccountViewModel
import app.listing.adapter.ProductListAdapter
import app.auth.BuyerBaseActivity
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import app.model.FilterItem
import com.raldarel.melsalia.data.model.newdesign.FilteredProductListResponse as ProductListRes
import app.model.ProductSearchRequest2 as ProductRequest
import app.network.NetworkUtils
import app.network.AppPreferences
import app.ui.binding.ProductListingBinding
import app.util2.AppUtils
import app.logging.ErrorLogger
import app.fonts.FontLoader
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.google.gson.Gson
import data.DataHolder

class ProductListFragment : Fragment() {

    var retryCount = 0
    /**
     * Set by showProductListNextData: becomes true once a response brings fewer than pageSize
     * rows.
     */
    var isLastPage = false
    var categoryId: String? = null
    /**
     * Reset to 1 by any request with pageNumber 0; the l button sends this value as the request's
     * skip.
     */
    var page = 1
    /**
     * Sent as the limit of every request, and also the size below which a response counts as the
     * last page: 15 rows keeps a loading footer, 14 marks isLastPage.
     */
    val pageSize = 15
    // True while ListingObserver (kind 2) has a next page on its way, so further bottom-reached
    // events do not ask again.
    var hasMore = false
    /**
     * Column count of the grid that updateResultsView builds when it is given a list.
     */
    val columnCount = 2
    lateinit var binding: ProductListingBinding
    lateinit var viewModel: AccountViewModel
    /**
     * Backing list handed to productsAdapter, so clearing it and then calling notifyDataSetChanged
     * empties the screen before a fresh first page loads.
     */
    val products = ArrayList<ProductListNewModel>()
    lateinit var productsAdapter: ProductListAdapter
    private var searchKeyword = ""
    private var categoryName = ""
    /**
     * Sent as customizable on requests built from the stored request, and it also picks which
     * empty-state layout updateResultsView shows.
     */
    var customizableFilter = "all"
    private val lifecycleCallback = androidx.lifecycle.MultiKindCallback(this, 9)
    /**
     * Does nothing with the clicked row; both adapters get this same listener.
     */
    val productClickListener: (ProductListNewModel) -> Unit = { }
    /**
     * One object reused across calls, so a field such as categoryId keeps its earlier value unless
     * a later call overwrites it; a caller-supplied request replaces it outright.
     */
    var productRequest = ProductRequest()

    /**
     * If taking the view model fails, the error is logged and observeViewModel then throws on the
     * uninitialized property, so the second catch logs it and the list is never set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            viewModel = (activity as ProductListingActivity).viewModel!!
        } catch (e: Exception) {
            ErrorLogger.log(e, "PLPF_Mvk$123", "createViewModel")
        }
        try {
            observeViewModel()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                FontLoader.regularTypeface(resources)
            } else {
                Typeface.DEFAULT
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                FontLoader.boldTypeface(resources)
            } else {
                Typeface.DEFAULT_BOLD
            }
            setupClickListeners()
            setupRecyclerView()

        } catch (e: Exception) {
            ErrorLogger.log(e, "PLPF_Mvk$123", "onViewCreated")
        }
    }

    /**
     * The footer is removed before appending so it never sits between pages; only a full page gets
     * a new footer at the end, signalling that more may follow.
     */
    fun showProductListNextData(list: ArrayList<ProductListNewModel>) {
        Log.d("PLPF_Mvk$123", "showProductListNextData")
        if (list.size < pageSize) {
            productsAdapter.removeLoadingFooter()
            productsAdapter.addAll(list)
            isLastPage = true
        } else {
            productsAdapter.removeLoadingFooter()
            isLastPage = false
            productsAdapter.addAll(list)
            productsAdapter.addLoadingFooter()
        }
    }

    /**
     * Hides the empty-state container d, shows the container g and the list i, and reports state 3
     * to the activity.
     */
    private fun showProductsLayout() {
        binding.d.visibility = View.GONE
        binding.g.visibility = View.VISIBLE
        binding.i.visibility = View.VISIBLE
        (activity as ProductListingActivity).updateProgressVisibility(3)
    }

    private fun setupClickListeners() {
        // Resets to the first page with the current filter and keyword, clearing the shown rows
        // first so the new page is not appended to old ones.
        binding.a.setOnClickListener { products.clear(); productsAdapter.notifyDataSetChanged(); callProductsListApi(0, null) }
        binding.b.setOnClickListener { requireActivity().finish() }
        // k is drawn as the selected choice, and tapping it returns the filter to "all" and
        // reloads from the first page.
        binding.k.setBackgroundResource(R.drawable.button_background)
        binding.k.setTextColor(resources.getColor(R.color.white, null))
        binding.k.setOnClickListener {
            customizableFilter = "all"
            products.clear()
            productsAdapter.notifyDataSetChanged()
            callProductsListApi(0, null)
        }

        // Asks again with the current page and the fields stored on the fragment, without clearing
        // rows already shown.
        binding.l.setOnClickListener { callProductsListApi(page, null) }
        // The filter button opens the product filters (nothing else attaches ListingClickListener).
        binding.layFilter.setOnClickListener(ListingClickListener(this, 1))
    }

    /**
     * LiveData delivers to these observers only once the view lifecycle is started, so the
     * productFilters handler runs after setupRecyclerView has assigned productsAdapter.
     */
    private fun observeViewModel() {
        viewModel.isSuccess?.observe(viewLifecycleOwner) { }
        viewModel.resProductListingRes?.observe(viewLifecycleOwner) { }
        viewModel.oauthToken?.observe(viewLifecycleOwner) { }
        viewModel.resUserAddedRes?.observe(viewLifecycleOwner) { }
        viewModel.resAppStatusRes?.observe(viewLifecycleOwner) { }
        viewModel.messageStatus.observe(viewLifecycleOwner) { }
        viewModel.responseStatus?.observe(viewLifecycleOwner) { }
        // Filters applied on the filters screen (pushed by the listing's onResume) reload the first page.
        viewModel.productFilters.observe(viewLifecycleOwner) { products.clear(); productsAdapter.notifyDataSetChanged(); callProductsListApi(0, null) }
        viewModel.apiStatus.observe(viewLifecycleOwner) { }
    }

    private fun setupRecyclerView() {

        binding.i.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.i.layoutManager = layoutManager
        // Mode 1 is this vertical list; updateResultsView uses mode 2 for its grid.
        productsAdapter = ProductListAdapter(activity as BuyerBaseActivity, products, productClickListener, 1)
        binding.i.adapter = productsAdapter

        if (NetworkUtils.isNetworkAvailable(activity as BuyerBaseActivity)) {
            callProductsListApi(0, null)
        } else {
            // Registering here is allowed because the fragment has not reached STARTED yet;
            // registering after that throws IllegalStateException. On return, the first page is
            // asked for only if the network is now available.
            val openNoInternetActivity = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                if (NetworkUtils.isNetworkAvailable(activity as BuyerBaseActivity)) {
                    callProductsListApi(0, null)
                }
            }
            openNoInternetActivity.launch(Intent(activity as BuyerBaseActivity, NoInternetActivity::class.java))
        }
    }

    /**
     * pageNumber goes into skip unchanged; 0 also sets page back to 1.
     */
    fun callProductsListApi(pageNumber: Int, productReq: ProductRequest?) {

        if (pageNumber == 0) {
            page = 1
        }

        val limit = pageSize
        // A caller's request keeps its own category and filters, and only skip, limit, keyword and
        // type are overwritten.
        if (productReq != null) {
            Log.d("PLPF_Mvk$123", "productReq:" + Gson().toJson(productReq))
            productRequest = productReq
            productRequest.skip = pageNumber
            productRequest.limit = limit
            productRequest.customizable
            productRequest.keyword = searchKeyword
            productRequest.setType("product")
        } else {
            productRequest.customizable
            productRequest.keyword = searchKeyword
            // A null categoryId leaves whatever category the reused request already holds.
            if (categoryId != null) {
                productRequest.categoryId = categoryId
            }
            productRequest.skip = pageNumber
            productRequest.limit = limit
            productRequest.customizable = customizableFilter
            productRequest.setType("product")
            // An empty selection sends null rather than an empty list.
            if (getFilterList().isNotEmpty()) {
                productRequest.filtersList = getFilterList()
            } else {
                productRequest.filtersList = null
            }
        }
        // The products layout is shown before the response arrives.
        showProductsLayout()
        // A stored access token is required; a null token throws NullPointerException at the call
        // below.
        val token = AppPreferences.getAccessToken(activity as BuyerBaseActivity)

        Log.d("PLPF_Mvk$123", "callProductsListApi : Req:" + Gson().toJson(productRequest))
        // Each call observes a new LiveData returned by callProductList. A non-empty list is
        // appended, an empty first page switches to the no-results view, and an empty later page
        // changes nothing on screen.
        viewModel.callProductList(
            token!!,
            productRequest
        ).observe(
            viewLifecycleOwner
        ) { response ->
            if (response is ProductListRes) {
                val productList = response.productListResponse
                if (!productList.isNullOrEmpty()) {
                    showProductListNextData(productList)
                } else if (pageNumber == 0) {
                    updateResultsView(null)
                }
            }
        }
    }

    /**
     * The local progressBarVisibility holds the state code (1 or 3) reported to the activity.
     * Either way the list i is hidden and d is shown. A non-null list is shown in the grid h, but
     * callProductsListApi passes null, so that path builds no grid.
     */
    fun updateResultsView(products: java.util.ArrayList<ProductListNewModel>?) {
        val progressBarVisibility: Int
        if (customizableFilter == "all") {
            progressBarVisibility = 1

        } else {
            progressBarVisibility = 3
        }
        // The local copy lets the null check smart-cast a mutable property.
        val categoryId = categoryId
        // With no usable category, filter "all" shows c and hides e and g, and any other filter
        // shows g and e and hides c. With a category, g and e show and the activity gets state 2.
        if (categoryId == null || AppUtils.isBlankTrimmed(categoryId) || AppUtils.equalsTrimmed(categoryId, "null")) {
            val resultsText = "No results for $searchKeyword"
            binding.n.text = resultsText
            if (progressBarVisibility == 1) {
                binding.e.visibility = View.GONE
                binding.c.visibility = View.VISIBLE
                binding.g.visibility = View.GONE
                (activity as ProductListingActivity).updateProgressVisibility(progressBarVisibility)
            } else {
                binding.g.visibility = View.VISIBLE
                binding.e.visibility = View.VISIBLE
                binding.c.visibility = View.GONE
                (activity as ProductListingActivity).updateProgressVisibility(progressBarVisibility)
            }
        } else {
            binding.g.visibility = View.VISIBLE
            (activity as ProductListingActivity).updateProgressVisibility(2)
            val resultsText = "No results for $searchKeyword"
            binding.n.text = resultsText
            binding.e.visibility = View.VISIBLE
            binding.c.visibility = View.GONE
        }
        binding.i.visibility = View.GONE
        binding.d.visibility = View.VISIBLE
        products?.let {
            Log.d("PLPF_Mvk$123", "initRecommendRecyclerViews")
            binding.h.setHasFixedSize(true)
            val staggeredGridLayoutManager = GridLayoutManager(context, columnCount)
            binding.h.layoutManager = staggeredGridLayoutManager
            val productListAdapter =
                ProductListAdapter(activity as BuyerBaseActivity, products, productClickListener, 2)
            binding.h.adapter = productListAdapter
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (arguments != null) {
                // A missing argument yields "", so categoryId is "" rather than null when no
                // category was passed.
                categoryId = requireArguments().getString("catId", "")
                categoryName = requireArguments().getString("categoryName", "")
                searchKeyword = requireArguments().getString("searchName", "")


                // Example: catId "", searchName "null" and categoryName "Chairs" make the keyword
                // "Chairs".
                if ((TextUtils.isEmpty(
                        searchKeyword.trim()
                    ) || TextUtils.equals(searchKeyword.trim(), "null")
                            ) && categoryId == "") {
                    /*get keyword from category name*/
                    searchKeyword = categoryName
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, "PLPF_Mvk$123", "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent container; the root
        // becomes the fragment's view.
        val binding1 = ProductListingBinding.inflate(layoutInflater)
        binding = binding1
        return binding1.root
    }

    /**
     * Builds one FilterItem per key of the selected "product" filters, and the map values are only
     * printed. An empty map gives an empty list.
     */
    fun getFilterList(): ArrayList<FilterItem> {
        val filterItemArrayList = ArrayList<FilterItem>()
        var filterItem: FilterItem
        val hashMap: Map<String, String> = DataHolder.getSelectedFilterIdsMap("product")
        for ((key, value) in hashMap) {
            println("$key = $value")

            filterItem = FilterItem()

            // keys look like "<filterId>_<filterOptionId>"
            filterItem.filterId = ("" + key).split(Regex("_")).toTypedArray()[0].toInt()
            filterItem.filterOptionId = ("" + key).split(Regex("_")).toTypedArray()[1].toInt()

            filterItemArrayList.add(filterItem)
        }

        return filterItemArrayList
    }

    // The paging state the grid's bottom callback (MultiKindCallback kind 9) reads: the loaded rows, a request
    // in flight, how many rows before the end a scroll asks for more, and where it last asked.
    val productList: ArrayList<ProductListNewModel> get() = products
    var isLoading = false
    val visibleThreshold = 5
    var lastLoadedPosition = 0
    val productsListAdapter: ProductListAdapter get() = productsAdapter

    // Called by the products response handler on every "200": the result swaps the progress and
    // empty views for the products layout before the rows are shown.
    fun showLoading() = showProductsLayout()

    // The paging state under the names ListenerAdapter tag 3 reads: the next page to ask for, how
    // many rows before the end a load starts, the rows already shown, the customizable filter and
    // the search text.
    val pageNumber: Int get() = page
    val threshold: Int get() = visibleThreshold
    var offset = 0
    val filterType: String get() = customizableFilter
    val searchQuery: String get() = searchKeyword

    /** Asks for the page after the offset rows already shown, with the given category, filter and search text. */
    fun loadProducts(categoryId: String?, filterType: String, offset: Int, searchQuery: String) {
        // These fields are overwritten so later resets and retries reuse them; a null categoryId
        // still leaves the reused request's earlier category, and an offset of 0 also resets page
        // to 1.
        this.categoryId = categoryId
        customizableFilter = filterType
        searchKeyword = searchQuery
        callProductsListApi(offset, null)
    }
}
