/*
 * Shows one category screen with three parts: a horizontal row of leaf sub-categories, a list of
 * hot categories, and a two-column grid of "just for you" products loaded page by page, plus a
 * TopRankingFragment child for the same category. onViewCreated builds the loading dialog, view
 * model, observers and adapters in that order, then starts the chain: leaf categories first, whose
 * callback triggers hot categories and the first product page. Each fetch appends to a list that
 * the matching adapter already holds, then notifies it. View-model LiveData drives the dialog,
 * progress bar, error hiding, retries and navigation to ProductListingActivity.
 */
package app.supplier.list

import dialogs.ActivityUtils
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.myprofile.edit.BaseFragment
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CategoryProductRequest
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.google.gson.Gson
import data.DataHolder
import app.auth.ViewModelFactory
import app.ui.binding.FragmentAllCategoriesBinding
import app.logging.ErrorLogger.logDebug
import app.adapter.HomeSectionAdapter
import app.listing.adapter.ProductListAdapter
import app.logging.ErrorLogger as ExceptionLogger
import network.ApiHelper
import network.RetrofitBuilder
import app.ui.adapter.OnBoardingAdapter
import app.recycler.RecyclerAttachment
import app.filters.MultiTypeAdapter
import app.network.AppPreferences
import app.network.GridSpacingDecoration
import app.network.NetworkUtils
import app.loader2.AllCategoriesViewModel
import app.loader2.ProductListViewModel as ProductsViewModel
import com.raldarel.melsalia.data.model.newdesign.CategoryItem as CategoryIdNameImg
import com.raldarel.melsalia.data.model.newdesign.CategoryGroup as HomeData
import com.raldarel.melsalia.data.model.newdesign.CategoryDetailsResponse
import com.raldarel.melsalia.data.model.newdesign.HotCategoriesResponse
import com.raldarel.melsalia.data.model.newdesign.ProductListJustResponse
import java.util.ArrayList
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel as ProductListData

class AllCategoriesFragment : BaseFragment() {

    /**
     * Created in createViewModel; observeViewModel, initRecyclerViews and every fetch read it, so
     * createViewModel must run first or these throw UninitializedPropertyAccessException (caught
     * and logged by their try blocks).
     */
    lateinit var viewModel: AllCategoriesViewModel

    lateinit var binding: FragmentAllCategoriesBinding

    /**
     * Set in onCreate from the host activity; the casts in this class require the host to extend
     * BuyerBaseActivity.
     */
    @Suppress("PropertyName")
    lateinit var mActivity: BaseActivity
    var llManager: LinearLayoutManager? = null
    /**
     * Cleared to false each time a product page arrives in fetchJustForYouProducts.
     */
    var isLoading = false
    /**
     * Next page number to request. It starts at 1, is sent as the request's skip value, and goes
     * up by one after each page arrives, so the second request sends skip 2.
     */
    var currentPage = 1
    private var dialog: AlertDialog? = null
    /**
     * Defaults to "1" unless an AllCategoriesActivity host passes "catId". The values "0", "1" and
     * "-1" are sent as "2" for hot categories and products, and "0" also picks the first branch in
     * fetchLeafCategories.
     */
    var categoryId = "1"
    /**
     * MultiTypeAdapter holds this same list, so appending here and calling notifyDataSetChanged is
     * how new leaf categories appear.
     */
    val catIdNameImgList = ArrayList<CategoryIdNameImg>()
    /**
     * The same instance is given to HomeSectionAdapter; fetchHotCategories appends to it.
     */
    val hotCategoriesList = ArrayList<HomeData>()
    /**
     * Given to ProductListAdapter. New pages go in through adapter.addItems in showNextData, not
     * by writing to this list.
     */
    val categoriesList = ArrayList<ProductListData?>()
    var listAdapter: OnBoardingAdapter? = null
    var subCategoriesAdapter: MultiTypeAdapter? = null
    var hotCategoriesAdapter: HomeSectionAdapter? = null
    var categoriesAdapter: ProductListAdapter? = null
    /**
     * Running total of products received across all pages, e.g. pages of 15 and 7 items give 22.
     */
    var pageCount = 0

