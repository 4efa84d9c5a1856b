package app.supplier.list

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.adapters.MultiModeAdapter
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.loader2.SupListViewModel
import app.model.CompanyListRequest
import app.network.AppPreferences
import app.network.NetworkUtils
import app.push.payload.NotificationParams
import app.ui.adapter.MixedListAdapter
import com.google.gson.Gson
import category.SubCategory
import com.raldarel.melsalia.databinding.FragmentSupplierList2Binding
import app.logging.ErrorLogger

/**
 * Companies of a state in one main category, ten a page. With type "States" the list comes from the
 * products-manufactures call, whose answer also carries the state's sub-categories as chips; any
 * other type pages through the company list.
 */
class SupplierListFragment2 : Fragment() {
    lateinit var binding: FragmentSupplierList2Binding
    lateinit var supListViewModel: SupListViewModel
    var adapter: MixedListAdapter? = null
    val companies: ArrayList<Any> = ArrayList()
    var states: ArrayList<SubCategory> = ArrayList()
    var type: String = ""
    var stateName: String = ""
    var categoryId: String? = null
    var page: Int = 1
    var skip: Int = 0
    var isLastPage: Boolean = false

    /** The position of the selected state chip. */
    var unusedCounter: Int = 0
    val request: CompanyListRequest = CompanyListRequest()
    val stateRequest: HashMap<String, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type", "") ?: ""
            stateName = it.getString("stateName", "") ?: ""
            categoryId = it.getString("catId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSupplierList2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
            supListViewModel = ViewModelProvider(this, factory)[SupListViewModel::class.java]
            supListViewModel.loading.observe(viewLifecycleOwner, SupListObserver(this, 1))
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Reaching the last row asks NotificationParams kind 14 for the next page.
            adapter = MixedListAdapter(activity as BuyerBaseActivity, companies, NotificationParams(this, 14))
            binding.recyclerView.adapter = adapter
            stateRequest["state"] = stateName
            categoryId?.let { stateRequest["category_id"] = it }
            if (type == "States") {
                callGetProductsManufactures(stateRequest, 0)
            } else {
                applyRequestParams(request)
                fetchCompanyList(request, 0)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onViewCreated")
        }
    }

    /** Fills the company list request for this state and category; skip is set per page. */
    fun applyRequestParams(request: CompanyListRequest) {
        request.setCategoryId(categoryId)
        request.setMainType("state")
        request.setSubType(stateName)
        request.setLimit(10)
    }

    /** The load-more path (NotificationParams kind 14) names the same step updateRequest. */
    fun updateRequest(request: CompanyListRequest) = applyRequestParams(request)

    fun fetchCompanyList(request: CompanyListRequest, skip: Int) {
        val activity = activity as BuyerBaseActivity
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            adapter?.showRetryFooter("Network Error", true)
            return
        }
        val token = AppPreferences.getAccessToken(activity) ?: return
        request.setSkip(skip)
        Log.d(TAG, "fetchCompanyList Req:" + Gson().toJson(request))
        val handler = SupListResponseHandler(this, skip, 1)
        supListViewModel.fetchCompanyList(token, request)
            .observe(viewLifecycleOwner) { handler(it) }
    }

    fun callGetProductsManufactures(params: HashMap<String, String>, skip: Int) {
        val activity = activity as BuyerBaseActivity
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            adapter?.showRetryFooter("Network Error", true)
            return
        }
        val token = AppPreferences.getAccessToken(activity) ?: return
        params["skip"] = skip.toString()
        params["limit"] = "10"
        Log.d(TAG, "callGetProductsManufactures Req:" + Gson().toJson(params))
        val handler = SupListResponseHandler(this, skip, 0)
        supListViewModel.getProductsManufactures(token, params)
            .observe(viewLifecycleOwner) { handler(it) }
    }

    /** Appends a later page; a page of fewer than ten ends the list. */
    fun handleCompaniesResult(newCompanies: List<Any>?) {
        adapter?.removeLoadingFooter()
        if (newCompanies.isNullOrEmpty()) {
            isLastPage = true
            return
        }
        companies.addAll(newCompanies)
        adapter?.notifyDataSetChanged()
        if (newCompanies.size < 10) {
            isLastPage = true
        } else {
            isLastPage = false
            adapter?.addLoadingFooter()
        }
    }

    /** Nothing to show: the empty picture and text. */
    fun showLoadingState() {
        binding.imageView.visibility = View.VISIBLE
        binding.textView.visibility = View.VISIBLE
    }

    /** Loading done: the shimmer gives way to the list. */
    fun showShimmer() {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /** The state's sub-categories as chips, the one at position selected. */
    fun setupStateAdapter(position: Int) {
        binding.subCategoryRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.subCategoryRecycler.adapter =
            MultiModeAdapter(activity as BuyerBaseActivity, ArrayList<Any?>(states), position, null, null)
    }

    companion object {
        const val TAG = "SupList_frag_Mvk\$123"
    }

    /** The state request's parameters (state, category_id; skip and limit are set per page). */
    val requestParams: HashMap<String, String>
        get() = stateRequest

    /** Reloads the companies of a state (type "States") from the given offset. */
    fun loadStateBanners(params: HashMap<String, String>, skip: Int) {
        callGetProductsManufactures(params, skip)
    }

    /** Reloads the company list for the request from the given offset. */
    fun loadBanners(request: CompanyListRequest, skip: Int) {
        fetchCompanyList(request, skip)
    }
}
