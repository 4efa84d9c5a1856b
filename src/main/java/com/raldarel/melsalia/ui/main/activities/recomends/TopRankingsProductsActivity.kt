/*
 * Shows the ranked products for one filter of a category, with the filter row above them. onCreate
 * reads the selected filter and category from the intent extras, copies only the
 * HomeCategoryDetail entries of DataHolder.storyList into filters, and works out which index is
 * selected. The CategoryViewModel is created before setFilterAdapter, which passes it to the
 * MultiModeAdapter and then swaps a TopRankingProductsFragment into relatedProductContainer for
 * the selected filter. refreshData asks that same view model to reload by setting its
 * refreshTrigger.
 */
package com.raldarel.melsalia.ui.main.activities.recomends

import app.adapters.MultiModeAdapter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import bindings.WishListGroupBinding
import app.bridge.MultiHandler
import app.loader2.CategoryViewModel
// The ranked products of one filter: the fragment reads exactly the arguments given here.
import app.supplier.list.TopRankingProductsFragment as ColumnLayoutFragment
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail
import com.google.gson.Gson
import app.feedback.ApiResponseHandler
import app.feedback.FunctionObserver
// The screens that open this one leave the ranking filters in DataHolder.storyList.
import data.DataHolder as HomeFragmentDataHolder
import display.WindowInsetsHelper
import interfaces.Presenter
import app.listeners.ActivityBackCallback
import app.logging.ErrorLogger

class TopRankingsProductsActivity: BuyerBaseActivity(), Presenter {

    private lateinit var binding: WishListGroupBinding
    private lateinit var categoryId: String
    /**
     * Comes from the main_filter_id extra, empty when absent, and is only used in onCreate to
     * locate the selected filter; setFilterAdapter reads the filter's own key through a local of
     * the same name instead.
     */
    private lateinit var mainFilterId: String
    private lateinit var categoryName: String
    private var mainFilterName: String = ""
    lateinit var viewModel: CategoryViewModel
    private lateinit var adapter: MultiModeAdapter

    /**
     * Index into filters of the selected filter. It starts from the main_filters_pos extra and is
     * overwritten by the last filter whose key equals mainFilterId; for keys [a, b, c] and
     * mainFilterId c it becomes 2 whatever the extra said.
     */
    var mainFiltersPos: Int = 0

    /**
     * Stays empty when DataHolder.storyList is null; filters[pos] in setFilterAdapter then throws,
     * which is caught and logged, so no products fragment is shown.
     */
    var filters: ArrayList<HomeCategoryDetail> = ArrayList()

    private val initialLoad: Boolean = true

    // Layout mode for the filtered products (0 or 1)
    private val filterMode: Int? = 0

    override fun onFilterSelected(pos: Int) {

    }

    /**
     * Gets the CategoryViewModel from this activity's ViewModelProvider, so the instance survives
     * configuration changes, and observes categoryResponse with this activity as lifecycle owner.
     * If anything here throws, viewModel stays unassigned and later reads of it throw
     * UninitializedPropertyAccessException.
     */
    fun createViewModel() {
        try {

            val viewModelFactory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
            viewModel = ViewModelProvider(this, viewModelFactory)[CategoryViewModel::class.java]
            viewModel.categoryResponse.observe(
                this,
                FunctionObserver(ApiResponseHandler(this, 4), 5)
            )
        }catch (e:Exception){
            ErrorLogger.logError(e, TAG,"createViewModel" )
        }
    }

    fun getBinding(): WishListGroupBinding {
        return binding
    }

