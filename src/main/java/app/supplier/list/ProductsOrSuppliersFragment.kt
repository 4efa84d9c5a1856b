/*
 * Shows one paged, horizontally scrolling grid inside HomeActivity: products when the "type"
 * argument is 1, suppliers otherwise. onCreate reads the type and keeps the host, and onCreateView
 * checks the layout's child views, builds the binding and fills the shared queryParams map.
 * onViewCreated then needs that binding: it creates the view model, sets up only the matching
 * adapter, and either fetches data or opens NoInternetActivity when offline. Requests are observed
 * through ObserverWrapper objects that wrap handlers given this fragment. Paging state lives in
 * pageNumber, isEndReached and the map's "skip" entry, and the public members near the end expose
 * that state and the reload and paging calls.
 */
package app.supplier.list

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.ApiHelper
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.listeners.ObserverWrapper
import app.listeners.ApiResponseHandler as PagedResultCallback
import app.listeners2.CallbackDispatcher
import app.listeners3.PasswordFormBinding
import app.loader2.CategoriesViewModel
import app.listing.adapter.ProductListAdapter
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils
import app.network.callbacks.TabSelectListener
import app.feedback.ApiResponseHandler
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import app.ui.adapter.MixedListAdapter
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.google.android.material.tabs.TabLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson

/**
 * Tag for every Log and ErrorLogger call in this fragment.
 */
private const val TAG = "ListScreen_Log"

/**
 * Shows products or suppliers, depending on the "type" argument.
 */

class ProductsOrSuppliersFragment : Fragment() {

    /**
     * Assigned only in onCreateView, after all required views are found; any setup or loading
     * method called before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PasswordFormBinding
    val products = ArrayList<ProductListNewModel>()
    var productAdapter: ProductListAdapter? = null
    var viewModel: CategoriesViewModel? = null
    /**
     * Becomes true when a page comes back with fewer than 15 items, or when pageNumber is 100; a
     * full page below that sets it back to false.
     */
    var isEndReached: Boolean = false
    /**
     * loadRecommendations resets this to 1 when skip is 0 and adds 1 for any other skip.
     */
    var pageNumber: Int = 1
    /**
     * Seeds the "skip" query entry and the first load in setupCategoryTabs; loadRecommendations
     * and loadMore take their own skip parameter, which shadows this field.
     */
    var skip: Int = 0
    /**
     * setupCategoryTabs turns each entry into a tab, in list order, using its catName.
     */
    val categories = ArrayList<CategoryItem>()
    val suppliers = ArrayList<Any>()
    var supplierAdapter: MixedListAdapter? = null
    /**
     * Set only when the host is a HomeActivity; otherwise the host is finished and any later use
     * of this property throws.
     */
    lateinit var mActivity: HomeActivity
    val isReady = true
    /**
     * Request parameters shared by every paged request; onCreateView seeds them, and
     * loadRecommendations overwrites "skip" before each request.
     */
    val queryParams: MutableMap<String, String> = HashMap()
    /**
     * Set from the "type" argument; decides which adapter and which RecyclerView onViewCreated
     * sets up.
     */
    var listType = 1 // 1 for products, otherwise suppliers

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if(activity is HomeActivity){
                mActivity = activity as HomeActivity;
            }else{
                Log.d(TAG, "Calling from another activity");
                activity?.finish()
            }

