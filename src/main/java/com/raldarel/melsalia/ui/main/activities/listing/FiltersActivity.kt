/*
 * Shows the filter categories for a product or supplier search and records what is selected.
 * onCreate checks that two toolbar views exist, resets the stored category ids, reads the launch
 * extras, builds the view model and listeners, and then calls callFiltersApi. callFiltersApi sends
 * the category, keyword, type and the pending filter choices to the view model and observes the
 * reply, which handleFiltersResult passes to showRecyclerTabs to mark the selected and checked
 * rows and attach a FiltersAdapter. Selection state lives in DataHolder, with the "product" type
 * using the product slots and any other type using the supplier or company slots.
 */
package com.raldarel.melsalia.ui.main.activities.listing

import app.listing.adapter.FilterAdapter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiClient
import api.ApiRepository
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import com.google.gson.Gson
import data.DataHolder
import app.ui.binding.ActivityBinding
import app.ui.binding.ShimmerRowBinding
import app.filters.FiltersAdapter
import display.WindowInsetsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listing.ui.collectNonEmptyCategories
import app.listing.ui.FiltersClickListener
import app.logging.ErrorLogger
import app.model.CategoryFilterData
import app.model.ApiResponse
import app.model.CategoryNode
import app.model.ProductSearchRequest
import app.network.AppPreferences
import app.network.NetworkUtils
import app.push.payload.NotificationParams
import app.util2.AppUtils
import views.ViewFinder
import app.loader.FiltersViewModel
import app.bradaren.ui.TextChangeListener

class FiltersActivity : BuyerBaseActivity() {
    lateinit var binding: ActivityBinding;
    lateinit var toolbarBinding: NotificationParams
    lateinit var shimmerBinding: ShimmerRowBinding
    var adapter: FiltersAdapter? = null
    var loadingBinding: FilterAdapter? = null
    /**
     * Read from the "category_id" extra, so it becomes "" rather than null when the extra is
     * absent.
     */
    var CATEGORY_ID: String? = null
    var filterList: ArrayList<CategoryNode>? =
        ArrayList()
    var selectedIndex = 0
    var keyword = ""
    /**
     * Defaults to "product"; any other value routes every DataHolder read and write in this class
     * to the supplier or company side.
     */
    var type = ""
    var isFirstLoad = true

    companion object {
        private const val TAG = "Filters_Mvk\$123"

        @JvmField
        var savedFilters: ArrayList<Any>? = null

        @JvmStatic
        fun handleFiltersResult(
            activity: FiltersActivity,
            response: CategoryFilterData
        ) {
            try {
                val filterData: ArrayList<CategoryNode> =
                    ArrayList<CategoryNode>()


                if (response.filterData != null)
                    filterData.addAll(response.filterData)


                if (filterData.size > 0) {
                    activity.binding.noDataView.visibility = View.GONE

                    activity.showRecyclerTabs(filterData)
                } else {
                    activity.binding.noDataView.visibility = View.VISIBLE
                }
            } catch (e: java.lang.Exception) {
                ErrorLogger.logException(e, TAG, "setUpUi")
            }
        }

    }

    lateinit var viewModel: FiltersViewModel

