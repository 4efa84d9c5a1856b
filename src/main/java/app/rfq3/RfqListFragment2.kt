/*
 * Shows two paged RFQ lists, the main list and the drafts, on one tabbed screen with a search
 * field and a filter spinner. onCreateView binds the layout by hand. onViewCreated then wires
 * listeners, tabs and view-model observers before refreshRfqList and refreshDrafts reset each
 * adapter and request page 0. Each page request builds a ListQueryModel from the search text,
 * filter and sort fields with skip = page × pageSize, loads it on the IO dispatcher and hands the
 * reply to a response handler; the companion object exposes the result and loading helpers to
 * those handlers. The two lists keep separate adapters, status values and end flags but share
 * pageSize and lastItemCount, and onResume reloads once whenever DataHolder.needsRfqRefresh is
 * set.
 */
package app.rfq3

import app.listeners.ObserverWrapper
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ShimmerRowBinding
import app.ui.binding.ToolbarPageBinding
import app.repo.PageCacheLoadEmitter
import app.repo.PageLoadEmitter
import app.repo.RfqListViewModel
import app.rfq2.RfqListAdapter
import app.listeners.ApiResponseHandler
import app.network.AppPreferences
import app.network.NetworkUtils
import app.util2.AppUtils
import app.inquiry.model.ListQueryModel
import app.inquiry.model.RfqListItem
import app.inquiry.model.RfqUpdateModel
import app.enquiry.ListResponseHandler
import app.search.EditorActionListener
import app.network.callbacks.TabSelectListener
import app.notifications.list.RfqActionSelectListener
import app.signin.LiveDataObserver
import app.wishlist.ui.CheckedChangeListener
import app.bradaren.ui.TextChangeListener
import R.ActiveStatusHandler
import app.logging.LogHelper
import app.logging.ErrorLogger
import dialogs.ActivityUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import data.DataHolder
import kotlinx.coroutines.Dispatchers