    /**
     * Passed as the category name when the view model reports a "view all" click.
     */
    var subCategoriesTitle = "Sub Categories"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            mActivity = activity as BaseActivity
            Log.d(TAG, "onCreate")
            if (activity is AllCategoriesActivity && arguments != null) {
                // Arguments are read only when the host is AllCategoriesActivity; other hosts keep
                // the default "1".
                categoryId = requireArguments().getString("catId", "1")
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e, TAG, "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentAllCategoriesBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A failed dialog creation leaves dialog null, and setDialogVisible then does nothing.
            dialog = ActivityUtils.createLoadingDialog(activity as BaseActivity)
            createViewModel()
            observeViewModel()
            initRecyclerViews()

            // The child fragment gets the same catId as this screen and fills flProducts; replace
            // swaps out any earlier child in that container.
            val fragment = TopRankingFragment()
            val arguments = Bundle()
            arguments.putString("catId", categoryId)
            fragment.arguments = arguments
            childFragmentManager.beginTransaction().replace(R.id.flProducts, fragment).commit()

            // Generate the listener
            binding.nestedScrollview.isSmoothScrollingEnabled = true
            // The fragment passes itself to CategoryScrollResultListener so the listener can reach
            // its state and methods.
            val myScrollViewerListener = CategoryScrollResultListener(this)
            binding.nestedScrollview.setOnScrollChangeListener(myScrollViewerListener)

            binding.llRetry.setOnClickListener {
                try {
                    // Retry restarts from leaf categories with the fragment's own categoryId.
                    fetchLeafCategories(1, categoryId)
                } catch (e: Exception) {
                    ExceptionLogger.log(e, TAG, "retry")
                }
            }

            // Generate the launcher for the no internet screen
            val noInternetResultContractGetDetails = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(), CategoryScrollResultListener(this)
            )
            // With a connection the chain starts at once; without one NoInternetActivity is
            // launched, and its result goes to the CategoryScrollResultListener callback instead.
            if (NetworkUtils.isNetworkAvailable(mActivity)) {
                fetchLeafCategories(1, categoryId)
            } else {
                val noInternetIntent = Intent(mActivity, NoInternetActivity::class.java)
                noInternetResultContractGetDetails.launch(noInternetIntent)
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e, TAG, "onCreate")
        }
    }

    fun fetchHotCategories(catId: String) {
        var localCatId = catId
        // Example: "1" becomes "2", while "15" stays "15".
        localCatId = if ("0" == localCatId || "1" == localCatId || "-1" == localCatId) {
            "2"
        } else {
            localCatId
        }
        viewModel.logDebug("callGetHotCategories:catId:$localCatId")
        // Each response appends, so calling this again for another category adds its hot
        // categories after the ones already listed.
        viewModel.getHotCategories(localCatId).observe(viewLifecycleOwner) { response ->
            (response?.data as HotCategoriesResponse?)?.data?.hotCategories?.let { hotCategoriesList.addAll(it) }
            hotCategoriesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The type argument is only written into the debug log lines.
     */
    fun fetchLeafCategories(type: Int, catId: String) {
        // This requires the host to be AllCategoriesActivity and a stored token. Otherwise the
        // cast or token!! throws. That is caught when called from onViewCreated and from the
        // retry click.
        val allCategoriesActivity = activity as AllCategoriesActivity
        val token = AppPreferences.getAccessToken(allCategoriesActivity)
        val id = catId
        val productRequest = CategoryProductRequest()
        productRequest.setCategoryId(id)

        viewModel.logDebug("callGetLeafCategories: type:$type,catId:$catId")
        // Catalogue root "0": the three views are shown and the later calls run whether or not the
        // response holds leaf categories.
        if ("0" == catId) {
            viewModel.getAllLeafCategories(token!!, productRequest).observe(viewLifecycleOwner) { response ->
                setProgressVisible(false)
                viewModel.logDebug("callGetLeafCategories:success:type:$type")
                binding.rvProducts.visibility = View.VISIBLE
                binding.rvChildCat.visibility = View.VISIBLE
                binding.tvSubCategories.visibility = View.VISIBLE
                (response?.data as CategoryDetailsResponse?)?.data?.leafCategories?.let { catIdNameImgList.addAll(it) }
                subCategoriesAdapter?.notifyDataSetChanged()

                //call the API for hot categories
                fetchHotCategories(categoryId)
                // call the other categories APIs
                fetchJustForYouProducts(currentPage)
            }
        } else {
            viewModel.getAllLeafCategories(token!!, productRequest).observe(viewLifecycleOwner) { response ->
                viewModel.logDebug("callGetLeafCategories:success:type:$type,catId:$catId")
                val childCategories = (response?.data as CategoryDetailsResponse?)?.data?.leafCategories
                // With no child categories, the sub-category row is hidden and hot categories are
                // skipped; the progress bar stays until the product page arrives and
                // fetchJustForYouProducts hides it.
                if (childCategories.isNullOrEmpty()) {
                    binding.rvChildCat.visibility = View.GONE
                    binding.tvSubCategories.visibility = View.GONE
                    fetchJustForYouProducts(currentPage)
                } else {
                    setProgressVisible(false)
                    binding.rvProducts.visibility = View.VISIBLE
                    binding.rvChildCat.visibility = View.VISIBLE
                    binding.tvSubCategories.visibility = View.VISIBLE
                    // Appended after any leaf categories already listed.
                    catIdNameImgList.addAll(childCategories)
                    subCategoriesAdapter?.notifyDataSetChanged()

                    //call the API for hot categories
                    fetchHotCategories(catId)
                    // call the other categories APIs
                    fetchJustForYouProducts(currentPage)
                }
            }
        }
    }

    /**
     * Always uses the categoryId field, so loadCategory with a different catId still requests
     * products for the field's category.
     */
    fun fetchJustForYouProducts(pageNumber: Int) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            val token = AppPreferences.getAccessToken(mActivity)
            var id = "2"
            // Same mapping as fetchHotCategories, e.g. categoryId "-1" requests category "2".
            id = if ("0" == categoryId || "1" == categoryId || "-1" == categoryId) {
                "2"
            } else {
                categoryId
            }
            val productRequest = CategoryProductRequest()
            productRequest.setCategoryId(id)
            productRequest.setSkip(pageNumber)
            // Page size 15; showNextData compares against the same 15 to decide whether more pages
            // may follow.
            productRequest.setLimit(15)
            viewModel.logDebug("callJustForYouProductsApi:Req$id:" + Gson().toJson(productRequest))
            // The response is observed with viewLifecycleOwner, so it stops being delivered when
            // the fragment view is destroyed.
            viewModel.getJustForYouProducts(token!!, productRequest).observe(viewLifecycleOwner) { response ->
                setProgressVisible(false)
                viewModel.logDebug("callJustForYouProductsApi:success:$id:$pageNumber")
                val categoriesRequiredDataObject = ArrayList<ProductListData?>()
                (response?.data as ProductListJustResponse?)?.data?.let { categoriesRequiredDataObject.addAll(it) }
                // Order matters: currentPage is already advanced when showNextData checks it
                // against 20.
                pageCount += categoriesRequiredDataObject.size
                currentPage += 1
                isLoading = false
                showNextData(categoriesRequiredDataObject)
            }
        } else {
            // Without a connection no request is sent and currentPage stays unchanged, so a later
            // retry asks for the same page.
            categoriesAdapter?.showError()
        }
    }

    fun createViewModel() {
        try {
            // Scoped to this fragment, so the view model survives configuration changes and is
            // shared by every observer registered below.
            viewModel = ViewModelProvider(
                this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
            )[AllCategoriesViewModel::class.java]
            val productsViewModel = ViewModelProvider(
                this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
            )[ProductsViewModel::class.java]
        } catch (e: Exception) {
            ExceptionLogger.log(e, TAG, "createViewModel")
        }
    }

    fun observeViewModel() {
        try {
            // Observed without updating this screen
            viewModel.networkStatus.observe(viewLifecycleOwner) { }
            // Only true dismisses the dialog; false or null leave it as it is.
            viewModel.dataLoaded.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
                if (aBoolean == true) {
                    setDialogVisible(false)
                }
            }
            // True shows the dialog; false or null both dismiss it.
            viewModel.showDialog.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
                if (aBoolean != null && aBoolean == true) {
                    setDialogVisible(true)
                } else {
                    setDialogVisible(false)
                }
            }
            viewModel.showProgress.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
                if (aBoolean == true) {
                    setProgressVisible(true)
                }
            }
            // Any non-null error hides the progress bar, both lists and the sub-category title;
            // the retry observer shows them again.
            viewModel.errorDetails.observe(viewLifecycleOwner) { errorDetails ->
                if (errorDetails != null) {
                    setProgressVisible(false)
                    binding.rvProducts.visibility = View.GONE
                    binding.rvChildCat.visibility = View.GONE
                    binding.tvSubCategories.visibility = View.GONE
                }
            }
            viewModel.apiError.observe(viewLifecycleOwner) { apiResponse ->
                if (apiResponse != null) {
                    setDialogVisible(false)
                }
            }
            viewModel.loadingFinished.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
                if (aBoolean == true) {
                    setProgressVisible(false)
                }
            }
            viewModel.noInternet.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
                if (aBoolean == true) {
                    categoriesAdapter?.showError()
                }
            }
            // Fires on every value, including false, re-showing the views and requesting the page
            // in currentPage.
            viewModel.retry.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
                binding.rvProducts.visibility = View.VISIBLE
                binding.rvChildCat.visibility = View.VISIBLE
                binding.tvSubCategories.visibility = View.VISIBLE
                fetchJustForYouProducts(currentPage)
            }
            // Both click events open the product listing; only "view all" passes
            // subCategoriesTitle as the name, while a single category click passes null.
            viewModel.viewAllClicked.observe(viewLifecycleOwner) { categoryId: String ->
                openProductListing(categoryId, subCategoriesTitle)
            }
            viewModel.categoryClicked.observe(viewLifecycleOwner) { categoryId: String ->
                openProductListing(categoryId, null)
            }
            // Any message, whatever its id, hides both the progress bar and the dialog.
            viewModel.message.observe(viewLifecycleOwner) { messageId: Int? ->
                setProgressVisible(false)
                setDialogVisible(false)
            }
            viewModel.scrollToTop.observe(viewLifecycleOwner) { aBoolean: Boolean? ->
                if (aBoolean == true) {
                    binding.nestedScrollview.smoothScrollTo(0, 0)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e, TAG, "createViewModel")
        }
    }

    private fun initRecyclerViews() {
        try {
            // Sub Categories Recycler View Initialization
            binding.rvChildCat.setHasFixedSize(true)
            llManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            binding.rvChildCat.layoutManager = llManager
            // Gets the view model, so clicks in this adapter can reach the viewAllClicked and
            // categoryClicked observers above.
            subCategoriesAdapter = MultiTypeAdapter(viewModel, mActivity, catIdNameImgList)
            binding.rvChildCat.adapter = subCategoriesAdapter
            val attachmentListener = RecyclerAttachment(1)
            attachmentListener.attachToRecyclerView(binding.rvChildCat)
            binding.rvChildCat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            })

            // Hot Categories Recycler View Initialization
            binding.rvProducts.layoutManager =
                LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
            hotCategoriesAdapter = HomeSectionAdapter(mActivity, hotCategoriesList, 1)
            binding.rvProducts.adapter = hotCategoriesAdapter

            // List/Grid Products Recycler view initialization
            categoriesAdapter = ProductListAdapter(
                mActivity,
                "categories",
                categoriesList,
                ProductListAdapter.OnItemClickListener { view: View?, position: Int, data: ProductListData? ->
                    ActivityUtils.openProductDetails(
                        data?.productId,
                        0,
                        mActivity
                    )
                })
            // Scrolling and nested scrolling are turned off so this grid scrolls with the outer
            // NestedScrollView instead of on its own.
            binding.rvChildProducts.setScrollingEnabled(false)
            binding.rvChildProducts.setHasFixedSize(true)
            binding.rvChildProducts.isNestedScrollingEnabled = false
            binding.rvChildProducts.layoutManager = GridLayoutManager(activity as BaseActivity, 2)
            // This cast requires an AllCategoriesActivity host; with another host it throws and
            // the rest of this setup is skipped.
            val itemOffset =
                (activity as AllCategoriesActivity).resources.getDimensionPixelSize(R.dimen.grid_product_space)
            binding.rvChildProducts.addItemDecoration(GridSpacingDecoration(itemOffset))
            binding.rvChildProducts.adapter = categoriesAdapter
        } catch (e: Exception) {
            ExceptionLogger.log(e, TAG, "initRecyclerViews")
        }
    }

    fun openProductListing(categoryId: String, categoryName: String?) {
        // Resets the shared DataHolder flag before the listing screen opens.
        DataHolder.isLoading = false
        val intent = Intent(mActivity, ProductListingActivity::class.java)
        intent.putExtra("category_id", categoryId)
        intent.putExtra("category_name", categoryName)
        startActivity(intent)
    }

    fun showNextData(items: ArrayList<ProductListData?>) {
        Log.d(TAG, "showNextData")
        Log.d(TAG, "List size before data added:" + categoriesAdapter?.items?.size)
        // A page shorter than 15 is taken as the last one, so the loading footer is removed and
        // not added back; an empty page only removes the footer.
        if (items.size < 15) {
            categoriesAdapter!!.removeLoadingFooter()
            categoriesAdapter!!.addItems(items)
        } else {
            categoriesAdapter!!.removeLoadingFooter()
            categoriesAdapter!!.addItems(items)
            Log.d(TAG, "List size after data added:" + categoriesAdapter?.items?.size)
            // currentPage was advanced before this call, so after the 19th full page (currentPage
            // 20) no footer is added, which caps the list at 19 pages of 15 products.
            if (currentPage != 20) {
                categoriesAdapter!!.addLoadingFooter()
            }
        }
    }

    fun setProgressVisible(isVisible: Boolean) {
        // The title follows the sub-category row's visibility, so it stays hidden whenever that
        // row is hidden, whether progress is being shown or hidden.
        binding.tvSubCategories.visibility = binding.rvChildCat.visibility
        if (isVisible) {
            Log.d(TAG, "showing progress")
            binding.progressBar.visibility = View.VISIBLE
        } else {
            Log.d(TAG, "hiding progress")
            binding.progressBar.visibility = View.GONE
        }
    }

    fun setDialogVisible(isVisible: Boolean) {
        if (isVisible) {
            dialog?.show()
        } else {
            dialog?.dismiss()
        }
    }

    companion object {
        /**
         * Tag for Log calls and ExceptionLogger entries from this fragment.
         */
        private const val TAG = "AllCatFrag_Mvk\$123"
    }


    /** Reloads the leaf categories of catId after a launched screen returned RESULT_OK. */
    fun loadCategory(catId: String) {
        // Only the leaf categories and hot categories use catId; the product grid keeps using the
        // categoryId field, and new results are appended after the current ones.
        fetchLeafCategories(1, catId)
    }
}
