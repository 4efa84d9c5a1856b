/*
 * Shows a horizontal strip of schools and, under it, a pager of category fragments linked to tabs.
 * onCreate fills the layout from intent extras and copies the school list from DataHolder. It
 * picks schoolId by schoolPos, builds the strip through setupRecyclerView and requests sub rooms
 * through fetchSubRooms; the response goes to ApiResponseHandler. setupTabs, given the activity,
 * builds one RecommendedProductsFragment per entry of subRooms and ties the pager to the tabs.
 * setLoading swaps the shimmer placeholder and the content while data loads.
 */
package com.raldarel.melsalia.ui.main.activities.recomends

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import app.adapters.MultiModeAdapter
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.callback3.MultiCallbackAdapter
import app.coroutines.IoDispatchers
import app.feedback.FunctionObserver
import display.WindowInsetsHelper
import app.listeners.ActionClickListener
import app.listeners.FeatureInitializer
import app.listeners4.ViewModelProviderImpl
import app.loader2.CategoryViewModel
import viewmodel.SubRoomsLoader
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.callbacks.ApiResponseHandler
import app.network.callbacks.RuleCacheLoader
import app.network.callbacks.SchoolsObserver
import app.network.callbacks.SchoolsPageListener
import app.network.callbacks.TabSelectListener
import app.ranking.RecommendedProductsFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.adapter.FragmentPagerAdapterImpl
import app.ui.binding.LayoutBinding
import api.ApiClient
import api.ApiRepository
import com.raldarel.melsalia.data.model.home.Category
import com.raldarel.melsalia.data.model.home.School
import com.raldarel.melsalia.data.model.home.SchoolSelection
import com.google.gson.Gson
import data.DataHolder

class SchoolsMainActivity : BuyerBaseActivity() {
    // LayoutBinding (inflateWithPager) names the views of this layout: labelView and captionView carry
    // the navigation title, toolbarView, tabsView, listView, placeholderView and pageContainer are the
    // toolbar, category tabs, school chips, loading shimmer and category pager.
    private lateinit var binding: LayoutBinding
    private lateinit var viewModel: CategoryViewModel
    private lateinit var adapter: FragmentPagerAdapterImpl
    /**
     * setupTabs makes one page per entry here and reads it with !!, so it must be non-null by
     * then.
     */
    var subRooms: ArrayList<Category>? = arrayListOf()
    /**
     * Copy of DataHolder.selectedCompanyIds taken in onCreate; null when that source is null, in
     * which case the strip adapter gets null and schoolId stays null.
     */
    var filters: ArrayList<School>? = arrayListOf()
    lateinit var schoolsAdapter: MultiModeAdapter
    /**
     * Set from filters[schoolPos]; when null, toString() turns it into the text "null" before it
     * reaches fetchSubRooms.
     */
    var schoolId: Int? = null   //id of the master room
    var categoryId: String? = null
    /**
     * Index into filters; it also sets the strip's initial selected and scrolled position.
     */
    var schoolPos: Int? = 0
    /**
     * Page that setupTabs moves the pager to, read with !!.
     */
    var catPosition: Int? = 0
    /**
     * Passed to setupRecyclerView as makeSelect.
     */
    private val animate: Boolean = true
    var selectedTab: Int? = 0

    /**
     * binding is lateinit, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    fun getBinding(): LayoutBinding = binding

    fun getViewModel(): CategoryViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every step below shares one try, so a failure at any point is only logged and leaves the
        // screen partly set up.
        try {
            binding = LayoutBinding.inflateWithPager(layoutInflater)
            setContentView(binding.rootView)

            // API 30 and later use the insets controller for dark status bar icons; older versions
            // fall back to the deprecated system UI flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let {
                    WindowInsetsHelper.setLightStatusBar(it)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Runs before setupRecyclerView and fetchSubRooms, which both read the lateinit
            // viewModel.
            initViewModel()
            // Missing extras fall back to "" or 0; with no extras at all, the ?. chain yields null
            // and the elvis gives the same defaults.
            val navTitle = intent.extras?.getString("title", "") ?: ""
            val schoolName = intent.extras?.getString("tag", "") ?: ""
            categoryId = intent.extras?.getString("category_id", "") ?: ""
            schoolPos = intent.extras?.getInt("school_pos", 0) ?: 0
            catPosition = intent.extras?.getInt("cat_position", 0) ?: 0

            (binding.labelView as TextView).text = navTitle
            (binding.captionView as TextView).text = navTitle
            binding.titleText.text = schoolName
            binding.subtitleText.isGone = true
            binding.priceText.isGone = true
            binding.footerLayout.isGone = true

            filters = DataHolder.selectedCompanyIds?.let { ArrayList(it) }
            binding.footerLayout.isGone = true
            Log.d(TAG, "Filters:${Gson().toJson(filters)}")

            (binding.toolbarView as MaterialToolbar).setNavigationOnClickListener(ActionClickListener(this, 8))

            // Registered during onCreate because activity result launchers must be registered
            // before the activity is started.
            registerForActivityResult(StartActivityForResult(), FeatureInitializer(7))

            // For example, schoolPos 2 takes the third school's pkSchoolId; an index past the end
            // throws and is caught below.
            schoolId = filters?.get(schoolPos ?: 0)?.pkSchoolId
            (binding.listView as RecyclerView).setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(this@SchoolsMainActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            (binding.listView as RecyclerView).layoutManager = layoutManager

            // Setup RecyclerView
            setupRecyclerView(schoolPos ?: 0, animate)
            // Fetch sub rooms
            fetchSubRooms(schoolId.toString(), true)
            (binding.tabsView as TabLayout).addOnTabSelectedListener(TabSelectListener(this, 1))
        } catch (ex: Exception) {
            ErrorLogger.log(ex, TAG, "onCreate")
        }
    }

    /**
     * The key repeats ViewModelProvider's default key format, so this returns the same instance as
     * a plain ViewModelProvider lookup and keeps it in viewModelStore across configuration
     * changes.
     */
    private fun initViewModel() {
        val factory = ViewModelFactory(ApiRepository(ApiClient.apiService))
        val provider = ViewModelProviderImpl(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = CategoryViewModel::class
        // canonicalName is null for local and anonymous classes, which cannot be keyed this way.
        val canonicalName = modelClass.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        )
        // Both observers are bound to this activity's lifecycle, so they stop receiving updates
        // after it is destroyed.
        viewModel.requestState.observe(this, SchoolsObserver(this, 0))
        viewModel.successState.observe(this, SchoolsObserver(this, 1))
    }

