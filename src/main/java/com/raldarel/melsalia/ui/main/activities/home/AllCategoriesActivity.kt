/*
 * Shows the main categories as tabs, each tab backed by its own AllCategoriesFragment in a
 * ViewPager2, with a shimmer placeholder while content is not ready. onCreate first tries the list
 * cached in AppData and only calls the API through AllCategoriesViewModel when that cache is
 * missing or empty. With no network it opens NoInternetActivity instead, and CategoriesCallbacks
 * handles the result. The categories list is shared state: setupTabAndViewPager builds one page
 * per entry, and selectUnSelectTabLayout selects tabs by index against it, so both depend on it
 * being filled first.
 */
package com.raldarel.melsalia.ui.main.activities.home

import com.google.android.material.tabs.TabLayoutMediator
import app.ui.adapter.FragmentPagerAdapterImpl
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.MaterialToolbar
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import api.DataRepository
import data.AppData
import data.DataHolder
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.ui.binding.HomeScreenBinding
import app.supplier.list.AllCategoriesFragment
import app.loader2.AllCategoriesViewModel
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.google.android.material.tabs.TabLayout
import app.signup.ResponseHandler
import listeners.CategoriesCallbacks
import listeners.CategoriesLiveDataObserver
import listeners.CategoryClickListener
import listeners.CategoryTabPageListener
import app.logging.ErrorLogger
import app.feedback.FunctionObserver
import display.WindowInsetsHelper
import app.network.AppPreferences
import app.network.NetworkUtils

class AllCategoriesActivity : BuyerBaseActivity() {
    lateinit var binding: HomeScreenBinding
    lateinit var viewPagerAdapter: FragmentPagerAdapterImpl
    lateinit var viewModel: AllCategoriesViewModel
    /**
     * Page order and tab order both follow this list's indexes, so position n in the pager, the
     * tab layout and this list name the same category.
     */
    val categories = ArrayList<CategoryItem>()
    /**
     * Taken from the "selected_category_id" extra; it stays an empty string when the extra is
     * absent.
     */
    var selectedCatId = ""

