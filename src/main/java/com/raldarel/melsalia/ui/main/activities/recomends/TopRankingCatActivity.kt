package com.raldarel.melsalia.ui.main.activities.recomends

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.adapters.MultiModeAdapter
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.bridge.ObjectWrapper
import app.home.model.Category
import app.listeners.ActionClickListener
import app.listeners.ActivityBackCallback
import app.listeners2.TaggedDispatcher
import app.loader2.CategoryViewModel
import app.loader2.FetchResourceWithQueryMapContinuation
import app.network.AppPreferences
import app.network.NetworkUtils
import app.network.callbacks.RankingResponseHandler
import app.network.callbacks.TabSelector
import app.ranking.TopRankCatFragment
import app.ranking.TopSupListFragment
import app.signin.LiveDataObserver
import app.ui.adapter.FragmentPagerAdapterImpl
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail
import com.raldarel.melsalia.databinding.ActivityTopRankingCatBinding
import com.raldarel.melsalia.ui.base.NoInternetActivity
import data.DataHolder
import display.WindowInsetsHelper
import kotlinx.coroutines.Dispatchers
import app.logging.ErrorLogger

/**
 * The ranking of one ranking filter (top selling, most viewed...) for a category: the filters the
 * previous screen left in DataHolder.categoryList as a row of chips, the banner of the chosen
 * filter, and one page per sub-category with its ranked products, or its ranked companies when
 * opened from a company ranking ("from" = "TopRankingCompany").
 */
class TopRankingCatActivity : BuyerBaseActivity() {
    lateinit var binding: ActivityTopRankingCatBinding
    lateinit var viewModel: CategoryViewModel
    lateinit var someActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var filterAdapter: MultiModeAdapter
    private lateinit var pagerAdapter: FragmentPagerAdapterImpl

    /** The ranking filters; position indexes this list. */
    var filterList: ArrayList<HomeCategoryDetail> = ArrayList()

    /** Sub-categories of the current filter, refilled in place by RankingResponseHandler. */
    var catList: ArrayList<Category>? = ArrayList()
    var position: Int = 0
    var subPosition: Int = 0
    var mainFilterKey: String? = null
    var mainFilterName: String = ""
    var bannerTitle: String = ""
    var isFirstLoad: Boolean = true
    private var banner: String? = null
    private var desc: String? = null
    private var from: String = ""
    private var catId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityTopRankingCatBinding.inflate(layoutInflater)
            setContentView(binding.root)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { WindowInsetsHelper.setLightStatusBars(it) }
            } else {
                window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
            position = intent.extras?.getInt("position", 0) ?: 0
            subPosition = intent.extras?.getInt("sub_position", 0) ?: 0
            mainFilterKey = intent.extras?.getString("main_filter_id")
            mainFilterName = intent.extras?.getString("main_filter_name", "") ?: ""
            banner = intent.extras?.getString("banner")
            desc = intent.extras?.getString("desc")
            from = intent.extras?.getString("from", "") ?: ""
            catId = intent.extras?.getString("cat_id")

            // The caller leaves the filters of the ranking it came from in DataHolder.
            @Suppress("UNCHECKED_CAST")
            (DataHolder.categoryList as? List<HomeCategoryDetail>)?.let { filterList = ArrayList(it) }
            Log.d(TAG, "Filters:" + Gson().toJson(filterList))
            // The position of the filter whose key was passed wins over the passed position.
            for (i in filterList.indices) {
                if (filterList[i].key == mainFilterKey) position = i
            }

            binding.toolbar.title = mainFilterName
            binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 10))
            onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 9))
            binding.titleText.text = mainFilterName
            desc?.let { binding.descriptionText.text = it }
            banner?.let {
                Glide.with(this).load(it).placeholder(R.drawable.image_placeholder).into(binding.headerImage)
            }
            // Returning from the offline screen reloads the ranking and shows the banner again.
            someActivityResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                TaggedDispatcher(2, banner, this)
            )

            initViewModel()
            binding.categoryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            filterAdapter = MultiModeAdapter(this, ArrayList<Any?>(filterList), position, viewModel, ObjectWrapper(this, 0))
            binding.categoryList.adapter = filterAdapter
            binding.categoryList.visibility = if (filterList.size > 1) View.VISIBLE else View.GONE
            binding.rankingPager.registerOnPageChangeCallback(TabSelector(this, 0))
            loadCategory(position, true)
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onCreate")
        }
    }

    private fun initViewModel() {
        val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
        viewModel = ViewModelProvider(this, factory)[CategoryViewModel::class.java]
        viewModel.isLoading.observe(this, LiveDataObserver(this, 3))
    }

    /**
     * Loads the banner and sub-categories of the filter at pos, the same request the ranking
     * section of the categories screen sends. The handler's mode 0 also shows the banner (company
     * rankings), mode 1 keeps only its title (product rankings).
     */
    fun loadCategory(pos: Int, firstLoad: Boolean) {
        try {
            position = pos
            isFirstLoad = firstLoad
            if (pos in filterList.indices) {
                mainFilterKey = filterList[pos].key
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                someActivityResultLauncher.launch(Intent(this, NoInternetActivity::class.java))
                return
            }
            val token = AppPreferences.getAccessToken(this) ?: return
            val params = HashMap<String, String>()
            params["type"] = mainFilterKey ?: ""
            catId?.let { params["category_id"] = it }
            val companies = from == "TopRankingCompany"
            Log.d(TAG, "loadCategory Req:" + Gson().toJson(params))
            val handler = RankingResponseHandler(this, firstLoad, if (companies) 0 else 1)
            liveData(Dispatchers.IO, block = FetchResourceWithQueryMapContinuation(viewModel, token, params, null))
                .observe(this) { handler(it) }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "loadCategory")
        }
    }

    /** One page per sub-category, labelled by its name, opened at subPosition. */
    fun setupTabs(categories: ArrayList<Category>) {
        binding.tabLayout.visibility = View.VISIBLE
        pagerAdapter = FragmentPagerAdapterImpl(supportFragmentManager, lifecycle, categories.size)
        for (category in categories) {
            pagerAdapter.addFragment(rankingFragment(category.catId), category.catName ?: "")
        }
        binding.rankingPager.adapter = pagerAdapter
        binding.rankingPager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabLayout, binding.rankingPager) { tab, i ->
            tab.text = categories[i].catName
        }.attach()
        if (subPosition in categories.indices) {
            binding.rankingPager.setCurrentItem(subPosition, false)
        }
    }

    /** No sub-categories: the whole category on a single page, without tabs. */
    fun showTabLayout() {
        binding.tabLayout.visibility = View.GONE
        pagerAdapter = FragmentPagerAdapterImpl(supportFragmentManager, lifecycle, 1)
        pagerAdapter.addFragment(rankingFragment(catId?.toIntOrNull()), bannerTitle)
        binding.rankingPager.adapter = pagerAdapter
    }

    private fun rankingFragment(categoryId: Int?): Fragment {
        val bundle = Bundle()
        return if (from == "TopRankingCompany") {
            bundle.putString("type", mainFilterKey)
            // TopSupListFragment reads -1 as "no category".
            bundle.putInt("catId1", categoryId ?: -1)
            TopSupListFragment().apply { arguments = bundle }
        } else {
            bundle.putString("mainFilter1", mainFilterKey)
            bundle.putInt("catId", categoryId ?: 0)
            TopRankCatFragment().apply { arguments = bundle }
        }
    }

    companion object {
        const val TAG = "TopRankCatAct_Mvk\$123"
    }
}
