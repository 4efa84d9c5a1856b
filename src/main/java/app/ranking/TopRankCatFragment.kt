/*
 * Shows a paged list of ranked products for one category, hosted by a TopRankingCatActivity.
 * onCreate reads the arguments, builds the CategoryViewModel and observes its loading state.
 * onCreateView binds the layout by hand, then onViewCreated sets up the list and either requests
 * the first page or opens NoInternetActivity. Each fetchProducts call observes a LiveData whose
 * reply goes to an ApiResponseHandler, and appendProducts adds the returned rows to productList,
 * which the adapter shares, and decides whether a loading footer follows. mActivity and viewModel
 * are lateinit, so onCreate must complete before onViewCreated or fetchProducts run.
 */
package app.ranking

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MixedListAdapter
import app.auth.ViewModelFactory
import app.listeners.ApiResponseHandler
import api.ApiHelper
import api.ViewModelInitializers
import app.coroutines.IoDispatchers
import app.binding2.ViewBindingHolder
import app.feedback.FunctionObserver
import app.home.model.CategoryProducts
import app.push.payload.NotificationParams
import app.listeners4.ViewModelProviderImpl
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils
import app.signin.LiveDataObserver
import dialogs.ActivityUtils
import views.ViewFinder
import app.util2.AppUtils
import app.loader2.CategoryViewModel
import app.loader2.FetchMapResource
import app.wishlist.ui.ActivityResultLauncherCallback
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.ArrayList
import java.util.HashMap

public class TopRankCatFragment : Fragment() {

    /**
     * Assigned in onCreateView; setupRecyclerView and setLoading read its preferences, queue and
     * key fields, casting them to the list, shimmer and content views.
     */
    lateinit var binding: ViewBindingHolder
    lateinit var viewModel: CategoryViewModel
    /**
     * Set in onCreate by casting the host; every later step that reads it assumes that cast
     * succeeded.
     */
    lateinit var mActivity: TopRankingCatActivity
    var adapter: MixedListAdapter? = null
    var mainFilter: String? = null
    var catId: Int? = null
    /**
     * Set by appendProducts: true once a page comes back with fewer than 15 rows or page reaches
     * 100.
     */
    var isEndReached = false
    /**
     * Reset to 1 by a first request and increased by one for each later request in fetchProducts.
     */
    var page = 1
    /**
     * The adapter's items are this same list instance, so rows added here and through the adapter
     * are the same rows.
     */
    val productList = ArrayList<CategoryProducts?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            mActivity = activity as TopRankingCatActivity
            Log.d("TopRankCatFrag_Mvk\$123", "onCreate")
            // Bundle.getInt returns 0 when "catId" is absent; mainFilter stays null without
            // "mainFilter1", and fetchProducts then fails on filter!!.
            arguments?.let {
                mainFilter = it.getString("mainFilter1")
                catId = it.getInt("catId")
            }

            // Runs here so viewModel exists before onViewCreated calls fetchProducts.
            initViewModel()