    companion object {
        const val DEFAULT_FLAG = 0
        private const val TAG = "AllCatAct_Mvk\$123"

        @JvmStatic
        fun toggleShimmer(activity: AllCategoriesActivity, show: Boolean) {
            if (show) {
                activity.binding.shimmerLayout.visibility = View.VISIBLE
                activity.binding.contentContainer.visibility = View.GONE
                (activity.binding.shimmerLayout as ShimmerFrameLayout).startShimmer()
            } else {
                activity.binding.shimmerLayout.visibility = View.GONE
                activity.binding.contentContainer.visibility = View.VISIBLE
                (activity.binding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = HomeScreenBinding.inflate(layoutInflater)
            setContentView(binding.root)
            if (Build.VERSION.SDK_INT >= 30) {
                val insetsController = window.insetsController
                if (insetsController != null) {
                    WindowInsetsHelper.setLightStatusBars(insetsController)
                }
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // Records this screen's name in the shared DataHolder field.
            DataHolder.productSearchText = "AllCategoriesActivity"
            (binding.toolbar as MaterialToolbar).setNavigationOnClickListener(CategoryClickListener(this, 0))
            // This must run before loadMainCategoriesFromCache, which writes to viewModel's
            // LiveData. The observers attached here receive the cached list once the activity is
            // started.
            setupViewModel()
            // When there are no extras at all, the safe call yields null and toString() turns it
            // into the text "null", not an empty string.
            selectedCatId = intent?.extras?.getString("selected_category_id", "").toString()
            Log.d(TAG, "selectedCatId:$selectedCatId")
            val isMainCatLoaded = loadMainCategoriesFromCache()
            // Registration happens in onCreate because the Activity Result API rejects registering
            // after the activity reaches STARTED. The launcher is only used when there is neither
            // a cache nor a network.
            val launcher = registerForActivityResult(StartActivityForResult(), CategoriesCallbacks(this))
            if (!isMainCatLoaded) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    fetchMainCategories()
                } else {
                    launcher.launch(Intent(this, NoInternetActivity::class.java))
                }
            } else {
                Log.d(TAG, "Main categories loaded")
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onCreate")
        }
    }

    fun fetchMainCategories() {
        try {
            val countryId = AppPreferences.getCountryId(this)
            Log.d(TAG, "callGetMainCategoriesApi")
            // A null country id throws here, and the catch below logs it, so no request is made.
            val result = viewModel.loadMainCategories(countryId!!)
            result.observe(this, FunctionObserver(ResponseHandler(this, 7), 29))
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "callGetMainCategoriesApi")
        }
    }

    fun setupViewModel() {
        val factory = ViewModelFactory(DataRepository(ApiClient.instance))
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(AllCategoriesViewModel::class.java)

        viewModel.selectedCatLiveData.observe(this, CategoriesLiveDataObserver(this, 0))
        viewModel.mainCategoriesLiveData.observe(this, CategoriesLiveDataObserver(this, 1))
    }

    // Reuses main categories that were already loaded and cached earlier
    private fun loadMainCategoriesFromCache(): Boolean {
        // Returns true only for a non-null cache whose data has at least one item. An empty list
        // returns false, which sends onCreate to the network path.
        var isMainCatLoaded = false
        val cached = AppData.mainCategories
        if (cached != null) {
            try {
                val data = cached.data
                if (data != null && data.size > 0) {
                    viewModel.mainCategoriesLiveData.setValue(data)
                    isMainCatLoaded = true
                }
            } catch (e: Exception) {
                ErrorLogger.logError(null, TAG, "ACA:62:" + e.message)
            }
        }
        return isMainCatLoaded
    }

    /**
     * Only the tab whose index equals position is selected. For example, position 2 with five
     * categories selects the third tab, while a position at or beyond categories.size selects
     * nothing.
     */
    fun selectUnSelectTabLayout(position: Int, layout: TabLayout) {
        try {
            Log.d(TAG, "selectedCatLiveData:pos:$position")
            Log.d(TAG, "selectedCatLiveData:tab size:" + categories.size)
            val size = categories.size
            for (i in 0 until size) {
                val tab = layout.getTabAt(i)
                if (i == position) {
                    layout.selectTab(tab, true)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "selectUnSelectTabLayout")
        }
    }

    fun setupTabAndViewPager(selectedCatPos: Int) {
        try {
            // A new adapter is created on each call, so calling this again rebuilds every page
            // from the current categories list.
            viewPagerAdapter = FragmentPagerAdapterImpl(supportFragmentManager, lifecycle, 2)
            val size = categories.size
            for (i in 0 until size) {
                val category = categories[i]
                val fragmentInstance = AllCategoriesFragment()
                val args = Bundle()
                // Each page learns its category only through this "catId" argument.
                args.putString("catId", category.catId.toString())
                fragmentInstance.setArguments(args)
                // A null catName is shown as an empty tab title.
                viewPagerAdapter.addFragment(fragmentInstance, category.catName ?: "")
            }
            // inflate() puts a ViewPager2 and a TabLayout in these slots
            val pager = binding.pager as ViewPager2
            pager.adapter = viewPagerAdapter
            pager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT)
            // Swiping is disabled, so pages change only through the tabs or through code that sets
            // currentItem.
            pager.setUserInputEnabled(false)
            binding.iconView.setOnClickListener(CategoryClickListener(this, 1))
            pager.registerOnPageChangeCallback(CategoryTabPageListener(this, 0))
            pager.registerOnPageChangeCallback(CategoryTabPageListener(this, 1))
            // Page 0 is already the pager's starting item, so only a later position needs setting.
            if (selectedCatPos > 0) {
                pager.currentItem = selectedCatPos
            }
            // The mediator is attached last because attach() needs the pager's adapter to be set.
            // It then creates one tab per page.
            TabLayoutMediator(binding.tabLayout as TabLayout, pager, CategoriesCallbacks(this)).attach()
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "setupTabAndViewPager")
        }
    }
}
