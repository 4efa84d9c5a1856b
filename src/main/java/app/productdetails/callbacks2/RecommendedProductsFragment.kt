/*
 * Shows a paged two-column grid of products recommended with the product open in
 * ProductDetailsNewActivity. onCreate takes the host activity and its view model. onCreateView
 * inflates the layout and keeps the required views in a ViewModelProviderImpl2. onViewCreated
 * reads the seller and product ids from the activity's cached details and builds the grid, then
 * requests the first page, or opens NoInternetActivity when offline. Each request asks for fifteen
 * items from an offset and is observed through PagedResponseHandler, and appendProducts adds a
 * page of products to the adapter and manages the loading footer.
 */
package app.productdetails.callbacks2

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
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.push.payload.NotificationParams
import app.auth.BuyerBaseActivity as BaseActivity
import app.coroutines.IoDispatchers
import app.feedback.FunctionObserver
import app.listeners.ApiResponseHandler as PagedResponseHandler
import app.listeners4.ViewModelProviderImpl2
import app.loader2.loadShipping
import app.network.Resource
import app.loader2.ProductDetailsViewModel
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.GridSpacingDecoration
import app.network.NetworkUtils
import app.ui.adapter.MultiTypeListAdapter
import dialogs.ActivityUtils
import views.ViewFinder
import app.wishlist.ui.ActivityResultLauncherCallback
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.data.model.newdesign.ProductListRequest
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.google.gson.Gson

class RecommendedProductsFragment : Fragment() {
    /**
     * Assigned only in onCreateView, once every required view has been found.
     */
    lateinit var binding: ViewModelProviderImpl2;
    /**
     * Set in onCreate only when the activity supplies a non-null view model; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProductDetailsViewModel
    lateinit var mActivity: ProductDetailsNewActivity

    var sellerId = 0
    var productId = 0

    var adapter: MultiTypeListAdapter? = null
    /**
     * Offset passed to the first fetch, so the first request starts at item 0.
     */
    var skip: Int = 0
    var hasMore: Boolean = false
    /**
     * appendProducts adds a loading footer only while this differs from 100.
     */
    var page = 1

    //==============================================================================================
    // Lifecycle Callbacks
    //==============================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unlike OtherSuppliersFragment, onCreate has no try block, so a host of another type
        // fails with ClassCastException here.
        mActivity = activity as ProductDetailsNewActivity
        Log.d(TAG, "onCreate")
        if (activity is ProductDetailsNewActivity) {
            val activityViewModel = mActivity.viewModel
            if (activityViewModel != null) {
                viewModel = activityViewModel
            }
        }