class RfqListFragment2 : Fragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws because it is lateinit, so every
     * view method here depends on onCreateView having run.
     */
    lateinit var binding: ToolbarPageBinding
    /**
     * Created on the first refreshRfqList call and reused after that; later refreshes only clear
     * its items.
     */
    var rfqListAdapter: RfqListAdapter? = null
    /**
     * Created on the first refreshDrafts call and attached to binding.list; later refreshes clear
     * its items instead of replacing it.
     */
    var draftsAdapter: RfqListAdapter? = null
    /**
     * Reset to 0 by refreshRfqList; applyListResults adds a loading footer after a full page only
     * while this is not 100.
     */
    var listStatus = 0
    /**
     * Drafts counterpart of listStatus, reset to 0 by refreshDrafts and compared with 100 in
     * applyDraftsResults.
     */
    var draftsStatus = 0
    /**
     * Set true when a page comes back short or paging is stopped, and set false again on refresh
     * or on a full page that may have more after it.
     */
    var listEndReached = false
    var draftsEndReached = false
    /**
     * Drives both the request size (limit and skip) and the short-page test, so changing it
     * changes paging and end detection together.
     */
    val pageSize = 10
    /**
     * Compared with pageSize in both apply methods; when it equals pageSize, the incoming page is
     * treated as the last one.
     */
    var lastItemCount = 0
    val emptyText = ""
    var listItems = ArrayList<Any>()
    var draftItems = ArrayList<Any>()
    val tabTitles = arrayListOf("RFQ List", "RFQ Drafts")
    lateinit var tabLayout: TabLayout
    /**
     * Checked in onViewCreated and onResume to decide which lists reload; on a fresh fragment it
     * starts on the list tab, so both lists load.
     */
    var currentTab = "RFQ-List"
    var progressDialog: AlertDialog? = null
    /**
     * Overwritten from the search input at the start of every page load, so it always holds the
     * text current when the request was built.
     */
    var searchQuery = ""
    /**
     * Sent as the filter only when non-empty; otherwise the query carries no filter.
     */
    var filterValue = ""
    var sortOrder = ""
    /**
     * Taken from the hosting RfqListActivity in onViewCreated, so the fragment and activity share
     * one view model.
     */
    lateinit var viewModel: RfqListViewModel

    // Appends a page of drafts; a loading footer is added while more pages may follow.
    fun applyDraftsResults(list: ArrayList<Any>?) {
        // A null list throws here. Example with pageSize 10: a reply of 7 items is short, so the
        // footer row is removed, the 7 items are appended and paging stops.
        if (list!!.size < pageSize) {
            draftsAdapter!!.removeLastItem()
            draftsAdapter!!.appendItems(list as List<RfqListItem?>)
            draftsEndReached = true
        } else if (lastItemCount == pageSize) {
            // Same outcome as the short-page branch, reached when a full page arrives while
            // lastItemCount already equals pageSize.
            draftsAdapter!!.removeLastItem()
            draftsAdapter!!.appendItems(list as List<RfqListItem?>)
            draftsEndReached = true
        } else {
            // A full page with lastItemCount not equal to pageSize, for example 10 items: the
            // items are appended and more pages are assumed until the status check below says
            // otherwise.
            draftsAdapter!!.appendItems(list as List<RfqListItem?>)
            draftsEndReached = false
            // For a full page, an empty RfqListItem is appended as the loading row and
            // hasMore is set; the comparison here uses draftsStatus.
            if (draftsStatus != 100) {
                draftsAdapter!!.let { adapter ->
                    adapter.hasMore = true
                    val item = RfqListItem()
                    adapter.items.add(item)
                    // Notifying only the inserted position lets the RecyclerView animate the
                    // single new row instead of rebinding the whole list.
                    adapter.notifyItemInserted(adapter.items.size - 1)
                }
            } else {
                // With a status of 100 no footer is added and paging ends even though the page was
                // full.
                draftsEndReached = true
            }
        }
    }

    // Appends a page of RFQs; a loading footer is added while more pages may follow.
    fun applyListResults(list: ArrayList<Any>?) {
        // Same rules as applyDraftsResults but on the main list's adapter and flags. With pageSize
        // 10, a reply of 4 items removes the footer, appends the 4 and sets listEndReached.
        if (list!!.size < pageSize) {
            rfqListAdapter!!.removeLastItem()
            rfqListAdapter!!.appendItems(list as List<RfqListItem?>)
            listEndReached = true
        } else if (lastItemCount == pageSize) {
            // Reached by a full page when lastItemCount equals pageSize; the footer is dropped and
            // the list is treated as complete.
            rfqListAdapter!!.removeLastItem()
            rfqListAdapter!!.appendItems(list as List<RfqListItem?>)
            listEndReached = true
        } else {
            // Full page with more possibly following: the items are appended first, so the footer
            // added below ends up after them as the last row.
            rfqListAdapter!!.appendItems(list as List<RfqListItem?>)
            listEndReached = false
            if (listStatus != 100) {
                rfqListAdapter!!.let { adapter ->
                    adapter.hasMore = true
                    // An empty RfqListItem serves as the footer row; removeLastItem on the next
                    // page's reply is what takes it away again.
                    val item = RfqListItem()
                    adapter.items.add(item)
                    adapter.notifyItemInserted(adapter.items.size - 1)
                }
            } else {
                // listStatus is 100 here, so no footer is added and the list is marked complete.
                listEndReached = true
            }
        }
    }

    /**
     * Reverses showLoading: the side panel comes back, the banner hides and the shimmer row stops
     * animating.
     */
    fun hideLoading() {
        binding.sidePanel.setVisibility(View.VISIBLE)
        binding.banner.setVisibility(View.GONE)
        (binding.bottomBar as ShimmerRowBinding).shimmer.stopShimmer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            requireArguments().getString("type", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val root = layoutInflater.inflate(R.layout.rfq_list_fragment, container, false)
        // viewId always holds the id currently being checked, so if any lookup fails, the
        // exception below names that view.
        var viewId = R.id.button_up
        // Each required child is looked up in a fixed order, and the next one is only checked if
        // the previous one was found. The first missing view stops the walk with its id still in
        // viewId.
        if (ViewBindings.findChildViewById<AppBarLayout>(root, R.id.button_up) != null) {
            viewId = R.id.checkbox
            val checkbox = ViewBindings.findChildViewById<MaterialCheckBox>(root, R.id.checkbox)
            if (checkbox != null) {
                viewId = R.id.container
                val container = ViewBindings.findChildViewById<EditText>(root, R.id.container)
                if (container != null) {
                    viewId = R.id.details
                    val details = ViewBindings.findChildViewById<View>(root, R.id.details)
                    if (details != null) {
                        viewId = R.id.error_view
                        val errorView = ViewBindings.findChildViewById<ImageView>(root, R.id.error_view)
                        if (errorView != null) {
                            viewId = R.id.fetching_progress
                            val fetchProgress = ViewBindings.findChildViewById<ImageView>(root, R.id.fetching_progress)
                            if (fetchProgress != null) {
                                viewId = R.id.icon
                                val icon = ViewBindings.findChildViewById<ImageView>(root, R.id.icon)
                                if (icon != null) {
                                    viewId = R.id.image
                                    val image = ViewBindings.findChildViewById<ImageView>(root, R.id.image)
                                    if (image != null) {
                                        viewId = R.id.input
                                        val input = ViewBindings.findChildViewById<ImageView>(root, R.id.input)
                                        if (input != null) {
                                            viewId = R.id.bottom_navigation_view
                                            if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.bottom_navigation_view) != null) {
                                                viewId = R.id.banner
                                                val banner = ViewBindings.findChildViewById<LinearLayout>(root, R.id.banner)
                                                if (banner != null) {
                                                    viewId = R.id.footer
                                                    val footer = ViewBindings.findChildViewById<RecyclerView>(root, R.id.footer)
                                                    if (footer != null) {
                                                        viewId = R.id.header
                                                        val header = ViewBindings.findChildViewById<RecyclerView>(root, R.id.header)
                                                        if (header != null) {
                                                            viewId = R.id.log_in
                                                            val loginLayout = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.log_in)
                                                            if (loginLayout != null) {
                                                                viewId = R.id.menu_login
                                                                val menuLogin = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.menu_login)
                                                                if (menuLogin != null) {
                                                                    viewId = R.id.menu_login_1
                                                                    val menuLogin1 = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.menu_login_1)
                                                                    if (menuLogin1 != null) {
                                                                        viewId = R.id.menu_shimmer
                                                                        val menuShimmer = ViewBindings.findChildViewById<View>(root, R.id.menu_shimmer)
                                                                        if (menuShimmer != null) {
                                                                            // The included shimmer row gets its own binding,
                                                                            // which showLoading and hideLoading later reach
                                                                            // through binding.bottomBar.
                                                                            val shimmer = ShimmerRowBinding.bind(menuShimmer)
                                                                            viewId = R.id.offer_value
                                                                            val offerValue = ViewBindings.findChildViewById<Spinner>(root, R.id.offer_value)
                                                                            if (offerValue != null) {
                                                                                viewId = R.id.refresh_layout
                                                                                val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.refresh_layout)
                                                                                if (refreshLayout != null) {
                                                                                    viewId = R.id.tabs
                                                                                    val tabs = ViewBindings.findChildViewById<TabLayout>(root, R.id.tabs)
                                                                                    if (tabs != null) {
                                                                                        viewId = R.id.toolbar
                                                                                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, R.id.toolbar)
                                                                                        if (toolbar != null) {
                                                                                            viewId = R.id.toolbar_caption
                                                                                            val toolbarCaption = ViewBindings.findChildViewById<TextView>(root, R.id.toolbar_caption)
                                                                                            if (toolbarCaption != null) {
                                                                                                viewId = R.id.toolbar_status
                                                                                                val toolbarStatus = ViewBindings.findChildViewById<TextView>(root, R.id.toolbar_status)
                                                                                                if (toolbarStatus != null) {
                                                                                                    viewId = R.id.toolbar_subtitle
                                                                                                    val toolbarSubtitle = ViewBindings.findChildViewById<TextView>(root, R.id.toolbar_subtitle)
                                                                                                    if (toolbarSubtitle != null) {
                                                                                                        viewId = R.id.toolbar_text_view
                                                                                                        val toolbarTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.toolbar_text_view)
                                                                                                        if (toolbarTextView != null) {
                                                                                                            // Built only once every lookup has succeeded. The
                                                                                                            // root cast requires the layout's top element to be
                                                                                                            // a FrameLayout, or this throws a
                                                                                                            // ClassCastException.
                                                                                                            binding = ToolbarPageBinding(
                                                                                                                root as FrameLayout,
                                                                                                                checkbox,
                                                                                                                container,
                                                                                                                details,
                                                                                                                errorView,
                                                                                                                fetchProgress,
                                                                                                                icon,
                                                                                                                image,
                                                                                                                input,
                                                                                                                banner,
                                                                                                                footer,
                                                                                                                header,
                                                                                                                loginLayout,
                                                                                                                menuLogin,
                                                                                                                menuLogin1,
                                                                                                                shimmer,
                                                                                                                offerValue,
                                                                                                                refreshLayout,
                                                                                                                tabs,
                                                                                                                toolbar,
                                                                                                                toolbarCaption,
                                                                                                                toolbarStatus,
                                                                                                                toolbarSubtitle,
                                                                                                                toolbarTextView
                                                                                                            )
                                                                                                            return binding.root
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its resource name so the exception message names the layout
        // view that is missing.
        val missingId = root.getResources().getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onResume() {
        super.onResume()
        (activity as RfqListActivity).currentFragment = "rfq_list"
        LogHelper.logAppended(
            java.lang.StringBuilder(
                "onResume:"
            ), (activity as RfqListActivity).currentFragment, "message", "RfqListFrag_Mvk\$123"
        )
        // The flag is cleared before reloading so that later resumes do not reload again until
        // something sets it once more.
        if (DataHolder.needsRfqRefresh) {
            DataHolder.needsRfqRefresh = false
            // On the list tab both lists reload, with drafts marked as not the active tab; on any
            // other tab only the drafts reload, flagged as the active tab.
            if (currentTab == "RFQ-List") {
                refreshRfqList()
                refreshDrafts(false)
            } else {
                refreshDrafts(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Must run before the refresh calls below, because both page loaders use viewModel.
            viewModel =
                (activity as RfqListActivity).getViewModel()
            progressDialog = ActivityUtils.createProgressDialog(activity as RfqListActivity)
            setupClickListeners()
            setupTabs()
            // Observed with the activity as lifecycle owner, so this observer follows the
            // activity's lifecycle rather than the fragment view's.
            viewModel.progressState.observe(activity as RfqListActivity, LiveDataObserver(this, 15))
            binding.caption.setText("RFQ List")
            binding.checkBox.setVisibility(View.INVISIBLE)
            binding.spinner.setVisibility(View.INVISIBLE)
            (binding.checkBox as MaterialCheckBox).setOnCheckedChangeListener(CheckedChangeListener(this, 5))
            // Pull-to-refresh stays disabled; reloading goes through refreshRfqList and
            // refreshDrafts instead.
            binding.refreshLayout.setEnabled(false)
            setupSpinner()
            // Both result streams are registered before the first page requests below, using the
            // same wrapper code 4 with different handler indexes for list and drafts.
            viewModel.rfqListResult.observe(
                activity as RfqListActivity,
                ObserverWrapper(4, RfqActionHandler(this, 0))
            )
            viewModel.rfqDraftsResult.observe(
                activity as RfqListActivity,
                ObserverWrapper(4, RfqActionHandler(this, 1))
            )
            // The initial load runs only when the list tab is current; otherwise this view
            // creation makes no request.
            if (currentTab.equals("RFQ-List")) {
                refreshRfqList()
                refreshDrafts(false)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, "RfqListFrag_Mvk\$123", "onViewCreated")
        }
    }

    fun loadDraftsPage(page: Int, isDraftsTab: Boolean) {
        val s = "callRFQDraftsApi:"
        AppUtils.logDebugWithTag(page, s, "message", "RfqListFrag_Mvk\$123")
        // The query text is read from the input at call time, so typing between pages changes what
        // later pages search for.
        searchQuery = (binding.input as EditText).getText().toString()
        // Passed with !! further down, so callers must make sure a token exists; refreshDrafts
        // checks this before calling.
        val token = AppPreferences.getAccessToken(activity as RfqListActivity)
        val queryModel = ListQueryModel()
        // Empty search, filter and sort values are left out of the query entirely rather than sent
        // as empty strings.
        if (!com.bumptech.glide.TextChecks.isEmpty(
                searchQuery
            )
        ) {
            queryModel.setSearch(searchQuery)
        }
        if (!com.bumptech.glide.TextChecks.isEmpty(
                filterValue
            )
        ) {
            queryModel.setFilter(filterValue)
        }
        if (!com.bumptech.glide.TextChecks.isEmpty(sortOrder)) {
            queryModel.setOrder(sortOrder)
        }
        // Page 0 sends skip 0, page 1 sends 10 and page 2 sends 20; the limit is always pageSize.
        val skip = page * pageSize
        queryModel.setSkip(skip)
        queryModel.setLimit(pageSize)
        val req = "callRFQDraftsApi:Req:" + Gson().toJson(queryModel)
        Log.d("RfqListFrag_Mvk\$123", req)
        // Each call builds a new LiveData that runs the emitter on the IO dispatcher and observes
        // it with the activity as owner. The handler receives the page number and the drafts-tab
        // flag to place the reply.
        liveData(Dispatchers.IO) { with(PageLoadEmitter(viewModel, token!!, queryModel)) { load() } }
            .observe(
                activity as RfqListActivity,
                ObserverWrapper(4, ListResponseHandler(this, page, isDraftsTab, 3))
            )
    }

    /**
     * Same query building as loadDraftsPage. It differs only in its emitter, its response handler
     * and in not carrying a drafts-tab flag.
     */
    fun loadRfqListPage(page: Int) {
        searchQuery = (binding.input as EditText).getText().toString()
        val token = AppPreferences.getAccessToken(activity as RfqListActivity)
        val queryModel = ListQueryModel()
        if (!com.bumptech.glide.TextChecks.isEmpty(
                searchQuery
            )
        ) {
            queryModel.setSearch(searchQuery)
        }
        if (!com.bumptech.glide.TextChecks.isEmpty(
                filterValue
            )
        ) {
            queryModel.setFilter(filterValue)
        }
        if (!com.bumptech.glide.TextChecks.isEmpty(sortOrder)) {
            queryModel.setOrder(sortOrder)
        }
        // Page 0 sends skip 0, page 1 sends 10 and page 2 sends 20; the limit is always pageSize.
        val skip = page * pageSize
        queryModel.setSkip(skip)
        queryModel.setLimit(pageSize)
        val req = "callRfqListApi Req" + Gson().toJson(queryModel)
        Log.d("RfqListFrag_Mvk\$123", req)
        // The reply goes to ApiResponseHandler with the page number so it can tell a first page
        // from a later one.
        liveData(Dispatchers.IO) { with(PageCacheLoadEmitter(viewModel, token!!, queryModel)) { load() } }
            .observe(
                activity as RfqListActivity,
                ObserverWrapper(4, ApiResponseHandler(this, page, 14))
            )
    }

    /**
     * The adapter and its ActiveStatusHandler are created on the first call only, so the
     * isDraftsTab value captured there is the one from that first call.
     */
    fun refreshDrafts(isDraftsTab: Boolean) {
        Log.d("RfqListFrag_Mvk\$123", "callRfqDraftsFirstFun")
        draftsStatus = 0
        val adapter = draftsAdapter
        if (adapter == null) {
            Log.d("RfqListFrag_Mvk\$123", "callRfqDraftsFirstFun")
            // Nested scrolling is turned off so the RecyclerView does not take part in a parent's
            // nested scroll.
            binding.list.setNestedScrollingEnabled(false)
            draftsAdapter = RfqListAdapter(
                activity as RfqListActivity,
                ActiveStatusHandler(this, isDraftsTab, 11),
                "rfq-drafts"
            )
            binding.list.setLayoutManager(
                LinearLayoutManager(
                    activity as RfqListActivity
                )
            )
            binding.list.setItemAnimator(
                DefaultItemAnimator()
            )
            binding.list.setAdapter(draftsAdapter)
        } else {
            // On later calls the end flag is reset and the existing rows are cleared, so page 0
            // starts from an empty list.
            draftsEndReached = false
            adapter.items.clear()
            draftsAdapter?.notifyDataSetChanged()
        }
        // With no access token, nothing is requested and the cleared list stays empty. Without a
        // network connection, the activity's no-network dialog is shown instead.
        if (AppPreferences.getAccessToken(activity as RfqListActivity) != null) {
            val activity = activity as RfqListActivity
            if (NetworkUtils.isNetworkAvailable(activity)) {
                loadDraftsPage(0, isDraftsTab)
            } else {
                activity.showNoNetworkDialog(false)
            }
        }
    }

    /**
     * Resets the main list the same way refreshDrafts resets the drafts: a first call builds the
     * adapter on binding.rowBadge, later calls clear it, and page 0 is requested only with a token
     * and a network connection.
     */
    fun refreshRfqList() {
        listStatus = 0
        val adapter = rfqListAdapter
        if (adapter == null) {
            Log.d("RfqListFrag_Mvk\$123", "RecyclerView Create here")
            binding.rowBadge.setNestedScrollingEnabled(false)
            // The main list uses RfqAttachmentCallbacks for row actions and the "rfq-lists" mode,
            // while drafts use ActiveStatusHandler and "rfq-drafts".
            rfqListAdapter = RfqListAdapter(
                activity as RfqListActivity,
                RfqAttachmentCallbacks(this),
                "rfq-lists"
            )
            binding.rowBadge.setLayoutManager(
                LinearLayoutManager(
                    activity as RfqListActivity
                )
            )
            binding.rowBadge.setItemAnimator(
                DefaultItemAnimator()
            )
            binding.rowBadge.setAdapter(rfqListAdapter)
        } else {
            listEndReached = false
            adapter.items.clear()
            rfqListAdapter?.notifyDataSetChanged()
        }
        if (AppPreferences.getAccessToken(activity as RfqListActivity) != null) {
            val activity = activity as RfqListActivity
            if (NetworkUtils.isNetworkAvailable(activity)) {
                loadRfqListPage(0)
            } else {
                activity.showNoNetworkDialog(false)
            }
        }
    }

    fun updateDraftsBadge(count: Int) {
        // Tab index 1 must exist or the !! throws; setupTabs adds two tabs. If that tab has no
        // custom view, badge is null and the calls below do nothing.
        val tab = (binding.tabs as TabLayout).getTabAt(1)!!
        val badge = tab.customView?.findViewById<TextView>(R.id.row_badge)
        // For example, a count of 3 shows "3" on the badge; a count of 0 or below hides it.
        if (count > 0) {
            badge?.setVisibility(View.VISIBLE)
            badge?.setText("" + count)
            return
        }
        badge?.setVisibility(View.GONE)
    }

    /**
     * Sends one update for the given RFQ, and the reply handler gets updateType, integer and flag
     * so it can act on the row once the update returns.
     */
    fun updateRfq(
        integer: Int?,
        rfqId: String?,
        updateType: String?,
        flag: String?
    ) {
        // Unwrapped with !! below, so calling this without an access token throws.
        val token = AppPreferences.getAccessToken(activity as RfqListActivity)
        val updateModel = RfqUpdateModel()
        updateModel.setRfqId(rfqId)
        updateModel.setUpdateType(updateType)
        updateModel.setFlag(flag)
        val s = "callRfqUpdateListApi:" + Gson().toJson(updateModel)
        Log.d("RfqListFrag_Mvk\$123", s)
        viewModel.updateRfq(token!!, updateModel)
            .observe(
                activity as RfqListActivity,
                ObserverWrapper(4, app.signin.ApiResponseHandler(this, updateType, integer, flag, 3))
            )
    }

    /**
     * Hides both content views that toggleContentView switches between.
     */
    fun hideContentViews() {
        binding.status.setVisibility(View.GONE)
        binding.subtitle.setVisibility(View.GONE)
    }

    /**
     * One RfqListClickListener class serves several views, and the integer passed with the
     * fragment picks which action it runs.
     */
    fun setupClickListeners() {
        binding.icon.setOnClickListener(RfqListClickListener(this, 2))
        binding.errorView.setOnClickListener(RfqListClickListener(this, 3))
        binding.overlay.setOnClickListener(RfqListClickListener(this, 4))
        (binding.input as EditText).addTextChangedListener(TextChangeListener(this, 16))
        binding.thumbnail.setOnClickListener(RfqListClickListener(this, 5))
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener(RfqListClickListener(this, 0))
        binding.emptyView.setOnClickListener(RfqListClickListener(this, 1))
        (binding.input as EditText).setOnEditorActionListener(
            EditorActionListener(5, this)
        )
    }

    fun setupTabs() {
        tabLayout = binding.tabs as TabLayout
        // The first tab is added as selected; the loop below then replaces each tab's displayed
        // content with a custom view.
        tabLayout.addTab(tabLayout.newTab().setText("RFQ Drafts\""), true)
        tabLayout.addTab(tabLayout.newTab().setText("RFQ List"))
        val size = tabLayout.getTabCount()
        // Each tab gets an inflated tab_one view whose text is tabTitles at the same index, so the
        // tab count must not exceed tabTitles' two entries or get throws.
        for (i in 0..<size) {
            val inflate = LayoutInflater.from(activity).inflate(R.layout.tab_one, null) as RelativeLayout
            inflate.findViewById<TextView>(R.id.autoscrolling_viewpager).setText(
                tabTitles.get(i)
            )
            val tab = (binding.tabs as TabLayout).getTabAt(i)!!
            // The custom view set here holds the row_badge that updateDraftsBadge looks up on tab
            // 1.
            tab.setCustomView(inflate)
        }
        (binding.tabs as TabLayout).addOnTabSelectedListener(TabSelectListener(this, 7))
    }

    fun setupSpinner() {
        // The selection listener gets the same string array as the adapter, so a selected position
        // can be mapped back to its option text.
        val stringArray = resources.getStringArray(R.array.rfq_filter_options)
        (binding.spinner as Spinner).setAdapter(
            ArrayAdapter<String?>(
                activity as RfqListActivity,
                R.layout.spinner_layout,
                stringArray
            )
        )
        (binding.spinner as Spinner).setOnItemSelectedListener(
            RfqActionSelectListener(stringArray, this, 1)
        )
    }

    /**
     * A state of 1 shows status and hides subtitle; any other value, for example 0, does the
     * reverse.
     */
    fun toggleContentView(state: Int) {
        if (state == 1) {
            binding.status.setVisibility(View.VISIBLE)
            binding.subtitle.setVisibility(View.GONE)
        } else {
            binding.status.setVisibility(View.GONE)
            binding.subtitle.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Hides the side panel, shows the banner and starts the shimmer row; hideLoading undoes each
     * step.
     */
    fun showLoading() {
        binding.sidePanel.setVisibility(View.GONE)
        binding.banner.setVisibility(View.VISIBLE)
        (binding.bottomBar as ShimmerRowBinding).shimmer.startShimmer()
    }

    /**
     * The rfq ids of the checked rows, comma-separated, as the bulk actions send them and the
     * adapter's removeItems and markFavourites take them after an update succeeds.
     */
    val checkedPosArray: String
        get() = rfqListAdapter?.items?.filter { it.isChecked == true }
            ?.joinToString(",") { it.rfqId.orEmpty() } ?: ""

    // The list response handlers reach these through the class, passing the fragment.
    companion object {
        /**
         * The companion helpers only forward to the given fragment's instance methods, so they
         * need a fragment whose view has been created.
         */
        @JvmStatic
        fun showLoading(fragment: RfqListFragment2) = fragment.showLoading()

        @JvmStatic
        fun hideLoading(fragment: RfqListFragment2) = fragment.hideLoading()

        @JvmStatic
        fun updateDraftsBadge(fragment: RfqListFragment2, count: Int) = fragment.updateDraftsBadge(count)

        @JvmStatic
        fun applyListResults(fragment: RfqListFragment2, list: ArrayList<Any>?) = fragment.applyListResults(list)

        @JvmStatic
        fun refreshRfqList(fragment: RfqListFragment2) = fragment.refreshRfqList()
    }
    /** The number of RFQs the last list reply reported. */
    var totalCount = 0
}
