/*
 * Shows recommendations by class. onCreate gathers the ClassItem entries of
 * DataHolder.selectedProductIds, creates the CategoryViewModel and calls loadClassProducts for the
 * position from the intent. loadClassProducts rebuilds the chip row around that position, records
 * the class id and requests its categories, whose replies go to an ApiResponseHandler. setupTabs
 * then rebuilds the tab row from a category list and selects the first tab. classes, classId and
 * selectedPosition are the state these steps share, and showLoading swaps the shimmer and the
 * content while isLoading reports a request.
 */
package com.raldarel.melsalia.ui.main.activities.recomends

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.adapters.MultiModeAdapter
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.bridge.MultiHandler
import app.home.model.Category
import app.listeners.ActionClickListener
import app.loader2.CategoryViewModel
import app.network.AppPreferences
import app.network.NetworkUtils
import app.network.callbacks.ApiResponseHandler
import app.network.callbacks.TabSelectListener
import app.signin.LiveDataObserver
import com.google.gson.Gson
import com.raldarel.melsalia.data.model.home.ClassItem
import com.raldarel.melsalia.databinding.ActivityClassesMainBinding
import data.DataHolder
import display.WindowInsetsHelper
import app.logging.ErrorLogger

/**
 * Recommendations by class: the classes the home screen handed over (DataHolder.selectedProductIds)
 * as chips, the product categories of the chosen class as tabs, and the products of the chosen
 * category (ClassProductsFragment, put in by TabSelectListener kind 0).
 */
class ClassesMainActivity : BuyerBaseActivity() {
    lateinit var binding: ActivityClassesMainBinding
    lateinit var viewModel: CategoryViewModel
    private lateinit var adapter: MultiModeAdapter

    /** Classes shown as chips; selectedPosition indexes this list. */
    var classItems: ArrayList<ClassItem> = ArrayList()

    /** Categories of the selected class, filled by ApiResponseHandler. */
    var classes: ArrayList<Category>? = ArrayList()
    /**
     * A getter over classes, so both names return the same list object.
     */
    val categories: ArrayList<Category>?
        get() = classes
    var classId: Int? = null
    var selectedClassId: Int? = null
    var selectedPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityClassesMainBinding.inflate(layoutInflater)
            setContentView(binding.root)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { WindowInsetsHelper.setLightStatusBar(it) }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            binding.titleText.text = intent.extras?.getString("tag", "") ?: ""
            binding.toolbar.title = intent.extras?.getString("title", "") ?: ""
            binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 6))
            // Defaults to 0; a position past the end of classItems still reaches
            // loadClassProducts, which then leaves classId unset.
            selectedPosition = intent.extras?.getInt("class_pos", 0) ?: 0
            // Entries of other types are skipped, and a null list leaves classItems empty.
            DataHolder.selectedProductIds?.forEach { if (it is ClassItem) classItems.add(it) }
            Log.d(TAG, "Classes:" + Gson().toJson(classItems))

            val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
            viewModel = ViewModelProvider(this, factory)[CategoryViewModel::class.java]
            // Observed with the activity as owner, so updates stop when it is destroyed.
            viewModel.isLoading.observe(this, LiveDataObserver(this, 2))

            binding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Added before any tab exists, so the select in setupTabs reaches this listener.
            binding.tabLayout.addOnTabSelectedListener(TabSelectListener(this, 0))
            loadClassProducts(selectedPosition, true)
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "onCreate")
        }
    }

    /** Selects the class at position and loads its categories. */
    fun loadClassProducts(position: Int, isRetry: Boolean) {
        try {
            selectedPosition = position
            // Each call builds a new chip adapter over a copy of classItems with position as the
            // selection; for example, loadClassProducts(2, false) passes 2 as the selected index.
            adapter = MultiModeAdapter(this, ArrayList<Any?>(classItems), position, viewModel, MultiHandler(this, 9))
            binding.recycler.adapter = adapter
            // Out of range, classId keeps its previous value, so the request repeats the last
            // class, or sends "null" when none was set yet.
            if (position in classItems.indices) {
                classId = classItems[position].pkClassId
                selectedClassId = classId
            }
            // Offline, the chips already show the new position but no request is sent.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showNoNetworkDialog(false)
                return
            }
            val token = AppPreferences.getAccessToken(this) ?: return
            val params = HashMap<String, String>()
            params["class_id"] = classId.toString()
            Log.d(TAG, "getRecommendedClassCategories Req:" + Gson().toJson(params))
            // A handler is made per call so each reply carries that call's isRetry.
            val handler = ApiResponseHandler(this, isRetry, ApiResponseHandler.KIND_CLASSES)
            viewModel.getRecommendedClassCategories(token, params)
                .observe(this) { handler(it) }
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "loadClassProducts")
        }
    }

    fun showLoading(isLoading: Boolean) {
        // Exactly one of the shimmer and the content is visible at any time.
        if (isLoading) {
            binding.shimmer.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.shimmer.startShimmer()
        } else {
            // The shimmer is stopped before it is hidden and started after it is shown.
            binding.shimmer.stopShimmer()
            binding.shimmer.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "ClasssMA_Mvk\$123"

        /** One tab per category; selecting one puts its products in frameContainer. */
        fun setupTabs(activity: ClassesMainActivity, categories: ArrayList<Category>) {
            val tabLayout = activity.binding.tabLayout
            // Tabs are added unselected so no selection fires while the row fills; with an empty
            // list, getTabAt(0) is null and no products are put in.
            tabLayout.removeAllTabs()
            for (category in categories) {
                tabLayout.addTab(tabLayout.newTab().setText(category.catName), false)
            }
            // Selecting the first tab puts in its products through TabSelectListener.
            tabLayout.getTabAt(0)?.select()
        }
    }
}
