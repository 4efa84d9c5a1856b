/*
 * Shows a vertical product list for the school and category ids passed in the fragment's
 * arguments, and opens a product's details on tap. onCreate reads the ids and takes the view model
 * from a SchoolsMainActivity host. onViewCreated gives the RecyclerView an adapter over products
 * and calls loadProducts, whose observed result reaches showProducts. Failures in those steps are
 * logged through ErrorLogger, not thrown.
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
import app.home.model.HomeResponse
import app.loader2.CategoryViewModel
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils
import app.network.Resource
import app.network.ResourceStatus
import app.supplier.list.ItemClickListener
import com.google.firebase.storage.MultiLayoutBinding
import com.google.gson.Gson
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import kotlinx.coroutines.Dispatchers
import productlist.ProductListAdapter

/**
 * The recommended products of one school in one of its categories (put in by TabSelectListener
 * kind 1 inside SchoolsMainActivity).
 */
class SchoolsProductsFragment : Fragment() {
    lateinit var binding: MultiLayoutBinding
    lateinit var productsListAdapter: ProductListAdapter
    var viewModel: CategoryViewModel? = null
    /**
     * showProducts clears and refills this instance in place, then notifies the adapter built over
     * it.
     */
    val products: ArrayList<Any> = ArrayList()
    var schoolId: String? = null
    var subRoomId: String? = null
    var categoryId: String? = null

    val itemListener = object : ItemClickListener {
        override fun onItemClicked(id: String) {
            val intent = Intent(activity, ProductDetailsNewActivity::class.java)
            intent.putExtra("product_id", id)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        schoolId = arguments?.getString("mainRoomId")
        subRoomId = arguments?.getString("subRoomId")
        categoryId = arguments?.getString("catId")
        // Null unless the host is a SchoolsMainActivity; loadProducts then stops before any
        // request.
        viewModel = (activity as? SchoolsMainActivity)?.getViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MultiLayoutBinding.p(inflater, container)
        return binding.a
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            val list = binding.e as RecyclerView
            list.layoutManager = LinearLayoutManager(requireContext())
            // Set before loadProducts, because showProducts calls notifyDataSetChanged on this
            // lateinit adapter.
            productsListAdapter = ProductListAdapter(activity as BuyerBaseActivity, products, itemListener, 3)
            list.adapter = productsListAdapter
            loadProducts()
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onViewCreated")
        }
    }

    fun loadProducts() {
        val activity = activity as BuyerBaseActivity
        // The offline dialog comes first; after it, a missing token or view model ends the call
        // silently.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNoNetworkDialog(false)
            return
        }
        val token = AppPreferences.getAccessToken(activity) ?: return
        val vm = viewModel ?: return
        val params = HashMap<String, String>()
        // Both keys are always sent. A missing school id becomes empty text, and category_id falls
        // back from subRoomId to catId, so subRoomId null with catId 7 sends 7.
        params["school_id"] = schoolId ?: ""
        // The tab is one of the school's categories.
        params["category_id"] = subRoomId ?: categoryId ?: ""
        params["skip"] = "0"
        params["limit"] = "15"
        Log.d(TAG, "getRecommendedSchoolProducts Req:" + Gson().toJson(params))
        // Runs on the IO dispatcher; the viewLifecycleOwner observer delivers on the main thread
        // and stops once the view is destroyed.
        liveData(Dispatchers.IO) { emit(vm.getRecommendedSchoolProducts(token, params)) }
            .observe(viewLifecycleOwner) { showProducts(it) }
    }

    private fun showProducts(res: Resource<*>?) {
        try {
            // Loading and error results are skipped, so the previous list stays on screen.
            if (res == null || res.status != ResourceStatus.SUCCESS) return
            // Data of another type throws here and is logged by the catch below.
            val response = res.data as HomeResponse? ?: return
            Log.d(TAG, "getRecommendedSchoolProducts Res:" + Gson().toJson(response))
            products.clear()
            response.data?.products?.let { products.addAll(it) }
            productsListAdapter.notifyDataSetChanged()
            // A null product list leaves products empty, so e is hidden and c is shown.
            val empty = products.isEmpty()
            binding.c.visibility = if (empty) View.VISIBLE else View.GONE
            binding.e.visibility = if (empty) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "getRecommendedSchoolProducts")
        }
    }

    companion object {
        const val TAG = "SchoolProdFrag_Mvk\$123"
    }
}
