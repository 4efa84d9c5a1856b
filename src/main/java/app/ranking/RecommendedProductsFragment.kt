package app.ranking

import app.home.model.HomeResponse
import app.network.Resource

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MultiModeAdapter
import app.auth.BuyerBaseActivity
import app.home.model.Category
import app.loader2.CategoryViewModel
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils
import app.signin.LiveDataObserver
import app.supplier.list.ItemClickListener
import com.google.gson.Gson
import com.raldarel.melsalia.databinding.FragmentRecommendedProductsBinding
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.recomends.RoomsMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import kotlinx.coroutines.Dispatchers
import productlist.ProductListAdapter

/**
 * One page of the room or school recommendations: the recommended products of a sub-room (inside
 * RoomsMainActivity, with the room's categories as chips) or of a school category (inside
 * SchoolsMainActivity), fifteen a page. RoomProductsResponseHandler fills it (mode 0 rooms, 1
 * schools).
 */
class RecommendedProductsFragment : Fragment() {
    lateinit var binding: FragmentRecommendedProductsBinding
    lateinit var topRankingProdAdapter: ProductListAdapter
    var viewModel: CategoryViewModel? = null
    val productList: ArrayList<Any> = ArrayList()
    val roomProductList: ArrayList<Category> = ArrayList()
    var roomCode: String? = null
    var roomId: String? = null
    var roomFilter: String? = null
    var schoolId: String? = null
    var schoolFilter: String? = null
    var pageNumber: Int = 1
    var currentPage: Int = 1
    var hasMoreItems: Boolean = false
    var isLoading: Boolean = false

    val itemListener = object : ItemClickListener {
        override fun onItemClicked(id: String) {
            val intent = Intent(activity, ProductDetailsNewActivity::class.java)
            intent.putExtra("product_id", id)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainRoomId = arguments?.getString("mainRoomId")
        val subRoomId = arguments?.getString("subRoomId")
        val catId = arguments?.getString("catId")
        when (val host = activity) {
            is RoomsMainActivity -> {
                viewModel = host.viewModel
                roomCode = mainRoomId
                roomId = subRoomId
                roomFilter = catId
            }
            is SchoolsMainActivity -> {
                viewModel = host.getViewModel()
                schoolId = mainRoomId
                schoolFilter = subRoomId
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecommendedProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            viewModel?.progressVisible?.observe(viewLifecycleOwner, LiveDataObserver(this, 9))
            binding.rvProducts.layoutManager = LinearLayoutManager(requireContext())
            topRankingProdAdapter = ProductListAdapter(activity as BuyerBaseActivity, productList, itemListener, 4)
            binding.rvProducts.adapter = topRankingProdAdapter
            skipOffset = 0
            when (activity) {
                is RoomsMainActivity -> loadRoomProducts(listType, roomCode!!, roomId!!, roomFilter)
                is SchoolsMainActivity -> loadSchoolProducts(listType, schoolId, schoolFilter)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onViewCreated")
        }
    }

    private fun pageParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["skip"] = skipOffset.toString()
        params["limit"] = "15"
        return params
    }

    fun loadRoomProducts(type: Int, roomCode: String, roomId: String, filter: String?) {
        val activity = activity as BuyerBaseActivity
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNoNetworkDialog(false)
            return
        }
        val token = AppPreferences.getAccessToken(activity) ?: return
        val vm = viewModel ?: return
        val params = pageParams()
        params["room_id"] = roomCode
        params["sub_room_id"] = roomId
        filter?.let { params["category_id"] = it }
        Log.d(TAG, "getRecommendedRoomProducts Req:$type:" + Gson().toJson(params))
        val handler = RoomProductsResponseHandler("room", this, skipOffset, 0)
        liveData(Dispatchers.IO) { emit(vm.getRecommendedRoomProducts(token, params)) }
            .observe(viewLifecycleOwner) {
                // The view model's call is untyped; this reply's data is a HomeResponse.
                @Suppress("UNCHECKED_CAST")
                handler(it as Resource<HomeResponse>?)
                isLoading = false
            }
    }

    fun loadSchoolProducts(type: Int, schoolId: String?, filter: String?) {
        val activity = activity as BuyerBaseActivity
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showNoNetworkDialog(false)
            return
        }
        val token = AppPreferences.getAccessToken(activity) ?: return
        val vm = viewModel ?: return
        val params = pageParams()
        params["school_id"] = schoolId ?: ""
        filter?.let { params["category_id"] = it }
        Log.d(TAG, "getRecommendedSchoolProducts Req:$type:" + Gson().toJson(params))
        val handler = RoomProductsResponseHandler("school", this, skipOffset, 1)
        liveData(Dispatchers.IO) { emit(vm.getRecommendedSchoolProducts(token, params)) }
            .observe(viewLifecycleOwner) {
                // The view model's call is untyped; this reply's data is a HomeResponse.
                @Suppress("UNCHECKED_CAST")
                handler(it as Resource<HomeResponse>?)
                isLoading = false
            }
    }

    /** Appends a later page; a short page ends the list. */
    fun updateProductList(list: List<Any?>) {
        topRankingProdAdapter.removeLoadingFooter()
        topRankingProdAdapter.addItems(list)
        pageNumber++
        currentPage = pageNumber
        hasMoreItems = list.size >= 15
        if (hasMoreItems) topRankingProdAdapter.addLoadingFooter()
    }

    /** The room's categories as chips, "All" first, the one at position selected. */
    fun setupRoomAdapter(position: Int) {
        binding.rvRoomCategories.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvRoomCategories.adapter =
            MultiModeAdapter(activity as BuyerBaseActivity, ArrayList<Any?>(roomProductList), position, viewModel, null)
    }

    companion object {
        const val TAG = "RecomProdFrag_Mvk\$123"

        /** The offset of the next page; 0 while the first page loads. */
        @JvmField
        var skipOffset: Int = 0

        /** Which list the page shows; sent along with the page requests. */
        @JvmField
        var listType: Int = 0

        /** skipOffset under the name the category tabs' click callback (ListenerAdapter.onItemClick) resets. */
        var pageOffset: Int
            get() = skipOffset
            set(value) {
                skipOffset = value
            }
    }

    // The category chips under the names ListenerAdapter.onItemClick reads: the chip shown as
    // selected, the chosen category (sent as the room filter), the chips' categories, and the
    // room code and sub-room id the room request takes.
    var selectedPosition: Int = 0
    var selectedCategoryId: String?
        get() = roomFilter
        set(value) {
            roomFilter = value
        }
    val categoryList: ArrayList<Category> get() = roomProductList
    val filterKey: String? get() = roomCode
    val filterValue: String? get() = roomId

    /** Redraws the chips with the one at position selected. */
    fun updateSelection(position: Int) = setupRoomAdapter(position)

    /** Loads the room's products from offset, filtered by category. */
    fun loadData(offset: Int, roomCode: String, roomId: String, category: String?) {
        skipOffset = offset
        loadRoomProducts(listType, roomCode, roomId, category)
    }
}
