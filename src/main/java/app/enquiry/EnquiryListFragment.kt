/*
 * Shows a paged, searchable list of enquiries in a RecyclerView and sends status updates such as
 * delete, restore and favourite for single enquiries. onCreate takes EnqListViewModel from the
 * host activity's store, onCreateView binds each required child view into EnquiryListBinding, and
 * onViewCreated wires listeners, observers and two result launchers before loading the first page.
 * loadFirstPage builds or resets the adapter and calls loadEnquiryPage, which runs
 * FetchEnquiryListTask on the IO dispatcher and hands the result to a ListResponseHandler.
 * handlePageLoaded appends a page's rows and decides whether a loading footer row follows. binding
 * must be set in onCreateView before any other member reads it, and viewModel must be set in
 * onCreate before any request can be sent.
 */
package app.enquiry

import app.coroutines.IoDispatchers
import app.recycler.ProductItemAnimator
import R.ActiveStatusHandler
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import kotlin.jvm.internal.Ref
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson
import app.myprofile.edit.CallbackWrapper
import app.signin.ResponseHandler
import app.wishlist.ui.CheckedChangeListener
import app.bradaren.ui.TextChangeListener
import app.listeners3.DialogActionClickListener
import app.listeners4.ViewModelProviderImpl
import app.network.AppPreferences
import app.network.NetworkUtils
import app.auth.BuyerBaseActivity as BaseActivity
import app.regex.StringUtils
import app.inquiry.model.EnquiryListItemModel
import app.inquiry.model.ListQueryModel
import app.inquiry.model.FavouriteUpdateRequest
import app.enquiry2.EnqListViewModel
import app.enquiry2.FetchEnquiryListTask
import app.enquiry2.UpdateEnquiryTask
import app.ui.binding.EnquiryListBinding
import app.ui.binding.ShimmerCardBinding
import views.ViewFinder
import enquiry.adapter.EnquiryListAdapter
import enquiry.adapter.DialogDismissClickListener
import dialogs.ActivityUtils
import app.logging.ErrorLogger

/**
 * Rows live in the adapter's items list, and row type 1 marks the loading footer, so any code that
 * walks items must expect at most one such row at the end.
 */
class EnquiryListFragment : Fragment() {

    /**
     * Created in onViewCreated only when the host is a BaseActivity, so it stays null under any
     * other host.
     */
    var progressDialog: AlertDialog? = null
    /**
     * Null until the first call to loadFirstPage; every later use goes through ?. or !! because of
     * that.
     */
    var adapter: EnquiryListAdapter? = null
    /**
     * Within this class it is only read, in handlePageLoaded, where a value equal to pageSize ends
     * paging.
     */
    var pageCount: Int = 0
    var enquiries: MutableList<EnquiryListItemModel> = mutableListOf()
    var selectedEnquiries: MutableList<EnquiryListItemModel> = mutableListOf()
    /**
     * loadFirstPage resets this to 0. handlePageLoaded adds a footer row after a full page unless
     * it equals 100.
     */
    var loadState = 0
    private val TAG = "EnqListFrag_Mvk$123"
    /**
     * Set true when a page comes back shorter than pageSize or paging is otherwise ended;
     * loadFirstPage clears it when it reuses the adapter.
     */
    var isEndReached: Boolean = false
    /**
     * Assigned only at the end of onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EnquiryListBinding
    /**
     * Registered in onViewCreated, before the only launch in this class, which opens
     * NoInternetActivity.
     */
    lateinit var enquiryListLauncher: ActivityResultLauncher<Intent>
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    var viewModel: EnqListViewModel? = null
    /**
     * True only while handlePageLoaded sets checkBox's checked state itself, so a check listener
     * can tell that change apart from a tap.
     */
    var suppressCheckListener :Boolean = false
    /**
     * Rows per request and the short-page threshold: loadEnquiryPage multiplies the page index by
     * it, and a reply with fewer rows marks the end.
     */
    val pageSize = 15
    var isFirstLoad: Boolean = true
    var searchText = ""
    var selectedItems: MutableList<EnquiryListItemModel> = mutableListOf()
    /**
     * Passed to both the adapter and the list request. The value "trash" switches which header
     * views setSelectionMode shows.
     */
    var filterType: String = ""

