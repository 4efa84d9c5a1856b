/*
 * Shows a list of a product's other suppliers on the product details screen, using data from the
 * host ProductDetailsNewActivity. onCreate reads the type and title arguments and takes the
 * activity's view model. onCreateView inflates the layout and wraps its required views in a
 * ViewBindingHolder. onViewCreated then sets up the header, fills the list from the activity's
 * cached product details and starts a network request. Exceptions in onCreate and onViewCreated go
 * to ErrorLogger instead of propagating, so a failure part way leaves the remaining steps undone.
 */
package app.productdetails.callbacks2

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.MultiActionClickListener
import app.binding2.ViewBindingHolder
import app.coroutines.IoDispatchers
import app.model.product.ProductFullDetails as ProductDetailsResponse
import app.feedback.ApiResponseHandler
import app.feedback.FunctionObserver
import app.loader2.loadShipping
import app.network.Resource
import app.loader2.ProductDetailsViewModel
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.regex.StringUtils
import app.ui.adapter.MultiTypeListAdapter
import dialogs.ActivityUtils
import views.ViewFinder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.ProductListRequest
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.datepicker.MultiKindClickListener
import com.google.gson.Gson

//OtherSuppliersFragment

class OtherSuppliersFragment : Fragment() {

    /**
     * Assigned only in onCreateView, which throws instead of returning when a required view is
     * absent; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBindingHolder
    var adapter: MultiTypeListAdapter? = null
    var viewModel: ProductDetailsViewModel? = null
    lateinit var mActivity: ProductDetailsNewActivity

    /**
     * Holds a copy of the cached supplier list, typed Any? so it can go straight into the
     * adapter's items; it stays null when the details carry no suppliers.
     */
    var otherSuppliers: ArrayList<Any?>? = null
    var sellerId = 0
    var productId = 0
    /**
     * With 0 the key row shows and the toolbar and view-all link are hidden; any other value shows
     * the toolbar and view-all link and wires their click handlers.
     */
    var type = 0
    var title = ""

    //==============================================================================================
    // Lifecycle Callbacks
    //==============================================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The !! throws NullPointerException when the activity has no cached response, and the
            // catch below logs it, so nothing after this line runs.
            val productDetails: ProductDetailsResponse = mActivity.productDetailsResponse!!

            if (type == 0) {
                (binding.mtToolbar as MaterialToolbar).setVisibility(View.GONE)
                (binding.key as LinearLayout).setVisibility(View.VISIBLE)
                (binding.tvViewAll as TextView).setVisibility(View.GONE)
            }
            else{
                (binding.mtToolbar as MaterialToolbar).setVisibility(View.VISIBLE)
                (binding.key as LinearLayout).setVisibility(View.GONE)
                (binding.mtToolbar as MaterialToolbar).setNavigationOnClickListener(MultiKindClickListener(this, 8))
                (binding.tvHeader as TextView).setOnClickListener(MultiActionClickListener(10, this, productDetails))
                (binding.tvViewAll as TextView).setVisibility(View.VISIBLE)
            }

            // The title is applied only when its trimmed text is neither empty nor the literal
            // "null", so the layout's default header stays otherwise.
            if(!TextUtils.isEmpty(StringUtils.trim(title).toString()) && !TextUtils.equals(StringUtils.trim(title).toString(),"null")){
                (binding.tvHeader as TextView).text = title
            }

            // Both ids arrive as strings; a null or non-numeric value throws here, which skips
            // list setup and the fetch.
            sellerId = Integer.parseInt(productDetails.productDetails?.sellerId!!)
            productId = Integer.parseInt(productDetails.productDetails!!.id!!)

            val suppliers = productDetails.otherSuppliers
            if (suppliers != null) {
                // ArrayList(...) copies the elements, so this field does not share the response's
                // list.
                otherSuppliers = ArrayList<Any?>(suppliers)
            }