            ActivityUtils.prepare(activity as TopRankingCatActivity)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "TopRankCatFrag_Mvk\$123", "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = layoutInflater.inflate(R.layout.frag_rank_cat, container, false)
        // Binds the layout's views; fails with the id of the first missing one
        var missingId = 2131362570
        if (ViewFinder.findChildViewById(v, 2131362570) as ImageView? != null) {
            missingId = 2131362760
            val contentLayout = ViewFinder.findChildViewById(v, 2131362760) as LinearLayout?
            if (contentLayout != null) {
                missingId = 2131362771
                val headerLayout = ViewFinder.findChildViewById(v, 2131362771) as RelativeLayout?
                if (headerLayout != null) {
                    missingId = 2131363134
                    val recyclerView = ViewFinder.findChildViewById(v, 2131363134) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131363333
                        val shimmerLayout = ViewFinder.findChildViewById(v, 2131363333) as ShimmerFrameLayout?
                        if (shimmerLayout != null) {
                            missingId = 2131363873
                            val labelText = ViewFinder.findChildViewById(v, 2131363873) as TextView?
                            if (labelText != null) {
                                // The inflated root must be a LinearLayout, or this cast throws.
                                val root = v as LinearLayout
                                binding = ViewBindingHolder(
                                    root, contentLayout, headerLayout, recyclerView,
                                    shimmerLayout, labelText, 15
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            setupRecyclerView()
            if (NetworkUtils.isConnected(mActivity)) {
                fetchProducts(0, "$catId", mainFilter)
            } else {
                registerForActivityResult(StartActivityForResult(), ActivityResultLauncherCallback(this, 8))
                    .launch(Intent(mActivity, NoInternetActivity::class.java))
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, "TopRankCatFrag_Mvk\$123", "onViewCreated")
        }
    }

    fun initViewModel() {
        val factory = ViewModelFactory(ApiHelper(ViewModelInitializers.defaultInitializer))
        val provider = ViewModelProviderImpl(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )
        val modelClass = CategoryViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.get(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
        )

        // Observed with the fragment as owner because no view exists yet in onCreate.
        viewModel.loadingState.observe(this, LiveDataObserver(this, 10))
    }

    fun setupRecyclerView() {
        (binding.preferences as RecyclerView).setHasFixedSize(true);
        // Orientation 1 is RecyclerView.VERTICAL, not reversed.
        val linearLayoutManager = LinearLayoutManager(requireContext(), 1, false)
        (binding.preferences as RecyclerView).layoutManager=linearLayoutManager

        val listener = NotificationParams(this, 21)
        val listAdapter = MixedListAdapter()
        // The adapter gets the host activity, mainFilter as its extra and a NotificationParams
        // listener on this fragment.
        listAdapter.activity = mActivity
        // The adapter keeps rows of any type; it gets this same list, so rows the reply handler
        // adds to productList show without copying.
        @Suppress("UNCHECKED_CAST")
        listAdapter.items = productList as ArrayList<Any>
        listAdapter.extra = mainFilter
        listAdapter.listener = listener
        adapter = listAdapter
        (binding.preferences as RecyclerView).adapter = listAdapter
    }

    /**
     * The shimmer is started only after it becomes visible and stopped before it is hidden; the
     * content layout is always in the opposite state.
     */
    fun setLoading(isShow: Boolean) {
        if (isShow) {
            (binding.queue as ShimmerFrameLayout).visibility = View.VISIBLE
            (binding.key as LinearLayout).visibility = View.GONE
            (binding.queue as ShimmerFrameLayout).startShimmer()
        } else {
            (binding.queue as ShimmerFrameLayout).stopShimmer()
            (binding.queue as ShimmerFrameLayout).visibility = View.GONE
            (binding.key as LinearLayout).visibility = View.VISIBLE
        }
    }

    /**
     * clearList 0 means a first request: page goes back to 1 and the loading state is shown. Any
     * other value increases page and is sent unchanged as "skip". Example: fetchProducts(0, "7",
     * "x") sends type "x", category_id "7", skip "0", limit "15" with page 1.
     */
    public fun fetchProducts(clearList: Int, cat_id: String?, filter: String?) {
        if (clearList == 0) {
            page = 1
        } else {
            page++
        }
        val token = AppPreferences.getAccessToken(mActivity)
        val params = HashMap<String, String?>()
        params["type"] = filter!!
        params["category_id"] = cat_id
        params["skip"] = "$clearList"
        params["limit"] = "15"

        AppUtils.logMap(params, StringBuilder("callFetchRankingProductData Req:"), "message", "TopRankCatFrag_Mvk\$123")
        // Only the first request shows the shimmer; later pages rely on the footer row in the
        // list.
        if (clearList==0)
            viewModel.loadingState.setValue(true)
        // The request block runs on IoDispatchers.io, the observer lives as long as the view, and
        // clearList goes to ApiResponseHandler with the reply. A missing access token fails on
        // token!!.
        liveData(IoDispatchers.io, block = FetchMapResource(viewModel, token!!, params, null)).observe(
            viewLifecycleOwner,
            FunctionObserver(ApiResponseHandler(clearList, this, 12), 23)
        )
    }

    companion object {
        @JvmField
        var pageIndex: Int = 0

        /**
         * A page with fewer than 15 rows is taken as the last one. Example: 9 rows means the
         * footer is removed, 9 rows are added and isEndReached becomes true; 15 rows on page 3 are
         * added and followed by a new footer.
         */
        @JvmStatic
        fun appendProducts(fragment: TopRankCatFragment, products: ArrayList<CategoryProducts?>) {

            if (products.size < 15) {

                fragment.adapter!!.removeLoadingFooter()
                val listAdapter = fragment.adapter!!
                for (x in products) {
                    // Null entries are skipped, so each notifyItemInserted index matches a row
                    // that was really added.
                    if (x != null) {
                        val items = listAdapter.items
                        items.add(x)
                        listAdapter.notifyItemInserted(items.size - 1)
                    }
                }
                fragment.isEndReached = true
            } else {
                fragment.adapter!!.removeLoadingFooter()
                fragment.isEndReached = false

                val listAdapter = fragment.adapter!!
                for (x in products) {
                    if (x != null) {
                        val items = listAdapter.items
                        items.add(x)
                        listAdapter.notifyItemInserted(items.size - 1)
                    }
                }
                // At page 100 paging stops: no footer is added and isEndReached becomes true even
                // though the page was full.
                if (fragment.page == 100) fragment.isEndReached = true else {
                    val footerAdapter = fragment.adapter!!
                    footerAdapter.loading = true
                    val items = footerAdapter.items
                    // An empty CategoryProducts is appended as the footer row while the adapter's
                    // loading flag is true.
                    items.add(CategoryProducts())
                    footerAdapter.notifyItemInserted(items.size - 1)
                }

            }

        }
    }


}