            // Bundle.getInt returns 0 when the key is absent, which selects suppliers; with no
            // arguments at all the exception is caught below and listType stays 1, so products are
            // shown.
            listType = arguments?.getInt("type") ?: throw IllegalArgumentException("Position is required")
            Log.d(TAG,"productsOrSuppliersFlag:$listType");
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG,"onCreate")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater, not the inflater passed in.
        val v: View = layoutInflater.inflate(R.layout.fragment_products_or_suppliers, container, false)

        // Look up the required child views; the first one that is missing is reported
        var missingId = 2131362377
        if (ViewBindings.findChildViewById<FrameLayout>(v, 2131362377) != null) {
            missingId = 2131362718
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(v, 2131362718)
            if (contentLayout != null) {
                missingId = 2131362818
                if (ViewBindings.findChildViewById<LinearLayout>(v, 2131362818) != null) {
                    missingId = 2131362821
                    if (ViewBindings.findChildViewById<LinearLayout>(v, 2131362821) != null) {
                        missingId = 2131363138
                        val productsList = ViewBindings.findChildViewById<RecyclerView>(v, 2131363138)
                        if (productsList != null) {
                            missingId = 2131363139
                            val suppliersList = ViewBindings.findChildViewById<RecyclerView>(v, 2131363139)
                            if (suppliersList != null) {
                                missingId = 2131363318
                                val categoriesShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(v, 2131363318)
                                if (categoriesShimmer != null) {
                                    missingId = 2131363326
                                    val listShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(v, 2131363326)
                                    if (listShimmer != null) {
                                        missingId = 2131363402
                                        val categoryTabs = ViewBindings.findChildViewById<TabLayout>(v, 2131363402)
                                        if (categoryTabs != null) {
                                            missingId = 2131363873
                                            val textView = ViewBindings.findChildViewById<TextView>(v, 2131363873)
                                            if (textView != null) {
                                                // The root view is cast to LinearLayout here; a
                                                // different root type throws ClassCastException,
                                                // which nothing in this method catches.
                                                binding = PasswordFormBinding(v as LinearLayout, contentLayout,
                                                        productsList, suppliersList, categoriesShimmer, listShimmer,
                                                        categoryTabs, textView)

                                                queryParams["category_id"] = "1" // Default category
                                                // The limit of 15 matches the size that
                                                // appendProducts and appendSuppliers treat as a full
                                                // page.
                                                queryParams["limit"] = 15.toString()
                                                queryParams["skip"] = skip.toString()
                                                queryParams["search"] = ""
                                                queryParams["type"] = listType.toString()
                                                val user: UserAccount? = AppPreferences.getUser(activity as HomeActivity);
                                                // With no stored user, the null-safe call yields
                                                // null and toString() sends the text "null" as
                                                // user_id.
                                                queryParams["user_id"] = user?.pkMobileUserID.toString();

                                                return binding.mobile as LinearLayout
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
        // Turns the numeric ID into its resource name, so the error message shows a readable name.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The view model is kept when the view is recreated, so it is created only once per
            // fragment instance.
            if (viewModel == null) {
                initViewModel()
            }
            // Only one adapter is built; the other stays null, so null-safe calls on it do
            // nothing.
            if(listType == 1){
                setupProductsList();
            } else{
                setupSuppliersList();
            }

            if (NetworkUtils.isNetworkAvailable(mActivity)) {
                fetchUserData()
            } else {
                // The screen's result is passed to CallbackDispatcher(this, 20).
                val startDescriptionActivityResult = registerForActivityResult(StartActivityForResult(), ActivityResultCallback<ActivityResult> { CallbackDispatcher(this, 20).onActivityResult(it) })
                val intent = Intent(mActivity, NoInternetActivity::class.java);
                startDescriptionActivityResult.launch(intent)
            }

        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG,"onViewCreated")
        }
    }

    fun fetchUserData() {
        // A missing access token makes the !! below throw; the try in onViewCreated logs it when
        // called from there.
        val accessToken = AppPreferences.getAccessToken(mActivity);
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        viewModel?.fetchData(accessToken!!)?.observe(viewLifecycleOwner,
            ObserverWrapper(24, ApiResponseHandler(this, 13)));
    }

    // Init view model
    fun initViewModel() {
        // Scoped to this fragment through ViewModelFactory, which gets an ApiHelper built on
        // ApiClient.service.
        viewModel = ViewModelProvider(this,
                ViewModelFactory(ApiHelper(ApiClient.service)))[CategoriesViewModel::class.java]
    }

    // Show loading
    fun showLoading() {
        (binding.otp as LinearLayout).setVisibility(View.GONE)
        (binding.binding as ShimmerFrameLayout).setVisibility(View.VISIBLE)
        (binding.binding as ShimmerFrameLayout).startShimmer()
    }

    /**
     * With HORIZONTAL orientation, a span count of 2 lays products out in two rows that scroll
     * sideways.
     */
    fun setupProductsList() {
        // Init recyclerviews
        (binding.password as RecyclerView).setHasFixedSize(true)
        val scrollHorizontally = activity as HomeActivity
        (binding.password as RecyclerView).setLayoutManager(GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false))

        productAdapter = ProductListAdapter(mActivity, "Product", products, CallbackAdapter(this, 3))
        (binding.password as RecyclerView).setAdapter(productAdapter)
    }

    /**
     * Hides the products RecyclerView and shows the suppliers one in its place, with the same
     * two-row horizontal grid.
     */
    fun setupSuppliersList() {
        try {
            (binding.password as RecyclerView).setVisibility(View.GONE)
            (binding.newPassword as RecyclerView).setVisibility(View.VISIBLE)
            (binding.newPassword as RecyclerView).setHasFixedSize(true)
            val scrollHorizontally = activity as HomeActivity
            (binding.newPassword as RecyclerView).setLayoutManager(
                GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false)
            )

            // The host is cast to BuyerBaseActivity; if that cast fails, the catch below logs it
            // and no supplier adapter is set.
            supplierAdapter = MixedListAdapter(activity as BuyerBaseActivity, suppliers, CallbackAdapter(this, 3))
            (binding.newPassword as RecyclerView).setAdapter(supplierAdapter)
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG,"initSuppliersData")
        }
    }

    // Hide loading
    fun hideLoading() {
        (binding.otp as LinearLayout).setVisibility(View.VISIBLE)
        (binding.binding as ShimmerFrameLayout).setVisibility(View.GONE)
        (binding.binding as ShimmerFrameLayout).stopShimmer()
    }

    // Show loading
    fun showLoadingCategories() {
        (binding.otp as LinearLayout).setVisibility(View.GONE)
        (binding.bindingGlobal as ShimmerFrameLayout).setVisibility(View.VISIBLE)
        (binding.bindingGlobal as ShimmerFrameLayout).startShimmer()
    }

    // Hide loading
    fun hideLoadingCategories() {
        (binding.otp as LinearLayout).setVisibility(View.VISIBLE)
        (binding.bindingGlobal as ShimmerFrameLayout).setVisibility(View.GONE)
        (binding.bindingGlobal as ShimmerFrameLayout).stopShimmer()
    }

    // Load a page of recommended items
    fun loadRecommendations(skip: Int) {
        // Declared outside the first try so the token read there can be used by the request in the
        // second try.
        var accessToken: String? = null
        try {
            // When offline, the products adapter shows its error state, no request is sent, and
            // pageNumber stays as it was.
            if (false == NetworkUtils.isNetworkAvailable(mActivity)) {
                productAdapter?.showError()
                return
            }
            accessToken = AppPreferences.getAccessToken(mActivity)

            // For example, calls with skip 0, 15 and 30 give pageNumber 1, 2 and 3; another call
            // with 0 starts again at 1.
            pageNumber = if (skip != 0) {
                pageNumber + 1
            } else {
                1
            }

        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG,"callGetRecommendedJustForYou")
            return
        }

        try {
            //Create request
            queryParams["skip"] = skip.toString()
            Log.d(TAG,"callGetRecommendedJustForYou:Req${Gson().toJson(queryParams)}")
            // PagedResultCallback receives the same skip, so the handler knows which offset the
            // result belongs to.
            viewModel?.fetchDataWithParams(accessToken!!, queryParams)
                ?.observe(viewLifecycleOwner, ObserverWrapper(24, PagedResultCallback(this, skip, 5)))
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG,"callGetRecommendedJustForYou")
        }
    }

    /**
     * Builds the category tabs and then starts the first page load.
     */
    fun setupCategoryTabs() {
        try {
            for (category in categories) {
                // TabLayout selects the first tab added when none is selected, and that happens
                // here, before any listener is attached.
                val tab = (binding.mActivity as TabLayout).newTab()
                tab.setText(category.catName)
                (binding.mActivity as TabLayout).addTab(tab)
            }

            // Adding Listener
            (binding.mActivity as TabLayout).addOnTabSelectedListener(TabSelectListener(this, 4))

            // Uses the field skip, so the first page starts at the offset the request map was
            // seeded with.
            loadRecommendations(skip)

        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG,"setCategoriesTabs")
        }
    }

    /**
     * The footer is removed before adding items, so any new footer ends up last. For example, 15
     * items at pageNumber 3 add a footer and keep paging; 7 items add no footer and end paging; 15
     * items at pageNumber 100 also end paging.
     */
    fun appendProducts(showData: ArrayList<ProductListNewModel>) {
        try {
            if (showData.size < 15) {
                // Update recyclerview
                productAdapter?.removeLoadingFooter()
                productAdapter?.addItems(showData)
                isEndReached = true
            } else {
                // Update recyclerview
                productAdapter?.removeLoadingFooter()
                isEndReached = false
                productAdapter?.addItems(showData)
                // At pageNumber 100 no footer is added and paging stops, even after a full page.
                if (pageNumber != 100) {
                    productAdapter!!.addLoadingFooter()
                } else {
                    isEndReached = true
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG,"showNextData")
        }
    }

    /**
     * Same paging rules as appendProducts, applied to the suppliers adapter with addAll.
     */
    fun appendSuppliers(showData: ArrayList<Any>) {
        try {
            if (showData.size < 15) {
                // Update recyclerview
                supplierAdapter?.removeLoadingFooter()
                supplierAdapter?.addAll(showData)
                isEndReached = true
            } else {
                // Update recyclerview
                supplierAdapter?.removeLoadingFooter()
                isEndReached = false
                supplierAdapter?.addAll(showData)
                if (pageNumber != 100) {
                    supplierAdapter!!.addLoadingFooter()
                } else {
                    isEndReached = true
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG,"showNextDataCompany")
        }
    }


    // The categories response handler (app.feedback kind 13) reads the view model under this name,
    // and shows the categories it stored as the tabs.
    val homeViewModel: CategoriesViewModel? get() = viewModel

    /**
     * Same as calling setupCategoryTabs, including the first page load.
     */
    fun showCategories() = setupCategoryTabs()
    /** The no-internet screen returned RESULT_OK: the list's data is fetched again. */
    fun reloadSections() {
        // Repeats the initial fetch through the same view model and a new observer.
        fetchUserData()
    }

    /** Paging (ListenerAdapter tag 2): set while the next page is asked for; appendProducts clears it after a full page. */
    var isLoadingMore: Boolean
        get() = isEndReached
        set(value) { isEndReached = value }

    /** Pages loaded so far. */
    val pageCount: Int
        get() = pageNumber

    /** Loads the page that starts at skip. */
    fun loadMore(skip: Int) {
        // A skip other than 0 advances pageNumber before the request, and 0 resets it to 1.
        loadRecommendations(skip)
    }

    /** The products list shows the paging messages (its retry row). */
    val messageHelper: ProductListAdapter?
        get() = productAdapter
}