            // Cached suppliers reach the adapter before the request below is issued.
            setupSuppliersList()
            fetchOtherSuppliers()
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onViewCreated")
        }
    } //onViewCreated

    /**
     * Method to fetch the SuppliersList API
     */
    fun fetchOtherSuppliers() {
        // Null when no token is stored, in which case no request is made.
        val accessToken: String? = AppPreferences.getAccessToken(mActivity)

        // The request takes ids as strings, so the ints are concatenated onto an empty string,
        // e.g. productId 42 becomes "42"; skip 0 with limit 5 asks for the first five entries.
        val request = ProductListRequest()
        request.product_id = "" + productId
        request.seller_id = "" + sellerId
        request.type = "recommended_products"
        request.skip = 0
        request.limit = 5

        val s1: String = "callSuSidiProductsListApi:\n" + Gson().toJson(request)
        Log.d(TAG, s1)

        val executorCoroutineDispatcher = IoDispatchers.io
        // Copied into a local val because a mutable property cannot be smart cast to non-null
        // inside the liveData lambda.
        val viewModel2 = viewModel
        // Without a view model from the activity or a stored access token, no request is sent.
        if (viewModel2 != null && accessToken != null) {
            // The observer uses the fragment's view lifecycle as owner, so it is removed when
            // this fragment's view is destroyed.
            liveData<Resource<Any?>>(executorCoroutineDispatcher) { loadShipping(viewModel2, accessToken, request) }
                .observe(
                    viewLifecycleOwner, FunctionObserver(
                        ApiResponseHandler(
                            this, 25
                        ), 21
                    )
                )
        }
    }

    /**
     * Method to setup the Suppliers List
     */
    fun setupSuppliersList() {
        // Orientation 1 is RecyclerView.VERTICAL, and false keeps items in normal order.
        val linearLayoutManager =
                LinearLayoutManager(requireContext(), 1, false)
        (binding.itemLayout as RecyclerView).setHasFixedSize(true)
        (binding.itemLayout as RecyclerView).layoutManager = linearLayoutManager

        // Unlike the recommended grid, this adapter gets the shared view model and no click
        // listener.
        adapter = MultiTypeListAdapter(mActivity, null, false, viewModel, "other_suppliers")
        (binding.itemLayout as RecyclerView).adapter = adapter

        if (otherSuppliers != null) {
            adapter?.items?.addAll(otherSuppliers!!)
        }

    }

    //==============================================================================================
    // Lifecycle Callbacks
    //==============================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // A host that isn't ProductDetailsNewActivity throws ClassCastException here, which
            // the catch logs, leaving mActivity unassigned for later callbacks.
            mActivity = activity as ProductDetailsNewActivity
            Log.d(TAG, "onCreate")

                if (arguments != null) {
                    // The defaults leave type at 0 and title empty when an argument is absent.
                    type = requireArguments().getInt("type",0)
                    title = requireArguments().getString("title","")
                }

            // Shares the activity's view model instead of creating one; it may be null, which
            // fetchOtherSuppliers checks before requesting.
            viewModel = mActivity.viewModel

            ActivityUtils.setupActivity((activity as ProductDetailsNewActivity))
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onCreate")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // Inflates through the fragment's own layoutInflater; attachToRoot is false because the
        // fragment manager attaches the returned view.
        val rootView = layoutInflater.inflate(R.layout.fragment_other_suppliers, parent, false);
        // id of the view that is checked next, reported when it is missing
        var missingId = R.id.iv_def_dp
        // Each lookup first records its id in missingId, so the exception below names the first
        // absent view. iv_def_dp and scroll must exist but are not kept in the binding.
        val ivDefDp = ViewFinder.findChildViewById(rootView, R.id.iv_def_dp) as ImageView?
        if (ivDefDp != null) {
            missingId = R.id.key
            val key: LinearLayout? = (ViewFinder.findChildViewById(rootView, R.id.key) as LinearLayout?)
            if (key != null) {
                missingId = R.id.scroll
                val scroll: NestedScrollView? =
                    (ViewFinder.findChildViewById(rootView, R.id.scroll) as NestedScrollView?)
                if (scroll != null) {
                    missingId = R.id.item_layout
                    val itemLayout: RecyclerView? =
                        (ViewFinder.findChildViewById(rootView, R.id.item_layout) as RecyclerView?)
                    if (itemLayout != null) {
                        missingId = R.id.mt_toolbar
                        val mtToolbar: MaterialToolbar? =
                            (ViewFinder.findChildViewById(rootView, R.id.mt_toolbar) as MaterialToolbar?)
                        if (mtToolbar != null) {
                            missingId = R.id.tv_header
                            val tvHeader: TextView? =
                                (ViewFinder.findChildViewById(rootView, R.id.tv_header) as TextView?)
                            if (tvHeader != null) {
                                missingId = R.id.tv_view_all
                                val tvViewAll: TextView? =
                                    (ViewFinder.findChildViewById(rootView, R.id.tv_view_all) as TextView?)
                                if (tvViewAll != null) {
                                    binding = ViewBindingHolder(
                                        rootView as ConstraintLayout?,
                                        key,
                                        itemLayout,
                                        mtToolbar,
                                        tvHeader,
                                        tvViewAll,
                                        13
                                    )
                                    return rootView
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, e.g. if tv_header is absent, missingId is
        // R.id.tv_header and the message names that resource.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.getResources().getResourceName(missingId)
            )
        )
    }

    companion object {
        private const val TAG = "ProdSuppFrag_Mvk\$123"
    }
}
