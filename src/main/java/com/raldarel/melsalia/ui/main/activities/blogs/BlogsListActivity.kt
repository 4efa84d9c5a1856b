/*
 * Shows a paged, searchable list of blog posts with a category list above it. onCreate builds the
 * views, creates the BannerViewModel and attaches toolbar listeners, then sets up the blog adapter
 * and requests the categories. Each request runs in a liveData block on IoDispatchers.io and is
 * observed with this activity as lifecycle owner, so results reach a BlogsListResponseHandler only
 * while the screen is active. setCategoriesAdapter resets the page counter and selection and then
 * loads the first page. The fields blogs, categories, paginationPage, searchQuery and
 * selectedCategory are state shared with those handlers and adapters.
 */
package com.raldarel.melsalia.ui.main.activities.blogs

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SearchView
import android.widget.TextView
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.adapters.MultiModeAdapter
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.binding.VerificationBinding
import app.binding2.ViewBindingHolder
import app.callback2.CallbackDispatcher
import app.coroutines.IoDispatchers
import app.events.BackEvent
import app.inquiry.callback.ActivityCallbackAdapter
import app.inquiry.callback.BlogsListClickListener
import app.inquiry.callback.BlogsListResponseHandler
import app.listeners.ActivityBackCallback
import app.loader.BannerViewModel
import app.logging.ErrorLogger
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.network.NetworkUtils
import app.supplier.list.CallbackAdapter
import app.ui.adapter.MixedListAdapter
import display.WindowInsetsHelper
import app.wishlist.ui.ActivityResultLauncherCallback
import com.raldarel.melsalia.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import data.DataHolder

class BlogsListActivity : BuyerBaseActivity() {

    lateinit var binding: VerificationBinding
    lateinit var toolbarBinding: ViewBindingHolder
    var noNetworkDialog: AlertDialog? = null

    // Pagination
    var isLoading = false
    /**
     * Counts page requests sent while online; loadBlogsPage increments it before building the
     * request, and setCategoriesAdapter sets it back to 0.
     */
    var paginationPage = 0
    var totalCount = 0
    lateinit var viewModel: BannerViewModel

    /**
     * The adapter keeps this same list, so items added here show up after the adapter is notified.
     */
    var blogs = ArrayList<Any>()
    var blogsAdapter: MixedListAdapter? = null
    var categoriesAdapter: MultiModeAdapter? = null

    val categories = ArrayList<Any>()

    /**
     * Passed to MixedListAdapter as its type argument.
     */
    val blogType = "2"
    var searchQuery = ""
    /**
     * Sent as the "category" request value; setCategoriesAdapter passes it unchanged into the
     * first page load.
     */
    var selectedCategory = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = VerificationBinding.inflateMain(layoutInflater)
            toolbarBinding =
                ViewBindingHolder.bind(binding.rootView as RelativeLayout)
            // The back callback is added before setContentView, so it is in place as soon as the
            // screen shows.
            onBackPressedDispatcher.addCallback(ActivityBackCallback(this, 23))
            setContentView(binding.rootView as View)