    /**
     * Removes the last row only when its list item type is 1, the type handlePageLoaded gives the
     * footer, so a real enquiry is never dropped. An empty list is left alone, and any exception
     * is logged rather than thrown.
     */
    private fun removeLoadingFooter() {
        adapter?.let {
            try {
                if (it.items.size > 0) {
                    val lastIndex = it.items.size - 1
                    if (it.items[lastIndex].getListItemType() == 1) {
                        it.items.removeAt(lastIndex)
                        it.notifyItemRemoved(lastIndex)
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "HybInAllProAdpPgr_Mvk$123", "removeLoadingFooter")
            }
        }
    }

    override fun onResume() {
        // sets the base class's call flag directly
        super.onResume()
    }

    /**
     * The order matters: the empty text, listeners and observers all need binding from
     * onCreateView, and both launchers must exist before the first page load or the no-network
     * screen can use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            if (activity is BaseActivity) {
                val activity = activity as BaseActivity
                progressDialog = ActivityUtils.createProgressDialog(activity)
            }
            // With no host activity, getString is skipped and the empty text becomes null.
            binding.emptyText.text = activity?.getString(R.string.search_result_no_requests)
            bindClickListeners()
            observeViewModel()
            enquiryListLauncher =
                registerForActivityResult(
                    StartActivityForResult(),
                    EnquiryListCallbacks(this, 1)
                )
            resultLauncher =
                registerForActivityResult(
                    StartActivityForResult(),
                    EnquiryListCallbacks(this, 2)
                )
            try {
                // The cast throws ClassCastException under any other host; the inner catch logs it
                // and then neither the page load nor the no-network screen runs.
                if (NetworkUtils.isNetworkAvailable(activity as EnquiryListActivity)) {
                    if (activity is EnquiryListActivity)
                        loadFirstPage(true)
                } else {
                    // With no network, NoInternetActivity opens through enquiryListLauncher, and
                    // its result reaches EnquiryListCallbacks built with 1.
                    val intent = Intent(activity as EnquiryListActivity, NoInternetActivity::class.java)
                    enquiryListLauncher.launch(intent)
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, TAG, "onViewCreated")
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onViewCreated")
        }
    }

    /**
     * skip is a page index, not a row offset: for skip 2 the request asks for rows from 30 with
     * limit 15. The search text is read from the field at call time, so each page uses whatever is
     * typed then.
     */
    fun loadEnquiryPage(skip: Int, canRetry: Boolean) {
        val limit = pageSize
        try {
            val search = binding.searchField.text.toString()
            val token = AppPreferences.getAccessToken(activity as BaseActivity)
            val request = ListQueryModel()
            // The filter is sent only when filterType, after StringUtils.trim, is neither empty
            // nor the literal text "null"; otherwise the request carries no filter.
            if (!TextUtils.isEmpty(
                    StringUtils.trim(filterType).toString()
                )&&!TextUtils.equals(StringUtils.trim(filterType).toString(),"null")
            )
                request.setFilter(filterType)

            request.setSkip(skip * limit)
            request.setSearch(search)
            request.setLimit(limit)
            val str1 = "callEnquiryFragmentListApi Req:\n${Gson().toJson(request)}"
            Log.d(TAG, str1)
            // With a null viewModel, nothing is requested and no handler runs.
            val model = viewModel
            if (model != null) {
                // token!! throws when no access token is stored; the catch below logs it and no
                // request is made. Observing with viewLifecycleOwner drops the result once the
                // view is destroyed, and the handler receives skip and canRetry to place the page.
                liveData(IoDispatchers.IO, block = FetchEnquiryListTask(model, token!!, request, null))
                    .observe(viewLifecycleOwner, CallbackWrapper(16, ListResponseHandler(this, skip, canRetry, 0))
                    )
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "callEnquiryFragmentListApi")
        }
    }

    /**
     * Runs only when the host is EnquiryListActivity, so under another host neither the adapter
     * nor a request is created.
     */
    fun loadFirstPage(canRetry: Boolean) {
        try {
            Log.d(TAG, "callEnquiryListFirstFun" )
            if (activity is EnquiryListActivity) {

                loadState = 0
                // The adapter is built only once, a new list view gets it again. Later calls keep the same
                // adapter, clear its rows, reset isEndReached and pass it the current filterType.
                if (this.adapter == null) {
                    // Nested scrolling is turned off so the list scrolls on its own instead of
                    // passing scroll to a parent.
                    binding.resultsList.isNestedScrollingEnabled = false
                    adapter = EnquiryListAdapter((activity as EnquiryListActivity), ActiveStatusHandler(this, canRetry, 4), filterType)
                    val layoutM2 = LinearLayoutManager((activity as EnquiryListActivity), LinearLayoutManager.VERTICAL, false)
                    binding.resultsList.layoutManager = layoutM2
                    binding.resultsList.itemAnimator = ProductItemAnimator()
                    binding.resultsList.adapter = adapter
                } else {
                    isEndReached = false
                    if (binding.resultsList.adapter == null) {
                        binding.resultsList.isNestedScrollingEnabled = false
                        binding.resultsList.layoutManager = LinearLayoutManager((activity as EnquiryListActivity), LinearLayoutManager.VERTICAL, false)
                        binding.resultsList.itemAnimator = ProductItemAnimator()
                        binding.resultsList.adapter = adapter
                    }
                    adapter?.filterInput = filterType
                    // Old rows are cleared before page 0 is requested, so a refresh or filter
                    // change does not append the new first page after stale rows.
                    adapter?.items?.clear()
                    adapter?.notifyDataSetChanged()
                }
                // Without a stored token, nothing is loaded and no dialog appears; with a token
                // but no network, the host's no-network dialog is shown instead.
                if (AppPreferences.getAccessToken(activity as BaseActivity) != null) {
                    if (NetworkUtils.isNetworkAvailable(activity as BaseActivity)){
                        loadEnquiryPage(0, canRetry)
                    }
                    else{
                        (activity as BaseActivity).showNoNetworkDialog(false)
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "callEnquiryListFirstFun")
        }
    }
    /**
     * flag is sent as given; ResponseHandler receives type and enquiryId so it can act on the
     * matching row once the reply arrives.
     */
    fun updateEnquiry(enquiryId: String?, type: String?, flag: String?) {
        try {
            val token = AppPreferences.getAccessToken(activity as BaseActivity)
            val request = FavouriteUpdateRequest()
            request.setEnqueryId(enquiryId)
            request.setUpdateType(type)
            request.setFlag(flag)
            val str1 = "Req:${Gson().toJson(request)}"
            Log.d(TAG, str1)
            val model = viewModel
            if (model != null) {
                // The result is observed with the activity, not the view lifecycle, so it is still
                // delivered after the fragment's view is gone as long as the activity lives.
                // token!! throws without a stored token, and the catch logs it.
                liveData(IoDispatchers.IO, block = UpdateEnquiryTask(model, token!!, request, null))
                    .observe((activity as BaseActivity), CallbackWrapper(16, ResponseHandler(this, type, enquiryId, 7))
                    )
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "callEnquiryUpdateListApi")
        }
    }

    /**
     * Sets the header to its non-selection state, matching setSelectionMode(false) except that
     * refreshLayout's enabled state is left unchanged. Each listener gets the fragment and its own
     * index.
     */
    fun bindClickListeners() {

        // These visibility defaults must match what setSelectionMode(false) restores, or leaving
        // selection mode would show a different header than the first load.
        binding.resetButton.visibility = View.GONE
        binding.titleText.visibility = View.VISIBLE
        binding.checkBox.visibility = View.GONE
        binding.filterState.visibility = View.GONE
        binding.spinnerView.visibility = View.GONE
        binding.refreshLayout.setOnRefreshListener(EnquiryListCallbacks(this, 0))
        binding.titleText.setOnClickListener(EnquiryListClickListener(this, 0))
        binding.spinnerView.setOnClickListener(EnquiryListClickListener(this, 1))
        binding.headerView.setOnClickListener(EnquiryListClickListener(this, 2))
        binding.resetButton.setOnClickListener(EnquiryListClickListener(this, 3))
        (binding.checkBox as MaterialCheckBox).setOnCheckedChangeListener(CheckedChangeListener(this,2))
        binding.minPriceView.setOnClickListener(EnquiryListClickListener(this, 4))
        binding.searchField.addTextChangedListener(TextChangeListener(this, 9))
        binding.maxPriceView.setOnClickListener(EnquiryListClickListener(this, 5))
    }


    /**
     * Observers use the fragment's view lifecycle as lifecycle owner. Nothing is observed when
     * viewModel is null.
     */
    fun observeViewModel() {
        viewModel?.itemsLiveData?.observe(viewLifecycleOwner, EnquiryListObserver(this, 5))
        viewModel?.addedLiveData?.observe(viewLifecycleOwner, EnquiryListObserver(this, 7))
        viewModel?.removedLiveData?.observe(viewLifecycleOwner, EnquiryListObserver(this, 6))
        viewModel?.resultLiveData?.observe(viewLifecycleOwner, EnquiryListObserver(this, 4))
        viewModel?.clearedLiveData?.observe(viewLifecycleOwner, EnquiryListObserver(this, 0))
        viewModel?.loadingLiveData?.observe(viewLifecycleOwner, EnquiryListObserver(this, 1))
        viewModel?.errorLiveData?.observe(viewLifecycleOwner, EnquiryListObserver(this, 3))
        viewModel?.addErrorLiveData?.observe(viewLifecycleOwner, EnquiryListObserver(this, 2))
    }

    /**
     * The action text picks the update: "Trash" or "trash" gives type "delete" and flag 1.
     * "Restore" or "restore" gives "restore" with flag 0. "Un Favourite" or "un favourite" gives
     * "favourite" with flag 0. Matching is case-sensitive, so any other text leaves type empty and
     * flag 0, and the dialog still opens.
     */
    fun showActionDialog(enquiryId: String?, action: String?) {
        var flag = 0
        var type = ""
        // The cast to EnquiryListActivity throws under any other host, before any dialog is built.
        val dialog2 = Dialog((activity as EnquiryListActivity), R.style.AlertDialog)
        dialog2.setContentView(R.layout.dialog_layout)
        // Outside taps do not close the dialog, so only the two buttons end it.
        dialog2.setCanceledOnTouchOutside(false)
        val dialogTitle = dialog2.findViewById<View>(R.id.dialog_title) as TextView
        val dialog_message =
            dialog2.findViewById<View>(R.id.dialog_message) as TextView
        val dialogButtonNo = dialog2.findViewById<View>(R.id.dialog_button_no) as Button
        val dialogButtonYes = dialog2.findViewById<View>(R.id.dialog_button_yes) as Button

        when (action) {
            "Trash" -> {
                flag =1
                type="delete"
            }
            "Restore" -> {
                type="restore"
            }
            "Un Favourite"-> {
                flag =0
                type="favourite"
            }
            "un favourite" -> {
                flag =0
                type="favourite"
            }
            "restore" -> {
                type="restore"
            }
            "trash" -> {
                flag =1
                type="delete"
            }
        }
        dialogTitle.text = action
        // The raw action text is shown in both the title and the message.
        dialog_message.text = "Are you sure? Do you want to $action selected records"
        dialogButtonYes.text = "Yes"
        dialogButtonYes.setOnClickListener(
            // The listener reads the action and flag through refs, as its other callers pass them.
            DialogActionClickListener(dialog2, this, enquiryId ?: "",
                Ref.ObjectRef<String>().also { it.element = type },
                Ref.IntRef().also { it.element = flag }, 3)
        )
        dialogButtonNo.setOnClickListener(DialogDismissClickListener(dialog2, 4))
        // window!! throws if the dialog has no window. The transparent background lets the layout
        // draw its own shape without the default frame.
        val window = dialog2.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog2.show()
    }

    /**
     * The ViewModel comes from the activity's store, so it is shared with anything else in that
     * activity using the same key and survives a new fragment instance. Under any host other than
     * EnquiryListActivity, viewModel stays null and no request is sent.
     */
    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (activity is EnquiryListActivity) {
                val activity = requireActivity()
                val provider = ViewModelProviderImpl(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                )
                val modelClass = EnqListViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // keyed the same way as the default ViewModelProvider key
                viewModel = provider.get(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
                )
                (activity as EnquiryListActivity).currentScreen = "enquiry_list"
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onCreate")
        }
    }

    /**
     * Pull-to-refresh is disabled during selection, so a refresh cannot clear the rows while they
     * are selected.
     */
    fun setSelectionMode(inKeyMode: Boolean) {
        if (inKeyMode) {
            binding.refreshLayout.setEnabled(false)
            binding.checkBox.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            // With the trash filter, only resetButton is shown. Other filters show spinnerView and
            // filterState instead.
            if(filterType=="trash"){
                binding.resetButton.visibility = View.VISIBLE
                binding.spinnerView.visibility = View.GONE
                binding.filterState.visibility = View.GONE

            }
            else{
                binding.resetButton.visibility = View.GONE
                binding.spinnerView.visibility = View.VISIBLE
                binding.filterState.visibility = View.VISIBLE

            }

        } else {
            // Leaving selection mode restores the same header that bindClickListeners sets up.
            binding.refreshLayout.setEnabled(true)
            binding.checkBox.visibility = View.GONE
             binding.filterState.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            binding.resetButton.visibility = View.GONE
            binding.spinnerView.visibility = View.GONE
        }
    }

    /**
     * Each required child is looked up in turn, and i always holds the id being sought, so the
     * exception at the end names the first missing view. For example, if search_field is absent, i
     * is R.id.search_field when the lookups stop.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View {
        val view: View = layoutInflater.inflate(R.layout.fragment_enquiry_listing, container, false)
        var i = R.id.check_box
        val checkBox = ViewFinder.findChildViewById<MaterialCheckBox>(view, R.id.check_box)
        if (checkBox != null) {
            i = R.id.search_field
            val searchField = ViewFinder.findChildViewById<EditText>(view, R.id.search_field)
            if (searchField != null) {
                i = R.id.min_price_view
                val minPriceView = ViewFinder.findChildViewById<ImageView>(view, R.id.min_price_view)
                if (minPriceView != null) {
                    i = R.id.max_price_view
                    val maxPriceView = ViewFinder.findChildViewById<ImageView>(view, R.id.max_price_view)
                    if (maxPriceView != null) {
                        i = R.id.list_layout
                        val listLayout = ViewFinder.findChildViewById<ImageView>(view, R.id.list_layout)
                        if (listLayout != null) {
                            i = R.id.results_list
                            val resultList = ViewFinder.findChildViewById<LinearLayout>(view, R.id.results_list)
                            if (resultList != null) {
                                i = R.id.sort_view
                                val recyclerView = ViewFinder.findChildViewById<RecyclerView>(view, R.id.sort_view)
                                if (recyclerView != null) {
                                    i = R.id.apply_button
                                    val probarLay = ViewFinder.findChildViewById<RelativeLayout>(view, R.id.apply_button)
                                    if (probarLay != null) {
                                        i = R.id.refresh_layout
                                        val swiperefreshLayout =
                                            ViewFinder.findChildViewById<RelativeLayout>(view, R.id.refresh_layout)
                                        if (swiperefreshLayout != null) {
                                            i = R.id.selection_model
                                            val selModLay = ViewFinder.findChildViewById<View>(view, R.id.selection_model)
                                            if (selModLay != null) {
                                                // The selection_model child is wrapped in
                                                // ShimmerCardBinding, which showShimmer and
                                                // hideShimmer use to start and stop its shimmer.
                                                val titText = ShimmerCardBinding.bind(selModLay)
                                                i = R.id.titlebar
                                                val sorVw = ViewFinder.findChildViewById<RelativeLayout>(view, R.id.titlebar)
                                                if (sorVw != null) {
                                                    i = R.id.count_text
                                                    val countText = ViewFinder
                                                        .findChildViewById<SwipeRefreshLayout>(view, R.id.count_text)
                                                    if (countText != null) {
                                                        i = R.id.empty_text
                                                        val emptyText = ViewFinder
                                                            .findChildViewById<TextView>(view, R.id.empty_text)
                                                        if (emptyText != null) {
                                                            i = R.id.header_view
                                                            val headerView = ViewFinder.findChildViewById<TextView>(view, R.id.header_view)
                                                            if (headerView != null) {
                                                                i = R.id.title_text
                                                                val titleText = ViewFinder.findChildViewById<TextView>(view, R.id.title_text)
                                                                if (titleText != null) {
                                                                    i = R.id.reset_button
                                                                    val resetBtn = ViewFinder.findChildViewById<TextView>(view, R.id.reset_button)
                                                                    if (resetBtn != null) {
                                                                        i = R.id.filterState
                                                                        val filterState =
                                                                            ViewFinder.findChildViewById<TextView>(view, R.id.filterState)
                                                                        if (filterState != null) {
                                                                            i = R.id.spinner_view
                                                                            val spinnerView = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.spinner_view)

                                                                            if (spinnerView != null) {
                                                                                // The root must be a FrameLayout, or the cast throws
                                                                                // ClassCastException instead of the missing-view
                                                                                // error.
                                                                                this.binding = EnquiryListBinding(
                                                                                    view as FrameLayout, checkBox,
                                                                                    searchField, minPriceView, maxPriceView,
                                                                                    listLayout, resultList, recyclerView,
                                                                                    probarLay, swiperefreshLayout,
                                                                                    titText, countText,
                                                                                    emptyText, headerView, titleText,
                                                                                    resetBtn, filterState, spinnerView

                                                                                )
                                                                                return view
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
        // Reached only when a lookup returns null; getResourceName turns the id in i into a
        // readable name for the message.
        throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    /**
     * The delete sheet calls the update in the form the RFQ screens use, with a reason; enquiries
     * carry no reason, so it is the same update.
     */
    fun updateEnquiryStatus(enquiryId: String?, type: String?, flag: String?, reason: String?) {
        updateEnquiry(enquiryId, type, flag)
    }

    companion object {

        /**
         * Reverses showShimmer: applyButton is shown again, sortView is hidden and the shimmer
         * stops.
         */
        @JvmStatic
        fun hideShimmer(fragment: EnquiryListFragment) {
            fragment.binding.applyButton.visibility = View.VISIBLE
            fragment.binding.sortView.visibility = View.GONE
            fragment.binding.selectionModel.shimmer.stopShimmer()
        }

        /**
         * Removes any footer first so new rows follow the last real row. A null dataList throws
         * here, since nothing in this method catches it.
         */
        @JvmStatic
        fun handlePageLoaded(fragment: EnquiryListFragment, dataList: List<EnquiryListItemModel>?) {
            fragment.removeLoadingFooter()
            val items = dataList!!
            // A short page is the last one. For example, 9 rows with pageSize 15 are appended,
            // isEndReached becomes true, and no footer is added.
            if (items.size < fragment.pageSize) {
                fragment.adapter?.appendItems(items)
                fragment.isEndReached = true
                return
            }
            // When pageCount equals pageSize, a full page is also treated as the last, with no
            // footer.
            if (fragment.pageCount == fragment.pageSize) {
                fragment.adapter?.appendItems(items)
                fragment.isEndReached = true
                return
            }

            // For a full page, paging stays open. A footer row of type 1 follows unless loadState
            // is 100, and removeLoadingFooter takes it away before the next page is appended.
            fragment.adapter?.appendItems(items)
            fragment.isEndReached = false
            if(fragment.loadState != 100) {
                // appends the loading footer row
                val footerAdapter = fragment.adapter!!
                val footer = EnquiryListItemModel()
                footer.setListItemType(1)
                footerAdapter.items.add(footer)
                footerAdapter.notifyItemInserted(footerAdapter.items.size - 1)
            } else {
                if(fragment.loadState == 1) {
                    fragment.adapter!!.checkedCount = 0
                    fragment.suppressCheckListener = true
                    (fragment.binding.checkBox as MaterialCheckBox).isChecked = true
                    fragment.suppressCheckListener = false
                }

                fragment.isEndReached = true
            }
        }

        /**
         * Hides applyButton, shows sortView and starts the shimmer; hideShimmer undoes all three.
         */
        @JvmStatic
        fun showShimmer(fragment: EnquiryListFragment) {
            fragment.binding.applyButton.visibility = View.GONE
            fragment.binding.sortView.visibility = View.VISIBLE
            fragment.binding.selectionModel.shimmer.startShimmer()
        }
    }


}