        ActivityUtils.setupActivity((activity as ProductDetailsNewActivity))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = layoutInflater.inflate(R.layout.fragment_re_rcom_prod, parent, false);
        // id of the view that is checked next, reported when it is missing
        var missingId = R.id.ivSort
        // Each lookup first records its id in missingId, so the exception names the first absent
        // view. ivSort, ivFilter, rlFilterSort, tvHeader and tvLink must exist, but only the grid,
        // instructions and rating views are kept.
        val ivSort = ViewFinder.findChildViewById(rootView, R.id.ivSort) as ImageView?
        if (ivSort != null) {
            missingId = R.id.ivFilter
            val ivFilter = ViewFinder.findChildViewById(rootView, R.id.ivFilter) as ImageView?
            if (ivFilter != null) {
                missingId = R.id.rvRecommendedProd
                val rvRecommendedProd =
                    ViewFinder.findChildViewById(rootView, R.id.rvRecommendedProd) as RecyclerView?
                if (rvRecommendedProd != null) {
                    missingId = R.id.rlFilterSort
                    val rlFilterSort = ViewFinder.findChildViewById(rootView, R.id.rlFilterSort) as RelativeLayout?
                    if (rlFilterSort != null) {
                        missingId = R.id.tvHeader
                        val tvHeader = ViewFinder.findChildViewById(rootView, R.id.tvHeader) as TextView?
                        if (tvHeader != null) {
                            missingId = R.id.tvInstructions
                            val tvInstructions =
                                ViewFinder.findChildViewById(rootView, R.id.tvInstructions) as TextView?
                            if (tvInstructions != null) {
                                missingId = R.id.tvLink
                                val tvLink = ViewFinder.findChildViewById(rootView, R.id.tvLink) as TextView?
                                if (tvLink != null) {
                                    missingId = R.id.tvRating
                                    val tvRating = ViewFinder.findChildViewById(rootView, R.id.tvRating) as TextView?
                                    if (tvRating != null) {
                                        binding = ViewModelProviderImpl2(
                                            rootView as LinearLayout?,
                                            rvRecommendedProd,
                                            tvInstructions,
                                            tvRating
                                        )
                                        return rootView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, e.g. a missing tvLink reports R.id.tvLink.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.getResources().getResourceName(missingId)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A null cached response throws here and the catch logs it, so the grid is never set
            // up.
            val productDetails = mActivity.productDetailsResponse!!

            // The ids arrive as strings; a parse failure also ends in the catch before any request
            // is made.
            sellerId = Integer.parseInt(productDetails.productDetails?.sellerId!!)
            productId = Integer.parseInt(productDetails.productDetails!!.id!!)
            setupRecyclerView()

            // Only the online path loads data; offline, NoInternetActivity is started and its
            // result goes to ActivityResultLauncherCallback.
            if (NetworkUtils.isNetworkAvailable(mActivity)) {
                fetchRecommendedProducts(skip)
            } else {
                val launcher = registerForActivityResult(
                    StartActivityForResult(), ActivityResultLauncherCallback(this, 4)
                );
                val intent = Intent(mActivity, NoInternetActivity::class.java);
                launcher.launch(intent);
            }

        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onViewCreated")
        }
    }

    /**
     * skip is the offset of the first item requested, and the same value is handed to
     * PagedResponseHandler; with limit 15, skip 15 asks for items 16 to 30.
     */
    fun fetchRecommendedProducts(skip: Int) {
        val accessToken: String? = AppPreferences.getAccessToken(mActivity)
        val request = ProductListRequest()
        request.product_id = "" + productId
        request.seller_id = "" + sellerId
        request.type = "recommended_products"
        request.skip = skip
        request.limit = 15

        val s: String = "callSuSidiProductsListApi: Req:" + Gson().toJson(request)
        Log.d(TAG, s)

        // Without a stored access token no request is sent.
        if (accessToken == null) return
        // The builder block runs on the IO dispatcher once the observer below becomes active.
        val liveData = liveData<Resource<Any?>>(IoDispatchers.io) { loadShipping(viewModel, accessToken, request) }
        // Each call adds another observer tied to the fragment view's lifecycle, so it is removed
        // when the view is destroyed.
        liveData.observe(viewLifecycleOwner, FunctionObserver(
            PagedResponseHandler(skip,this,9), 20));
    }

    /**
     * Splits on the page size of 15. A shorter page is appended with no footer and sets hasMore to
     * true. A full page sets hasMore to false and is appended; while page differs from 100 an
     * empty ProductListNewModel follows as a loading footer with the adapter's loading flag set,
     * otherwise hasMore becomes true. Null entries are skipped, and each added row gets its own
     * notifyItemInserted. Example: 15 products on page 1 add 16 rows, the last being the footer; 7
     * products add 7 rows.
     */
    fun appendProducts(products: ArrayList<ProductListNewModel?>) {
        // fewer items than the page size: append them without a loading footer
        if (products.size < 15) {
            // removeLoadingFooter runs before anything is appended, in both branches.
            adapter?.removeLoadingFooter()
            adapter?.apply {
                for (product in products) {
                    product?.let {
                        items.add(it)
                        notifyItemInserted(items.size - 1)
                    }
                }
                 }
            hasMore = true
            return
        } else {
            adapter?.removeLoadingFooter()
            hasMore = false
            adapter?.apply {
                for (product in products) {
                    product?.let {
                        items.add(it)
                        notifyItemInserted(items.size - 1)
                    }
                }
            }

            // an empty model is added as the loading footer
            if (page != 100) {
                adapter?.apply {
                    loading = true
                    val product = ProductListNewModel()
                    items.add(product)
                    notifyItemInserted(items.size - 1)
                }
            } else {
                hasMore = true
            }
        }
    }


    fun setupRecyclerView() {
        (binding.recyclerView as RecyclerView).setHasFixedSize(true)
        // Fixes the grid at two items per row.
        val columns = 2
        val baseActivity = activity as BaseActivity
        val layoutManager = GridLayoutManager(requireContext(), columns);
        (binding.recyclerView as RecyclerView).layoutManager = layoutManager

        // Spacing between cells is the eight_dp dimension converted to pixels.
        val eightDp = (activity as ProductDetailsNewActivity).getResources()
            .getDimensionPixelSize(R.dimen.eight_dp)
        (binding.recyclerView as RecyclerView).addItemDecoration(GridSpacingDecoration(eightDp))

        // Passed to the adapter as its second argument, where OtherSuppliersFragment passes null.
        val clickListener = NotificationParams(
            this,
            19
        )
        // No view model is given and the final string is empty, unlike the supplier list's
        // adapter.
        adapter = MultiTypeListAdapter(mActivity, clickListener, true, null, "")
        (binding.recyclerView as RecyclerView).adapter = adapter
    }

    companion object {
        private const val TAG = "Prod_Rocom_Mvk\$123"
    }

}
