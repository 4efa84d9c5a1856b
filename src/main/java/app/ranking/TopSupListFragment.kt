/*
 * Lists top-ranked suppliers for a category type. onCreate reads the type and optional category
 * id, and onCreateView inflates ProductCardBinding. onViewCreated builds the SupListViewModel,
 * attaches three RankingObservers, installs an adapter over supplierList only when the host is a
 * TopRankingCatActivity, then requests the first page or opens NoInternetActivity.
 * fetchCompanyRanking sends the request and passes the reply and page index to an
 * ApiResponseHandler. The companion's onNextDataLoaded and showEmptyState, together with
 * hideShimmerAndShowList, update the view after replies.
 */
package app.ranking

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.MixedListAdapter
import app.auth.ViewModelFactory
import com.raldarel.melsalia.data.model.newdesign.CompanyListItem
import app.listeners.ApiResponseHandler
import api.ApiHelper
import api.ViewModelInitializers
import app.coroutines.IoDispatchers
import app.databinding.ProductCardBinding
import app.feedback.FunctionObserver
import app.supplier.list.CallbackAdapter as SupplierClickListener
import app.listeners4.ViewModelProviderImpl
import app.network.AppPreferences
import app.network.NetworkUtils
import app.util2.AppUtils
import app.loader2.SearchMapResource
import app.loader2.SupListViewModel
import app.wishlist.ui.ActivityResultLauncherCallback
import com.raldarel.melsalia.R
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsCompaniesActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsProductsActivity
import java.util.ArrayList
import java.util.HashMap

public class TopSupListFragment : Fragment() {

    lateinit var binding: ProductCardBinding
    lateinit var supListViewModel: SupListViewModel
    var adapter: MixedListAdapter? = null
    var isEndReached = false
    var catId: Int? = null
    /**
     * A missing "type" argument becomes the text "null", since the string template renders a null
     * value that way.
     */
    var type: String = ""


    /**
     * Handed to the adapter, so it holds the same rows the adapter shows.
     */
    val supplierList = ArrayList<Any>()
    /**
     * Reset to 1 when fetchCompanyRanking is called with index 0.
     */
    var page = 1
    val limit = 5


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = "${it.getString("type")}"
            // -1 marks a missing category
            catId = it.getInt("catId1").takeIf { id -> id != -1 }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root returned here becomes the fragment's view.
        binding = ProductCardBinding.inflate(layoutInflater)
        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The view model is built before the observers and the first fetch, both of which use
        // supListViewModel.
        val factory = ViewModelFactory(ApiHelper(ViewModelInitializers.defaultInitializer))
        val provider = ViewModelProviderImpl(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )
        val modelClass = SupListViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        supListViewModel = provider.get(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
        )

        // Each LiveData gets its own RankingObserver on this fragment, differing only in the
        // second argument; all stop with the view.
        supListViewModel.rankingData.observe(viewLifecycleOwner, RankingObserver(this, 0))
        supListViewModel.loadingState.observe(viewLifecycleOwner, RankingObserver(this, 1))
        supListViewModel.errorMessage.observe(viewLifecycleOwner, RankingObserver(this, 2))

        // Orientation 1 below is RecyclerView.VERTICAL, not reversed.
        binding.recyclerView.setHasFixedSize(true);
        val linearLayoutManager = LinearLayoutManager(requireContext(), 1, false)
        binding.recyclerView.layoutManager=linearLayoutManager
        // Only a TopRankingCatActivity host gets an adapter; under the other two hosts adapter
        // stays null, so the ?. calls in onNextDataLoaded do nothing.
        when {
            activity is TopRankingCatActivity -> {                    //Cat Top Ranked Companies
                adapter = MixedListAdapter(
                    activity as BaseActivity,
                    supplierList,
                    SupplierClickListener(this, 9)
                )
                binding.recyclerView.adapter = adapter
            }

            activity is TopRankingsProductsActivity -> {                   //Top Ranked Products
            }

            activity is TopRankingsCompaniesActivity -> {                   //Top Ranked Companies for No Category
            }
        }

        // The host must be a BaseActivity here and in fetchCompanyRanking, or the casts throw.
        if (NetworkUtils.isConnected(activity as BaseActivity)) {
            // Index 0 is the first request, which also resets page to 1.
            // No category (-1 in the arguments) asks for the ranking of every category.
            fetchCompanyRanking(0, type, catId?.toString() ?: "")
        } else {
            registerForActivityResult(StartActivityForResult(), ActivityResultLauncherCallback(this, 7))
                .launch(Intent(activity as BaseActivity, NoInternetActivity::class.java))
        }

    }

    companion object {
        @JvmField
        var pageIndex: Int = 0

        @JvmStatic
        fun showEmptyState(fragment: TopSupListFragment) {
            fragment.binding.emptyImage.visibility = View.VISIBLE
            fragment.binding.emptyText.visibility = View.VISIBLE
            fragment.binding.emptyImage.setImageResource(R.drawable.no_result_found)
            fragment.binding.emptyText.setText(fragment.getString(R.string.no_results_found))
        }

        @JvmStatic
        fun onNextDataLoaded(fragment: TopSupListFragment, supList: ArrayList<CompanyListItem>) {
            //Loading next data
            Log.d(
                "TopSupList_frag_Mvk\$123",
                "showProductListNextData:" + supList.size
            )

            if (supList.size < 10) {
                fragment.adapter?.removeLoadingFooter()
                fragment.adapter?.addAll(supList)
                fragment.isEndReached = true
            } else {
                fragment.adapter?.removeLoadingFooter()
                fragment.isEndReached =false
                fragment.adapter?.addAll(supList)
                fragment.adapter?.addLoadingFooter()
            }

        }
    }


    fun fetchCompanyRanking(mPageIndex: Int, type: String, catId: String) {
        // A missing access token fails on token!!.
        val token = AppPreferences.getAccessToken(activity as BaseActivity)

        val params = HashMap<String, String>()
        params["type"] = type
        params["category_id"] = catId
        // The index is sent unchanged as "skip", and 10 rows are requested each time.
        params["skip"] = "$mPageIndex"
        params["limit"] = "10"

        if (mPageIndex == 0)
            page = 1
        AppUtils.logMap(
            params,
            StringBuilder("callFetchRankingCompanyDataApi: Req:"),
            "message",
            "TopSupList_frag_Mvk\$123"
        )
        // The result is observed against the fragment's view lifecycle.
        liveData(IoDispatchers.io, block = SearchMapResource(supListViewModel, token!!, params, null)).observe(
            viewLifecycleOwner,
            FunctionObserver(ApiResponseHandler(this, mPageIndex, 11), 22)
        )
    }

    /**
     * Hides the shimmer and shows the list, stopping the shimmer after it is hidden.
     */
    fun hideShimmerAndShowList() {
        binding.shimmerLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.shimmerLayout.stopShimmer()
    }


}
