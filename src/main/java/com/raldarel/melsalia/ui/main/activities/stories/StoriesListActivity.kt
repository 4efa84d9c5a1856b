/*
 * Shows a paged list of stories with a horizontal row of five filter chips, a shimmer placeholder
 * and an empty-state view. onCreate inflates the bindings and wires the toolbar, list and filters.
 * onResume resets the shared skipOffset and calls callStoriesListApi, which creates the view
 * model, starts the shimmer on first load and hands off to fetchStories. fetchStories posts the
 * request and observes its LiveData through a ResponseHandler. Results are appended by
 * applyStoriesResult, which needs setupAdapter to have created the adapter first and which
 * maintains a "loading" footer item and the isEndReached flag.
 */
package com.raldarel.melsalia.ui.main.activities.stories

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ViewModelInitializer
import api.ViewModelInitializers
import dialogs.ActivityUtils
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.binding2.ViewBindingHolder
import app.callbacks.ClickCallback
import app.dispatch.TaggedHandler
import app.filters.FilterItem
import display.WindowInsetsHelper
import app.listeners.ActivityBackCallback
import app.listeners.ObserverWrapper
import app.listeners.ResponseHandler
import app.listeners2.CallbackDispatcher
import app.listeners3.PasswordFormBinding
import app.loader.AddressViewModel
import app.logging.ErrorLogger
import app.model.StoryItem
import app.network.AppPreferences
import app.network.NetworkUtils
import app.receiver.AdapterListener
import app.stories.listeners.StoriesListClickListener
import app.stories.listeners.StoriesRecyclerScrollListener
import app.ui.adapter.QuickDetailsAdapter
import app.ui.stories.StoriesFilterAdapter
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.facebook.shimmer.ShimmerFrameLayout
import data.DataHolder
import kotlinx.coroutines.Dispatchers

class StoriesListActivity : BuyerBaseActivity() {

    lateinit var binding: PasswordFormBinding
    lateinit var bindingToolbar: ViewBindingHolder
    /**
     * Passed to QuickDetailsAdapter in setupAdapter; the default matches the name of the first
     * filter chip.
     */
    var filterName = "All"
    var storyList = ArrayList<StoryItem>()
    var adapter: QuickDetailsAdapter? = null
    /**
     * Counts requests since the offset last went back to 0; applyStoriesResult stops adding a
     * footer when it reaches 100.
     */
    private var pageCount = 0
     /**
      * Set true once a page comes back short, or when the page cap is hit.
      */
     var isEndReached = false
    var pageNumber: Int? = 0
    var filterAdapter : StoriesFilterAdapter? = null
    private val searchQuery = ""
    private lateinit var viewModel: AddressViewModel