    /**
     * Any failure in this setup, including a missing view, is caught and logged. The activity then
     * keeps running without a content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            Log.d(
                TAG,
                "-------------------------onCreate----------------------------------"
            )
            binding = ActivityBinding.inflate(getLayoutInflater())
            val root = binding.root
            // Toolbar views that must be present in the layout
            var viewId = 2131362474
            val backImage = ViewFinder.findChildViewById(root, 2131362474) as ImageView?
            if (backImage != null) {
                viewId = 2131363671
                if ((ViewFinder.findChildViewById(root, 2131363671) as TextView?) != null) {
                    toolbarBinding = NotificationParams(root, backImage)
                    shimmerBinding = ShimmerRowBinding.bind(binding.root)
                    // Clears both stored ids before callFiltersApi writes the id for the current
                    // type.
                    DataHolder.lastSelectedCategoryId = ""
                    DataHolder.lastSelectedCategoryIdSupp = ""
                    setContentView(binding.root)
                    // API 30 and above sets a light status bar through the insets controller;
                    // older releases use the system UI flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        window.insetsController?.let { WindowInsetsHelper.setLightStatusBar(it) }
                    else
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    // Must run before callFiltersApi, which uses viewModel.
                    setUpViewModel()
                    AppUtils.makeStatusBar(this)
                    // The intent must carry extras; without them this throws, and the exception is
                    // logged by the catch below.
                    val extras = intent.extras!!
                    CATEGORY_ID = extras.getString("category_id", "")
                    keyword = intent.extras!!.getString("keyword", "")
                    type = intent.extras!!.getString("type", "product")
                    Log.d(TAG, "categoryId:" + CATEGORY_ID)
                    Log.d(TAG, "keyword:" + keyword)
                    Log.d(TAG, "type:" + type)
                    // Runs before callFiltersApi, which reads the temporary selection for the same
                    // type.
                    DataHolder.updateTempFiltersFromMap(type)
                    DataHolder.isLoading = false
                    setUpListeners()
                    callFiltersApi()
                    return
                }
            }
            val resourceName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onCreate")
        }

    }


    /**
     * The request's categoryId first comes from CATEGORY_ID, which is also stored as the last
     * selected id for the type. The stored id is then copied back over it, so when CATEGORY_ID is
     * "", both the stored id and categoryId are "". filtersList is set only when the temporary
     * list has entries. Without an access token the method does nothing; when offline it only
     * shows the no-network dialog.
     */
    fun callFiltersApi() {
        Log.d(TAG, "callFiltersApiOnItemSelected->")
        val accessToken: String? = AppPreferences.getAccessToken(this)
        val fileds = ProductSearchRequest();
        if (CATEGORY_ID != null) {
            fileds.categoryId=(CATEGORY_ID!!)

            if (type == "product") {
                DataHolder.lastSelectedCategoryId = CATEGORY_ID
            } else {
                DataHolder.lastSelectedCategoryIdSupp = CATEGORY_ID
            }
        }

        fileds.keyword = (keyword)
        fileds.type = (type)

        Log.d(TAG, "DataHolder.lastSelectedCategoryId:" + DataHolder.lastSelectedCategoryId)
        Log.d(TAG, "DataHolder.lastSelectedCategoryIdSupp:" + DataHolder.lastSelectedCategoryIdSupp)

        if (type == "product") {
            if (DataHolder.lastSelectedCategoryId != null) {
                fileds.categoryId=(DataHolder.lastSelectedCategoryId!!)
            }
            val tempList = DataHolder.getTempSelectedFilterArray(type)


            if (tempList.isNotEmpty()) {
                fileds.filtersList=(tempList)
            }
        }else{
            if (DataHolder.lastSelectedCategoryIdSupp != null) {
                fileds.categoryId=(DataHolder.lastSelectedCategoryIdSupp!!)
            }

            val tempList = DataHolder.getTempSelectedFilterArray(type)


            if (tempList.isNotEmpty()) {
                fileds.filtersList=(tempList)
            }
        }


        if (accessToken != null) {
            if (NetworkUtils.isConnected(this)) {

                Log.d(TAG, "callGetCategoryFilters Req:--> " + Gson().toJson(fileds))
                // The observer is bound to this activity's lifecycle, so replies are delivered on
                // the main thread and stop after the activity is destroyed.
                viewModel.getCategoryFilters(accessToken, fileds).observe(this) { response ->
                    // The reply's data holds the filters; loading and errors carry none.
                    (response.data as ApiResponse?)?.data?.let { handleFiltersResult(this, it) }
                }
            } else {
                showNoNetworkDialog(false)
            }
        }
    }

    /**
     * Must run after onCreate has set up binding and toolbarBinding, since it reads views from
     * both.
     */
    fun setUpListeners() {
        toolbarBinding.backImage.setOnClickListener(FiltersClickListener(this,0))

      binding.applyButton.setOnClickListener(FiltersClickListener(this,1))


        binding.clearButton.setOnClickListener(FiltersClickListener(this,2))

        binding.searchEdit.addTextChangedListener(TextChangeListener(this, 13))

        (binding.resetView).setOnClickListener(FiltersClickListener(this,3))
    }

    fun setUpViewModel() {
        // ViewModelProvider on this activity's viewModelStore returns the same FiltersViewModel
        // instance across configuration changes.
        val factory = ViewModelFactory(ApiRepository(ApiClient.apiService))

        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(FiltersViewModel::class.java)

    }


    /**
     * Shows progress, then on an IO coroutine passes item, an empty output list, this activity and
     * s to collectNonEmptyCategories. The cast is unchecked, so element types are not verified at
     * runtime.
     */
    fun doMyTaskFilters(s: String, item: ArrayList<Any>) {

        try {
            showProgress()
            val filterAdapters:java.util.ArrayList<CategoryNode> = ArrayList<CategoryNode>();

           CoroutineScope(Dispatchers.IO).launch {

           // The callers pass the category nodes of the tapped filter as a list of any rows.
           @Suppress("UNCHECKED_CAST")
           collectNonEmptyCategories(item as ArrayList<CategoryNode>, filterAdapters, this@FiltersActivity,s)

           }
        } catch (e: java.lang.Exception) {
            ErrorLogger.logException(null, TAG, "doMyTaskFilters: " + e.message)
            hideProgress()
        }
    }