     /**
      * Replaces the strip's adapter on every call; filters is copied as ArrayList<Any?>, or null,
      * and position marks the highlighted school.
      */
     fun setupRecyclerView(position: Int, makeSelect: Boolean) {
        schoolsAdapter = MultiModeAdapter(
            this@SchoolsMainActivity,
            filters?.let { ArrayList<Any?>(it) }, position,
            viewModel,
            MultiCallbackAdapter(this@SchoolsMainActivity)
        )

        (binding.listView as RecyclerView).adapter = schoolsAdapter
        (binding.listView as RecyclerView).scrollToPosition(position)
        // This call passes ifCacheInserted false, so onCreate sends two requests for the same
        // school: first with false here, then with true.
        fetchSubRooms(schoolId.toString(), false)
    }

    /**
     * Each call builds a new LiveData and observer; the liveData builder runs SubRoomsLoader on
     * the IO dispatcher once observed and hands results to ApiResponseHandler.
     */
    fun fetchSubRooms(schoolId: String, ifCacheInserted: Boolean) {
        // token!! throws when no access token is stored, and that is caught only when the caller
        // is inside onCreate's try.
        val token = AppPreferences.getAccessToken(this@SchoolsMainActivity)

        Log.d(TAG, "callGetSubRooms:Req:${schoolId}")
        val schoolSelection = SchoolSelection().apply { this@apply.school_id = schoolId }
        liveData(IoDispatchers.IO, block = SubRoomsLoader(viewModel, token!!, schoolSelection, null))
            .observe(this, FunctionObserver(ApiResponseHandler(this@SchoolsMainActivity, ifCacheInserted, 2), 4))
    }

    /**
     * Shows the shimmer and hides the content while true; stops the shimmer before hiding it when
     * false.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            (binding.placeholderView as ShimmerFrameLayout).isVisible = true
            binding.contentLayout.isVisible = false
            (binding.placeholderView as ShimmerFrameLayout).startShimmer()
        } else {
            (binding.placeholderView as ShimmerFrameLayout).stopShimmer()
            (binding.placeholderView as ShimmerFrameLayout).isVisible = false
            binding.contentLayout.isVisible = true
        }
    }

    companion object {
        private const val TAG = "SMAct_Mvk$123"

        /**
         * Works on the activity's private fields through apply. The !! on subRooms, schoolId, each
         * category_id and catPosition throw when null. Paging is turned off with
         * isUserInputEnabled false, so pages change only from code or from tab selection. Two
         * SchoolsPageListener callbacks are registered, and the pager moves to catPosition;
         * ViewPager2 clamps an index past the last page.
         */
        fun setupTabs(activity: SchoolsMainActivity, categories: ArrayList<Category>) {
            activity.apply {
                binding.frameContainer.visibility = View.GONE
                (binding.pageContainer as ViewPager2).visibility = View.VISIBLE
                adapter = FragmentPagerAdapterImpl(supportFragmentManager, lifecycle, 2)

                // For example, three sub rooms make pages 0 to 2; each one gets the same school id
                // and the categoryId from the intent as catId.
                for (i in 0..<subRooms!!.size) {   //Schools Selected Category
                    val masterRoomId: String = schoolId!!.toString()
                    val subRoomId: String = subRooms!![i].category_id!!.toString()
                    val companyId: String? = categoryId
                    val fragment = RecommendedProductsFragment()
                    val bundle = Bundle()
                    bundle.putString("mainRoomId", masterRoomId)
                    bundle.putString("subRoomId", subRoomId)
                    bundle.putString("catId", companyId)
                    fragment.setArguments(bundle)
                        // Every page gets the same adapter title; the tab labels come from
                        // RuleCacheLoader and categories.
                        adapter.addFragment(
                            fragment,
                            "Top Rank Cat"
                        )
                }
                (binding.pageContainer as ViewPager2).offscreenPageLimit =
                    ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
                (binding.pageContainer as ViewPager2).adapter = adapter
                (binding.pageContainer as ViewPager2).isUserInputEnabled = false

                (binding.pageContainer as ViewPager2).registerOnPageChangeCallback(
                    SchoolsPageListener(
                        this, 0
                    )
                )
                (binding.pageContainer as ViewPager2).registerOnPageChangeCallback(
                    SchoolsPageListener(
                        this, 1
                    )
                )

                (binding.pageContainer as ViewPager2).setCurrentItem(catPosition!!, true)

                // The pager adapter has to be set before attach, since TabLayoutMediator.attach
                // throws when the pager has no adapter.
                val truncList = TabLayoutMediator(
                    binding.tabsView as TabLayout,
                    binding.pageContainer as ViewPager2,
                    RuleCacheLoader(1, categories)
                )
                truncList.attach()
            }
        }
    }
}
