/*
 * Lists ranked products for one filter and category in a paged RecyclerView hosted by
 * TopRankingsProductsActivity. onCreate reads the arguments and subscribes LoadingObserver to the
 * activity's view model; onViewCreated builds the adapter and fetches from skip 0.
 * fetchRankingProducts requests pageLimit items on the IO dispatcher for a handler built with that
 * skip. showNextPage then appends a page and judges from its size whether more may follow. The
 * fetch inputs are public fields, so LoadingObserver can repeat a fetch with them.
 */
package app.supplier.list

import kotlinx.coroutines.Dispatchers
import app.loader2.JsonQueryLoader
import app.loader2.CategoryViewModel
import app.listeners.ApiResponseHandler as ProductPageHandler
import app.feedback.FunctionObserver
import productlist.ProductListAdapter
import app.auth.BuyerBaseActivity
import helpers.AppBarHelper
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsProductsActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.google.firebase.storage.MultiLayoutBinding
import com.google.gson.Gson
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TopRankingProductsFragment : Fragment() {
    lateinit var binding: MultiLayoutBinding
    private lateinit var viewModel: CategoryViewModel

    lateinit var mActivity: TopRankingsProductsActivity
    lateinit var productsListAdapter: ProductListAdapter
    /**
     * Passed as skip when LoadingObserver refreshes; the first load passes 0 directly.
     */
    var offset = 0
    var isLastPage = false
    var filter = 0
    var page = 1
    val productList = ArrayList<Any>()
    /**
     * Serves both as the request's limit and as the size below which showNextPage treats a page as
     * the last, so the two checks agree.
     */
    val pageLimit = 15
    private val initialPageLimit = 10
    var mainFilterId: String = ""
    var categoryId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            Log.d("TopRPF_Mvk$123", "onCreate")
            arguments?.let {
                // arguments is non-null here, so requireArguments does not throw; toString turns a
                // missing string into the text "null" instead of failing.
                filter = requireArguments().getInt("filter")
                mainFilterId = requireArguments().getString("mainFilterId").toString()
                categoryId = requireArguments().getString("catId").toString()
                requireArguments().getString("TYPE")
            }
            // Only this host sets mActivity and viewModel; with any other host, getViewModel
            // throws in initObservers and the catch skips the rest of onCreate.
            if (activity is TopRankingsProductsActivity) {
                mActivity = activity as TopRankingsProductsActivity
            }
            initObservers()
            AppBarHelper.setup(mActivity)
        } catch (e: Exception) {
            ErrorLogger.log(e, "TopRPF_Mvk$123", "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MultiLayoutBinding.p(
            layoutInflater,
            container
        )
        return binding.a
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            setupRecyclerView()
        } catch (e: Exception) {
            ErrorLogger.log(e, "TopRPF_Mvk$123", "onViewCreated")
        }
    }

    /**
     * Handed to the adapter in setupRecyclerView; a click opens the details screen for that
     * product id.
     */
    val itemListener = object : ItemClickListener {
        override fun onItemClicked(id: String) {
            val intent = Intent(mActivity, ProductDetailsNewActivity::class.java)
            // The details screen reads the id as the String extra "product_id".
            intent.putExtra("product_id", id)
            startActivity(intent)

        }

    }

    private fun setupRecyclerView() {
        (binding.e as RecyclerView).setHasFixedSize(true)
              val layoutMngr = LinearLayoutManager(activity)
        (binding.e as RecyclerView).layoutManager = layoutMngr
        productsListAdapter = ProductListAdapter(
            mActivity,
            productList,
            onItemClick = itemListener,
            fragmentId = 1
        )
        (binding.e as RecyclerView).adapter = productsListAdapter
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            fetchRankingProducts(
                mainFilterId,
                this@TopRankingProductsFragment.filter,
                0,
                categoryId
            )
        } else {
            // When offline at first show, any result from NoInternetActivity starts the first-page
            // fetch, which checks the network again itself.
            val requestPermissionLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { activityResult ->
                fetchRankingProducts(
                    mainFilterId,
                    this@TopRankingProductsFragment.filter,
                    0,
                    categoryId
                )
            }
            requestPermissionLauncher.launch(Intent(mActivity, NoInternetActivity::class.java))
        }

    }

    private fun initObservers() {
        if (activity is TopRankingsProductsActivity) {
            viewModel = mActivity.viewModel
        }
        // Observed with the fragment as owner, so these subscriptions outlast any single view and
        // end only when the fragment is destroyed.
        getViewModel().isLoading.observe(this,
            LoadingObserver(
                this,
                0
            )
        )
        getViewModel().refreshTrigger.observe(this,
            LoadingObserver(
                this,
                1

            )
        )
    }

    fun getViewModel(): CategoryViewModel {
        return viewModel
    }

    fun fetchRankingProducts(
        mainFilterId1: String,
        filter: Int,
        skip: Int,
        categoryId: String
    ) {
        // The network is rechecked here, so every call, including a refresh, falls back to the
        // adapter's retry row when offline.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            // A missing token ends the fetch without sending a request. The call from
            // LoadingObserver has no catch around it.
            val accessToken = AppPreferences.getAccessToken(mActivity) ?: return
            val params: HashMap<String, String> =
                HashMap()
            params["type"] = mainFilterId1
            params["category_id"] = categoryId
            // For skip 30 the request asks for 15 items starting at 30, since limit always comes
            // from pageLimit.
            params["skip"] = skip.toString()
            params["limit"] = pageLimit.toString()
            binding.c.visibility = View.GONE
            val bodyRequest =
                "fetchRankingProductList Req:" + filter + "__" + Gson().toJson(params)
            Log.d("TopRPF_Mvk$123", bodyRequest)
            // Each call builds its own LiveData, so overlapping fetches each deliver to a handler
            // carrying their own skip.
            liveData(Dispatchers.IO) {
                JsonQueryLoader(
                    getViewModel(),
                    accessToken!!,
                    params
                ).load(this)
            }.observe(
                viewLifecycleOwner,
                FunctionObserver(ProductPageHandler(this, skip, 6), 12)
            )
        } else {
            val text =
                "Network Error"
            productsListAdapter.showRetry(text, true)
        }
    }



    fun showNextPage(categoryList: ArrayList<Any>) {
        Log.d("TopRPF_Mvk$123", "showProductListNextData:" + categoryList.size)
        when {
            // A full page of 15 keeps a footer for the next load, while 9 items, or 0, count as
            // the end. A final page of exactly 15 is only recognised when the next, shorter
            // response arrives.
            categoryList.size < pageLimit -> {
                productsListAdapter.removeLoadingFooter()
                productsListAdapter.addItems(categoryList)
                isLastPage = true
            }

            else -> {
                // The footer is removed before the items are added and restored after them, so it
                // stays at the end of the list.
                productsListAdapter.removeLoadingFooter()
                isLastPage = false
                productsListAdapter.addItems(categoryList)
                productsListAdapter.addLoadingFooter()
            }
        }
    }

    /** Reloads the ranking from the first page after a launched screen returned RESULT_OK. */
    fun loadFiltered(mainFilterId1: String, filter: Int, skip: Int, categoryId: String) {
        // Forwards all four arguments unchanged: the page loaded is whatever skip the caller
        // gives, and offset and productList are left as they are.
        fetchRankingProducts(mainFilterId1, filter, skip, categoryId)
    }
}