    /**
     * Shows the filter container and apply button, and shows the count of keys in the temporary
     * map for the current type. With 3 keys it reads "3 Items Selected"; with 0 the label is
     * hidden. error 1 requests the filters again, error 2 runs the apply button's click handler at
     * once, and other values only refresh this UI.
     */
    fun showFilter(error: Int) {
        Log.d(TAG, "showFilter:callApi::" + error)
        binding.filtersContainer.visibility = View.VISIBLE
        binding.applyButton.visibility = View.VISIBLE
        val selectedMap: HashMap<String, String> =
          DataHolder.selectedProductFilters
        Log.d(DataHolder.logTag, "getSelectedFiltersMapCountTemp")
        val size: Int = if (type == "product") {
            DataHolder.tempProductFilters.keys.size
        }else{
            DataHolder.tempCompanyFilters.keys.size
        }

        if (size > 0) {
            binding.selectedCountText.text = "$size Items Selected"
            binding.selectedCountText.visibility = View.VISIBLE
        } else {
            binding.selectedCountText.visibility = View.GONE
        }
        if (error == 1) {
            callFiltersApi()
        }

        if (error == 2) {
            binding.applyButton.performClick()
        }
    }


     /**
      * Drops nodes whose childrens is an empty list. Nodes with null childrens are kept, because
      * the comparison with true is false for null. When filterData is null, the adapter is still
      * created with a null list.
      */
     fun showRecyclerTabs(filterData: ArrayList<CategoryNode>?) {
        try {
            binding.filtersRecycler.setHasFixedSize(true)
            binding.filtersRecycler.layoutManager= LinearLayoutManager(this)

            val activeList: ArrayList<CategoryNode>? = filterData?.filter { item ->
                !(item.childrens?.isEmpty() == true)
            }?.toCollection(ArrayList())

            if (activeList != null) {

                val selectedIds = DataHolder.getSelectedFilterIdsMap(type)

                // Selected category id, 0 when none is stored
                val currentPageId = if (type == "product") DataHolder.currentPage ?: 0 else DataHolder.totalPages ?: 0

                var selectedIndex = 0
                // Each node gets its highlight flag from the stored id and its checked count from
                // the selected ids.
                for (i in activeList.indices) {
                    // 1. Selection highlighting
                    if (currentPageId == 0) {
                        activeList[0].isSelected = true
                        selectedIndex = 0
                    } else if (currentPageId == activeList[i].id.toInt()) {
                        activeList[i].isSelected = true
                        selectedIndex = i
                    } else {
                        activeList[i].isSelected = false
                    }

                    // 2. Checked count
                    if (selectedIds.isNotEmpty()) {
                        val currentFilterId = activeList[i].id.toString()

                        // Count selected values whose first "_" part is this filter's id
                        val count: Int = selectedIds.entries.count { (_,v) ->
                            val tempList = v.split("_")

                            tempList.size >= 2 && tempList[0] == currentFilterId
                        }

                        if (count > 0) {
                            activeList[i].isCheckCount = count
                            activeList[i].isChecked = true
                        } else {
                            activeList[i].isCheckCount = 0
                            activeList[i].isChecked = false
                        }
                    }
                }

                activeList.getOrNull(selectedIndex)?.childrens
                 // The container is only made visible here, never hidden, so an empty list leaves
                 // its current visibility unchanged.
                 if (activeList.size > 0) binding.filtersContainer.visibility = View.VISIBLE
            }


            adapter = FiltersAdapter(this, activeList, type)
            binding.filtersRecycler.adapter = adapter
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "showRecyclerTabs")

        }
    }

    /**
     * Progress and the button row are shown in turn, so the buttons cannot be tapped while work is
     * running.
     */
    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.buttonsLayout.visibility = View.GONE
    }

     fun hideProgress() {
        binding.buttonsLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

     /**
      * Swaps the main layout for the shimmer placeholder and starts its animation; hideShimmer
      * reverses both.
      */
     fun showShimmer() {
        binding.mainLayout.visibility = View.GONE
        binding.shimmerLayout.visibility = View.VISIBLE
        shimmerBinding.shimmer.startShimmer()
    }

     fun hideShimmer() {
        binding.mainLayout.visibility = View.VISIBLE
        binding.shimmerLayout.visibility = View.GONE
        shimmerBinding.shimmer.stopShimmer()
    }
}
