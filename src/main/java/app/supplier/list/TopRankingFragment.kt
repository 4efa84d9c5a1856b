/*
 * Shows top-ranking content for one category in a RecyclerView inside a BuyerBaseActivity.
 * onCreate picks the view model, either HomeActivity's own or a fragment-scoped one, and reads the
 * category. onCreateView builds the binding by hand, and onViewCreated attaches a
 * HomeComponentAdapter over productList and sends the request. callTopRankingProductsAndCompanies
 * loads on the IO dispatcher and hands the result to a response handler that reads back
 * homeViewModel and rankingTypes. onCreate, onViewCreated and the request catch exceptions and log
 * them through ErrorLogger instead of rethrowing.
 */
package app.supplier.list

import kotlinx.coroutines.Dispatchers
import app.loader2.FetchResourceWithQueryMapContinuation
import app.loader2.CategoriesViewModel
import app.ranking.adapter.HomeComponentAdapter
import app.feedback.FunctionObserver
import app.feedback.ApiResponseHandler
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import databinding.FragmentTopRankingBinding
import app.logging.ErrorLogger
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.network.AppPreferences
import app.network.NetworkUtils
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class TopRankingFragment : Fragment() {

    private var viewModel: CategoriesViewModel? = null
    private lateinit var mActivity: BuyerBaseActivity
    lateinit var binding: FragmentTopRankingBinding
    var categoryId: String? = null
    val productList = ArrayList<Any>()
    private val TAG = "TopRFrag_Mvk$123"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast sits outside the try, so a host that isn't a BuyerBaseActivity makes fragment
        // creation fail with ClassCastException.
        mActivity = activity as BuyerBaseActivity
        try {
            // Only HomeActivity lends its own view model; AllCategoriesActivity gets one scoped to
            // this fragment, and any other host leaves viewModel null until onViewCreated.
            when (activity) {
                is HomeActivity -> {
                    viewModel = (activity as HomeActivity).notificationViewModel
                }

                is AllCategoriesActivity -> {
                    initViewModel()
                }
            }
            arguments?.let {
                // The "0" default applies when the arguments lack catId or hold null for it; with
                // no arguments at all, categoryId stays null and the request omits category_id.
                categoryId = it.getString("catId", "0")
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(2131558657, container, false)
        // missingId is set to each child's id before that child is looked up, so when a lookup
        // returns null it names the child that failed.
        var missingId = 2131363151
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363151)
        if (recyclerView != null) {
            missingId = 2131363327
            val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, 2131363327)
            if (shimmerLayout != null) {
                binding = FragmentTopRankingBinding(view as RelativeLayout, recyclerView, shimmerLayout)
                return binding.root
            }
        }
        // Reports the first child view that the layout lacks
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Fills the gap that onCreate leaves for hosts it does not match, so the request below
            // has a view model.
            if (viewModel == null) {
                initViewModel()
            }
            binding.recyclerView.visibility = View.VISIBLE
            binding.recyclerView.setHasFixedSize(false)
            val manager = LinearLayoutManager(activity as BuyerBaseActivity)
            binding.recyclerView.layoutManager = manager
            // The adapter and the response handler, through rankingTypes, both work on this same
            // productList val.
            val categoryAdapter =
                HomeComponentAdapter(
                    activity as BuyerBaseActivity,
                    productList,
                    8,
                    null,
                    categoryId
                )
            binding.recyclerView.adapter = categoryAdapter
            binding.recyclerView.visibility = View.VISIBLE
            // The network is checked once, when the view is created; the surrounding catch only
            // sees what escapes the request method's own catch.
            if (NetworkUtils.isNetworkAvailable(activity as BuyerBaseActivity)) {
                try {
                    callTopRankingProductsAndCompanies(categoryId)
                } catch (e: Exception) {
                    ErrorLogger.log(e, TAG, "isNetworkAvailable")
                }
            } else {
                // Offline, NoInternetActivity is opened and its result callback is empty, so
                // returning from it starts no request here.
                val requestPermissionLauncher = registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { }
                requestPermissionLauncher.launch(
                    Intent(
                        activity as BuyerBaseActivity,
                        NoInternetActivity::class.java
                    )
                )
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "onViewCreated")
        }
    }

    fun callTopRankingProductsAndCompanies(categoryId: String?) {
        try {
            // A null token skips the request without logging or showing anything, and so does a
            // null viewModel.
            val accessToken: String? = AppPreferences.getAccessToken(mActivity)
            val params: HashMap<String, String> =
                HashMap()
            params["type"] = "1"
            categoryId?.let {
                params["category_id"] = it
            }
            // The logged text holds only the query map, not the access token.
            val bodyRequest =
                "callTopRankingProductsAndCompanies: Req::" + Gson().toJson(params)
            Log.d(TAG, bodyRequest)
            if (accessToken != null) {
                // Each call creates a new LiveData and observer. It is bound to the fragment's
                // view lifecycle, so delivery stops when the view is destroyed.
                viewModel?.let { it1 ->
                    liveData(
                        Dispatchers.IO,
                        block = FetchResourceWithQueryMapContinuation(
                            it1,
                            accessToken,
                            params,
                            null
                        )
                    )
                        .observe(
                            viewLifecycleOwner,
                            FunctionObserver(ApiResponseHandler(this, 14), 11)
                        )
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "callTopRankingProductsAndCompanies")
        }
    }

    /**
     * The provider is keyed to this fragment, so the view model is not shared with the host
     * activity and lives only as long as the fragment.
     */
    fun initViewModel() {
        val viewModelFactory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
        viewModel = ViewModelProvider(this, viewModelFactory)[CategoriesViewModel::class.java]
    }

    // The ranking types response handler (app.feedback kind 14) reads the view model and the
    // adapter's list under these names.
    val homeViewModel: CategoriesViewModel? get() = viewModel
    val rankingTypes: ArrayList<Any> get() = productList
}
