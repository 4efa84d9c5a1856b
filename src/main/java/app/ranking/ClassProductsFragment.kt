/*
 * Shows one class's recommended products for a category as a paged list. onCreate reads classId
 * and catId from the arguments and borrows the host's view model; onViewCreated builds the adapter
 * over products, zeroes the shared offset and asks for skip 0. Replies go to ApiResponseHandler,
 * and updateProducts appends each later page through the adapter.
 */
package app.ranking

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.BuyerBaseActivity
import app.listeners.ApiResponseHandler
import app.loader2.CategoryViewModel
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils
import app.supplier.list.ItemClickListener
import com.google.firebase.storage.MultiLayoutBinding
import com.google.gson.Gson
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.recomends.ClassesMainActivity
import kotlinx.coroutines.Dispatchers
import productlist.ProductListAdapter

/**
 * The recommended products of one class in one category, fifteen a page (put in by
 * TabSelectListener kind 0 inside ClassesMainActivity). The answer is handled by ApiResponseHandler
 * mode 10.
 */
class ClassProductsFragment : Fragment() {
    lateinit var binding: MultiLayoutBinding
    lateinit var productsListAdapter: ProductListAdapter
    var viewModel: CategoryViewModel? = null
    val products: ArrayList<Any> = ArrayList()
    var classId: String? = null
    var categoryId: String? = null
    /**
     * updateProducts adds one per appended page; request offsets come from skip, not from this.
     */
    var page: Int = 1
    var hasMore: Boolean = false
    var endReached: Boolean = false

    /**
     * Opens product details for the tapped row's id, passed as the product_id extra.
     */
    val itemListener = object : ItemClickListener {
        override fun onItemClicked(id: String) {
            val intent = Intent(activity, ProductDetailsNewActivity::class.java)
            intent.putExtra("product_id", id)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        classId = arguments?.getString("classId")
        categoryId = arguments?.getString("catId")
        // With another host the safe cast leaves viewModel null, and loadProducts then returns
        // before any request.
        viewModel = (activity as? ClassesMainActivity)?.viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MultiLayoutBinding.p(inflater, container)
        return binding.a
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            val list = binding.e as RecyclerView
            list.layoutManager = LinearLayoutManager(requireContext())
            productsListAdapter = ProductListAdapter(activity as BuyerBaseActivity, products, itemListener, 2)
            list.adapter = productsListAdapter
            // The companion offset is shared by every instance, so it is zeroed here before the
            // first request of each new view.
            loadCounter = 0
            loadProducts(0, classId, categoryId)
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onViewCreated")
        }
    }

    /** skip is the item offset; 0 loads the first page and replaces the list. */
    fun loadProducts(skip: Int, classId: String?, categoryId: String?) {
        val activity = activity as BuyerBaseActivity
        // Offline: the no-network dialog shows and no request is made.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNoNetworkDialog(false)
            return
        }
        val token = AppPreferences.getAccessToken(activity) ?: return
        val vm = viewModel ?: return
        val params = HashMap<String, String>()
        params["class_id"] = classId ?: ""
        params["category_id"] = categoryId ?: ""
        params["skip"] = skip.toString()
        params["limit"] = "15"
        Log.d(TAG, "getRecommendedClassProducts Req:" + Gson().toJson(params))
        // The second argument tells a first page from a later one: skip 0 gives 0, skip 15 gives
        // 1.
        val handler = ApiResponseHandler(this, if (skip == 0) 0 else 1, 10)
        // A fresh liveData per call runs the request once on IO; the view lifecycle owner stops
        // delivery once the view is destroyed.
        liveData(Dispatchers.IO) { emit(vm.getRecommendedClassProducts(token, params)) }
            .observe(viewLifecycleOwner) { handler(it) }
    }

    companion object {
        const val TAG = "ClassProdFrag_Mvk\$123"

        /** The offset of the next page, shared by every class products list. */
        @JvmField
        var loadCounter: Int = 0

        /** Appends a later page; a short page ends the list. */
        fun updateProducts(fragment: ClassProductsFragment, list: List<Any?>) {
            // The footer comes off first so new rows follow the last product rather than the
            // footer.
            fragment.productsListAdapter.removeLoadingFooter()
            fragment.productsListAdapter.addItems(list)
            fragment.page++
            fragment.endReached = list.size < 15
            // Only a full page brings the footer back, so a list of exactly 15 ends when the next
            // page returns fewer.
            if (!fragment.endReached) fragment.productsListAdapter.addLoadingFooter()
        }
    }
}