    /**
     * While true, callStoriesListApi swaps in the shimmer and onResume passes defaultLoader as
     * true.
     */
    var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            binding = PasswordFormBinding.inflateList(layoutInflater)
            bindingToolbar = ViewBindingHolder.bind(binding.mobile as RelativeLayout)
            val view: View = binding.mobile as View
            setContentView(view)
            // API 30 and above use the window insets controller for light status-bar icons; older
            // versions fall back to the deprecated system UI flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insetsController = window.insetsController
                if (insetsController != null) {
                    WindowInsetsHelper.setLightStatusBars(insetsController)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 15))
            (bindingToolbar.certificates as TextView).text = getString(R.string.ln_15)
            // Both calls read the bindings assigned above. Any exception in onCreate is only
            // logged, so the screen can stay open partly set up.
            setUpUi()
            setUpFilters()
        }catch (e:Exception){
            ErrorLogger.logException(e,"StoriesListAct_Mvk$123","onCreate")
        }
    }

    override fun onResume() {
        super.onResume()
        DataHolder.productSearchText = "StoriesListActivity"
        try {
            // Rewinds the shared offset so every resume reloads from the first page, which also
            // resets pageCount in fetchStories.
            skipOffset = 0
            if (isFirstLoad)
             callStoriesListApi(true)
            else
            callStoriesListApi(false)
        }catch (e:Exception){
            ErrorLogger.logException(e,"StoriesListAct_Mvk$123","onResume")
        }
    }

    /**
     * Requests one page of 10 items for filterId, starting at skipOffset. pageCount is reset on
     * offset 0 and then incremented, so offsets 0, 10 and 20 give pageCount 1, 2 and 3. The fixed
     * limit of 10 is the same size that applyStoriesResult treats as a full page.
     */
    fun fetchStories(filterId: String, skipOffset: Int, defaultLoader: Boolean) {
        if(NetworkUtils.isNetworkAvailable(this)) {

            if (skipOffset == 0)
                pageCount = 0
            pageCount++

            val token = AppPreferences.getAccessToken(this)
            val map: HashMap<String, String> = HashMap()
            map["skip"] = skipOffset.toString()
            map["limit"] = 10.toString()
            map["filter_id"] = filterId
            map["search"] = searchQuery

            // With no stored access token, no request is made and the view state is left as it is.
            if (token != null) {
                AppUtils.logRequestMap(map, StringBuilder("startStoriesApiPagination Req::"), "message", "StoriesListAct_Mvk$123")
                // Each call creates a new LiveData and attaches a new observer, scoped to this
                // activity's lifecycle.
                var responseData = viewModel.getStoriesList(token, map)

                responseData.observe(this, ObserverWrapper(10, ResponseHandler(this, defaultLoader, filterId)))
            }
        }else{
            hideShimmer()
            showNoNetworkDialog(false)
        }
    }

    /**
     * Runs initViewModel on every call; ViewModelProvider returns the instance already held for
     * this activity, so repeated calls reuse one view model.
     */
    fun callStoriesListApi(defaultLoader:Boolean) {
        try {
            ActivityUtils.prepare(this)
            initViewModel()
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (isFirstLoad) {
                    (binding.otp as View).visibility = View.GONE
                    (binding.mActivity as View).visibility = View.VISIBLE
                    val shimmerFrameLayout = findViewById<ShimmerFrameLayout>(R.id.sflBody)
                    shimmerFrameLayout?.startShimmer()

                }
                // Uses the filterId field and the companion skipOffset, so the caller sets both
                // before calling.
                fetchStories(filterId, skipOffset, defaultLoader)
            } else {
                hideShimmer()
                showNoNetworkDialog(false)
            }
        }catch (e:Exception){
            ErrorLogger.logException(e,"StoriesListAct_Mvk$123","callStoriesListApi")
        }
    }


    /**
     * Stops the shimmer and reverses the first-load swap of otp and mActivity; it also hides the
     * newPassword view that showLoading shows.
     */
    fun hideShimmer(){
        val shimmerFrameLayout = findViewById<ShimmerFrameLayout>(R.id.sflBody)
        shimmerFrameLayout?.stopShimmer()
        (binding.otp as View).visibility = View.VISIBLE
        (binding.mActivity as View).visibility = View.GONE
        (binding.newPassword as View).visibility = View.GONE
    }
    /**
     * "0" is the id of the "All" chip and is sent as filter_id until another filter is chosen.
     */
    private var filterId = "0"


    /**
     * Builds five filters with ids "0" to "4" in display order. The same list goes to both
     * AdapterListener and StoriesFilterAdapter, so their positions match.
     */
    private fun setUpFilters() {
        val filterArrayList  = ArrayList<FilterItem>()
        var filterCategory  = FilterItem()
        filterCategory.filterName  = "All"
        filterCategory.filterId  = "0"


        var filterCategory2  = FilterItem()
        filterCategory2.filterName  = "Top Rated"
        filterCategory2.filterId  = "1"

        var filterCategory3  = FilterItem()
        filterCategory3.filterName  = "Bookmark"
        filterCategory3.filterId  = "2"

        var filterCategory4  = FilterItem()
        filterCategory4.filterName  = "Unread"
        filterCategory4.filterId  = "3"

        var filterCategory5  = FilterItem()
        filterCategory5.filterName  = "Liked"
        filterCategory5.filterId  = "4"
        filterArrayList.add(filterCategory)
        filterArrayList.add(filterCategory2)
        filterArrayList.add(filterCategory3)
        filterArrayList.add(filterCategory4)
        filterArrayList.add(filterCategory5)

        val callback = AdapterListener( 24,this,filterArrayList)
        // Both fonts are read from the app's assets; a missing file throws here, and the exception
        // is caught by onCreate.
        val regularTypeface: Typeface =  Typeface.createFromAsset( assets,  "inter_medium.ttf" )
        val lightTypeface: Typeface =  Typeface.createFromAsset( assets,  "inter_regular.ttf" )
        val data: HashMap<String, String> = HashMap<String,String>()
        filterAdapter = StoriesFilterAdapter(this, filterArrayList, 26, callback, data, regularTypeface, lightTypeface)
        val tutorAdLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (binding.binding as RecyclerView).layoutManager = tutorAdLayoutManager
        (binding.binding as RecyclerView).adapter = filterAdapter
    }

    private fun setUpUi(){
        try {
            hideShimmer()


            (binding.password as View).visibility = View.GONE
            (binding.bindingGlobal as View).visibility = View.VISIBLE
            (bindingToolbar.key as View).setOnClickListener(StoriesListClickListener(this, 0))


            (binding.bindingGlobal as RecyclerView).layoutManager = LinearLayoutManager(this)
            (binding.bindingGlobal as RecyclerView).addOnScrollListener(StoriesRecyclerScrollListener(this,0))
            // storyList starts empty, so when the activity is created the no-data message shows
            // until a result replaces it.
            if (storyList.isEmpty())
                showNoData("No Stories Found")
            else (binding.password as View).visibility = View.GONE

            (bindingToolbar.preferences as View).setOnClickListener(StoriesListClickListener(this, 1))

            (bindingToolbar.queue as SearchView).setOnSearchClickListener(StoriesListClickListener(this,2))
            (bindingToolbar.queue as SearchView).setOnCloseListener(CallbackDispatcher(this,6))

        }catch (e:Exception){
            ErrorLogger.logException(e,"StoriesListAct_Mvk$123","setUpUi")
        }
    }

    private fun initViewModel() {
        val repository = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
        viewModel = ViewModelProvider(this, repository)[AddressViewModel::class.java]
    }


    /**
     * Must run before applyStoriesResult, which dereferences adapter with !!. It replaces the
     * layout manager and adapter with new ones over storyList and clears isEndReached, so paging
     * can start again.
     */
    fun setupAdapter(){
        isEndReached = false
        val layoutManager = LinearLayoutManager(
           this,
            RecyclerView.VERTICAL,
            false
        )
        (binding.bindingGlobal as RecyclerView).layoutManager = layoutManager
        adapter = QuickDetailsAdapter(storyList, this, filterName, ClickCallback(25), TaggedHandler(this,20))
        (binding.bindingGlobal as RecyclerView).adapter = adapter
    }


    /**
     * Also hides the toolbar's preferences and separator; setToolbarIconsVisible(View.VISIBLE)
     * brings them back.
     */
    fun showNoData(noDataMessage: String) {
        hideShimmer()
            (bindingToolbar.preferences as View).visibility = View.GONE
            (bindingToolbar.separator as View).visibility = View.GONE
            (binding.bindingGlobal as View).visibility = View.GONE
            (binding.password as View).visibility = View.VISIBLE
            (binding.paint as TextView).text = noDataMessage


    }

    fun showLoading() {
        (binding.newPassword as View).visibility = View.VISIBLE
        (binding.password as View).visibility = View.GONE
        (binding.bindingGlobal as View).visibility = View.GONE
    }


    /**
     * Drops the last item, which is the previous page's loading footer, and then appends each
     * non-null item with its own insert notification. A page of 7 adds 7 items and ends paging. A
     * page of 10 adds 10 items and a new footer. The size check counts nulls, so 10 entries with 2
     * nulls adds only 8 items but is still handled as a full page.
     */
    fun applyStoriesResult(list: List<StoryItem?>?) {

        Log.d("StoriesListAct_Mvk$123", "showNextData:" + list?.size)

        if (list!!.size < 10) {
            adapter!!.removeLastItem()

            val storiesAdapter = adapter!!
            for (item in list) {
                if (item != null) {
                    storiesAdapter.dataList.add(item)
                    storiesAdapter.notifyItemInserted(storiesAdapter.dataList.size - 1)
                }
            }
            isEndReached = true
        } else {
            adapter!!.removeLastItem()
            isEndReached = false
            val storiesAdapter = adapter!!
            for (item in list) {
                if (item != null) {
                    storiesAdapter.dataList.add(item)
                    storiesAdapter.notifyItemInserted(storiesAdapter.dataList.size - 1)
                }
            }
            // At a limit of 10, pageCount 100 corresponds to the page at offset 990; from then on
            // no footer is added and paging stops.
            if (pageCount != 100) {
                // Append a footer item that shows the loading indicator for the next page
                val loadingAdapter = adapter!!
                loadingAdapter.expanded = true
                // The footer is an ordinary StoryItem marked with type "loading", so
                // removeLastItem on the next page removes it.
                loadingAdapter.dataList.add(StoryItem().apply { type = "loading" })
                loadingAdapter.notifyItemInserted(loadingAdapter.dataList.size - 1)
            } else {
                isEndReached = true
            }
        }

    }

    /**
     * Any status other than View.VISIBLE, including INVISIBLE, hides both views with GONE.
     */
    fun setToolbarIconsVisible(status: Int) {

        if (status == View.VISIBLE) {

            (bindingToolbar.separator as View).visibility = View.VISIBLE
            (bindingToolbar.preferences as View).visibility = View.VISIBLE
        } else {

            (bindingToolbar.separator as View).visibility = View.GONE
            (bindingToolbar.preferences as View).visibility = View.GONE
        }
    }


    /**
     * Reloads the stories of the current filter from the given offset (the search field's close
     * passes pageNumber), with the loader shown.
     */
    fun loadStories(offset: Int) {
        // Stores the offset in the shared field before fetching, so anything that reads skipOffset
        // later sees it; an offset of 0 also resets pageCount.
        skipOffset = offset
        fetchStories(filterId, offset, true)
    }

    companion object{

        /**
         * Kept in the companion object, so a single value is shared by every instance of this
         * activity for as long as the process runs.
         */
        var skipOffset = 0
    }
}