            // API 30 and later configure the insets controller. Older versions set the deprecated
            // light-status-bar flag, which draws dark status bar icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let {
                    WindowInsetsHelper.configure(it)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            (toolbarBinding.certificates as TextView).text = getString(R.string.blogs)
            // Must run before loadBlogCategories, which reads the lateinit viewModel; otherwise
            // the access throws and only the catch below logs it.
            setupViewModel()
            (toolbarBinding.preferences as View).visibility = View.GONE
            (toolbarBinding.separator as View).visibility = View.GONE
            (toolbarBinding.preferences as View).setOnClickListener(BlogsListClickListener(this, 0))
            (toolbarBinding.queue as SearchView).setOnSearchClickListener(BlogsListClickListener(this, 1))
            (toolbarBinding.queue as SearchView).setOnCloseListener(ActivityResultLauncherCallback(this, 17))
            (toolbarBinding.queue as SearchView).setOnQueryTextListener(CallbackAdapter(this, 23))
            (toolbarBinding.key as View).setOnClickListener(BlogsListClickListener(this, 2))
            setBlogsListAdapter()
            loadBlogCategories()
        } catch (e: Exception) {
            // Any exception here leaves the rest of setup undone. binding or viewModel may then
            // stay uninitialised, so later calls on them throw.
            ErrorLogger.logError(e, TAG, "onCreate")
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets this fixed string on every resume, so returning from another screen restores it.
        DataHolder.productSearchText = "BlogsListListActivity"
    }

    /**
     * Stops the shimmer, hides the list views and toolbar extras, and shows the empty-state view
     * with the given message.
     */
    fun showNoData(noDataMessage: String) {
        hideShimmerLoading()
        (toolbarBinding.preferences as View).visibility = View.GONE
        (toolbarBinding.separator as View).visibility = View.GONE
        (binding.countryCode as View).visibility = View.GONE
        (binding.installationId as View).visibility = View.GONE
        (binding.callback as View).visibility = View.VISIBLE
        (binding.namePattern as TextView).text = noDataMessage
    }

    /**
     * pageNumber goes into "skip" as it is, and "limit" is fixed at 3. For example,
     * loadBlogsPage(0, "0") sends category "0", skip "0", limit "3" and the current searchQuery.
     */
    fun loadBlogsPage(pageNumber: Int, selectedCategory: String) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val skip = pageNumber.toString()
            try {
                Log.d(TAG, "startBlogsListApiPagination:$paginationPage")
                // The counter rises even when no token is stored and no request is made.
                paginationPage++
                val accessToken = AppPreferences.getAccessToken(this)
                val requestMap = HashMap<String, String>()
                // With no access token nothing is requested, and the shimmer stays on.
                if (accessToken != null) {
                    requestMap["category"] = selectedCategory
                    requestMap["skip"] = skip
                    requestMap["limit"] = 3.toString()
                    requestMap["search"] = searchQuery
                    Log.d(TAG, "Request:${Gson().toJson(requestMap)}")
                    // The block starts only once observed while the activity is at least started;
                    // the request is emitted as a single value.
                    val liveData =
                        androidx.lifecycle.liveData(IoDispatchers.io) {
                            emit(viewModel.getCommonsUsingPost(accessToken, requestMap))
                        }
                    val listener = BlogsListResponseHandler(this, 1)
                    liveData.observe(this, CallbackWrapper(21, listener))
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, TAG, "startBlogsListApiPagination")
            }
        } else {
            // Offline, loading stops and the no-network dialog is shown; paginationPage is left
            // unchanged.
            hideShimmerLoading()
            showNoNetworkDialog(false)
        }
    }

    /**
     * Unlike loadBlogsPage, there is no network check here.
     */
    private fun loadBlogCategories() {
        try {
            val accessToken = AppPreferences.getAccessToken(this)
            Log.d(TAG, "callGetBlogCategoriesApi")
            // A missing token throws here. The catch logs it and no categories request is made.
            val token = accessToken!!
            val liveData = androidx.lifecycle.liveData(IoDispatchers.io) {
                emit(viewModel.getBlogCategoriesUsingGet(token))
            }
            val listener = BlogsListResponseHandler(this, 0)
            liveData.observe(this, CallbackWrapper(21, listener))
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "callGetBlogCategoriesApi")
        }
    }

    private fun setupViewModel() {
        val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
        val viewModelProvider =
            ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        // Because the provider uses this activity's viewModelStore, the same BannerViewModel is
        // returned after a configuration change.
        viewModel = viewModelProvider[BannerViewModel::class]
    }

    fun setBlogsListAdapter() {
        try {
            // Clears the loading flag whenever the list is rebuilt.
            isLoading = false
            (binding.installationId as RecyclerView).setHasFixedSize(true)
            (binding.installationId as RecyclerView).layoutManager = LinearLayoutManager(this)

            // Wraps the shared blogs list and this activity; blogType selects the adapter's mode.
            blogsAdapter = MixedListAdapter(
                blogs,
                this,
                blogType,
                BackEvent(4),
                CallbackDispatcher(this, 7)
            )
            (binding.installationId as RecyclerView).adapter = blogsAdapter
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "setBlogsListAdapter")
        }
    }

    fun hideShimmerLoading() {
        val shimmer = findViewById<ShimmerFrameLayout>(R.id.shimmer_view)
        // findViewById can return null when the layout has no shimmer view, hence the safe call.
        shimmer?.stopShimmer()

        (binding.client as View).visibility = View.VISIBLE
        (binding.lastName as View).visibility = View.GONE
        (binding.handler as View).visibility = View.GONE
    }

    companion object {
        private const val TAG = "BlogsListAct_Mvk$123"

        /**
         * Lives in the companion, so one value is shared by every instance of this activity.
         */
        @JvmStatic
        var selectedPosition = 0

        /**
         * Static so it can be called with any instance. It builds the category adapter over
         * activity.categories and shows it in the requestId list.
         */
        @JvmStatic
        fun setCategoriesAdapter(activity: BlogsListActivity) {
            try {
                activity.categoriesAdapter = MultiModeAdapter(
                    activity, activity.categories, 0, null,
                    ActivityCallbackAdapter(activity, 0)
                )
                (activity.binding.requestId as RecyclerView).adapter = activity.categoriesAdapter
                // Both counters are reset before the first page is requested, so the new load
                // starts from page 0.
                activity.paginationPage = 0
                selectedPosition = 0
                activity.loadBlogsPage(0, activity.selectedCategory)
            } catch (e: Exception) {
                ErrorLogger.logError(e, TAG, "setCategoriesAdapter")
            }
        }
    }
}