    /**
     * Rebuilds the filter adapter on a copy of filters with pos as its selection, then shows the
     * products for filters[pos]. The first try block returns on any failure, so no fragment is
     * swapped in when the adapter cannot be built, when pos is out of range, or when the selected
     * filter has no key.
     */
    fun setFilterAdapter(pos: Int, initial: Boolean) {
        try {
            adapter = MultiModeAdapter(
                this,
                ArrayList<Any?>(filters),
                pos,
                viewModel,
                MultiHandler(this, 10)
            )
            getBinding().filterRecyclerView.adapter = adapter
            // A keyless filter keeps the new adapter but shows no products; this return is what
            // guarantees the key!! reads below see a non-null key.
            if (filters[pos].key == null) {
                return
            }
        }catch (e:Exception){
            ErrorLogger.logError(e, TAG,"setFilterAdapter" )
            return
        }
        try {
            // filterMode is nullable; null or any value other than 0 and 1 matches no branch, so
            // the adapter is bound but no products fragment is placed.
            when (filterMode) {
                0 -> {
                    // The fragment gets a 1-based position: pos 0 is sent as filter 1, pos 2 as
                    // filter 3.
                    val filterPos = pos + 1
                    val mainFilterId = filters[pos].key!!
                    val mColumnLayoutFragment: Fragment = ColumnLayoutFragment()


                    val bundle = Bundle()

                    bundle.putInt("filter", filterPos)
                    bundle.putString("mainFilterId", mainFilterId)
                    bundle.putString("catId", categoryId)
                    bundle.putString("TYPE", "Room")

                    mColumnLayoutFragment.arguments = bundle

                    val fragmentManager = supportFragmentManager

                    val fragmentTransaction = fragmentManager.beginTransaction()

                    // replace removes whatever fragment is in relatedProductContainer and
                    // addToBackStack records the swap, so each call adds one back-stack entry;
                    // commit schedules the transaction rather than running it at once.
                    fragmentTransaction.replace(R.id.relatedProductContainer, mColumnLayoutFragment, null)
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.commit()
                    getBinding().filterTypeText.setText(filters[pos].type)

                }

                1 -> {
                    val filterPos = pos + 1
                    val mainFilterId = filters[pos].key!!
                    val mColumnLayoutFragment: Fragment = ColumnLayoutFragment()


                    val bundle = Bundle()

                    bundle.putInt("filter", filterPos)
                    bundle.putString("mainFilterId", mainFilterId)
                    bundle.putString("catId", categoryId)
                    bundle.putString("TYPE", "Room")

                    mColumnLayoutFragment.arguments = bundle

                    val fragmentManager = supportFragmentManager

                    val fragmentTransaction = fragmentManager.beginTransaction()

                    fragmentTransaction.replace(R.id.relatedProductContainer, mColumnLayoutFragment, null)
                    fragmentTransaction.addToBackStack(null)
                    fragmentTransaction.commit()
                    getBinding().filterTypeText.setText(filters[pos].type)

                }
            }
        }catch (e:Exception){
            ErrorLogger.logError(e, TAG,"setFilterAdapter" )
        }
    }


    /**
     * Every extra falls back to an empty string or 0, also when the intent has no extras at all.
     * The whole body sits in one try block, so a failure at any step skips all later steps and is
     * only logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = WishListGroupBinding.inflate(layoutInflater)
            setContentView(binding.root)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { WindowInsetsHelper.setLightStatusBars(it) }
            } else {
                window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
            mainFilterId = intent.extras?.getString("main_filter_id", "") ?: ""
            mainFiltersPos = intent.extras?.getInt("main_filters_pos", 0) ?: 0
            categoryId = intent.extras?.getString("category_id", "") ?: ""
            mainFilterName = intent.extras?.getString("main_filter_name", "") ?: ""
            categoryName = intent.extras?.getString("category_name", "") ?: ""

            // Only HomeCategoryDetail entries are kept, so an item's index in filters can differ
            // from its index in storyList when other types are mixed in.
            HomeFragmentDataHolder.storyList?.let {
                filters = ArrayList(it.filterIsInstance<HomeCategoryDetail>())
            }

            var builder = StringBuilder("TopRankingsProductsActivity::\n")
            builder.append("main_filter_id:")
                .append(mainFilterId)
                .append(",")
            builder.append("main_filters_pos:")
                .append(mainFiltersPos)
                .append(",")
            builder.append("category_id:")
                .append(categoryId)
                .append(",")
            builder.append("main_filter_name:")
                .append(mainFilterName)
                .append(",")
            builder.append("category_name:")
                .append(categoryName)

            Log.d(TAG, builder.toString())

            builder = StringBuilder("Filters:")
            val gson: Gson = Gson()
            builder.append(gson.toJson(filters))
            Log.d(TAG, builder.toString())

            getBinding().mainFilterNameText.setText(mainFilterName)
            getBinding().categoryNameText.setText(categoryName)
            binding.toolbar.setNavigationOnClickListener {
                finish()
            }

            Log.d(TAG, "onCreate:")
            // Must run before setFilterAdapter, which hands viewModel to the adapter.
            createViewModel()

            // There is no break, so with duplicate keys the last match wins; with no match the
            // position from the extra stays.
            for (i in 0 until filters.size) {
                if (filters[i].key == mainFilterId) {
                    mainFiltersPos = i
                }
            }


            onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 10))
            setFilterAdapter(mainFiltersPos, initialLoad)


        }catch (e:Exception){
            ErrorLogger.logError(e, TAG,"onCreate" )

        }
    }

    /**
     * Relies on createViewModel having assigned viewModel; otherwise the lateinit read throws
     * here, outside any try block.
     */
    override fun refreshData() {
        viewModel.refreshTrigger.setValue(true)
    }

    companion object {
        private const val TAG = "TRPA_Mvk$123"
    }

}
