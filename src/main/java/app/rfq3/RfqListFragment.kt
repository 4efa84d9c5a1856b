/*
 * Shows a paged list of RFQs inside RfqListActivity and lets the user search, filter, select and
 * update rows. onCreateView builds FilterBinding by hand from the inflated layout. onViewCreated
 * then takes the activity's shared view model, wires the listeners and LiveData observers, and
 * calls reloadList. reloadList resets paging, creates or clears the adapter, checks the token and
 * the network, and calls loadPage(0). loadPage builds a ListQueryModel from the UI state and hands
 * the result to ListResponseHandler, while showRfqList appends each page and sets endReached and
 * the loading footer.
 */
package app.rfq3

import android.content.Intent
import android.app.AlertDialog
import android.os.Bundle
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
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bradaren.ui.TextChangeListener
import app.enquiry.ListResponseHandler
import app.inquiry.model.ListQueryModel
import app.inquiry.model.RfqListItem
import app.inquiry.model.RfqUpdateModel
import app.network.AppPreferences
import app.network.NetworkUtils
import app.repo.PageCacheLoadEmitter
import app.repo.RfqListViewModel
import app.search.EditorActionListener
import app.signin.ApiResponseHandler
import app.ui.adapter.MultiTypeListAdapter
import app.ui.binding.FilterBinding
import app.ui.binding.ShimmerRowBinding
import app.wishlist.ui.CheckedChangeListener
import R.ActiveStatusHandler
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson
import data.DataHolder
import dialogs.ActivityUtils as ProgressDialogs
import app.coroutines.IoDispatchers
import app.logging.ErrorLogger
import views.ViewFinder
import androidx.recyclerview.widget.DefaultItemAnimator

class RfqListFragment : Fragment() {

    /**
     * Built in onViewCreated from the hosting activity, so it is null until then.
     */
    var progressDialog: AlertDialog? = null

    /**
     * Every other method reaches its views through this binding, so none of them may run before
     * onCreateView has returned.
     */
    lateinit var binding: FilterBinding
    /**
     * Taken from the hosting RfqListActivity in onViewCreated, so the fragment and the activity
     * share one view model. Calling loadPage or updateRfq before that fails on the uninitialized
     * property.
     */
    lateinit var viewModel: RfqListViewModel

    /**
     * Created by the first reloadList call and reused after that; later reloads only clear its
     * items.
     */
    var adapter: MultiTypeListAdapter? = null

    /**
     * Compared with pageSize in showRfqList to decide whether a full page is also the last one.
     */
    var totalCount = 0
    /**
     * Reset to 0 by reloadList. In showRfqList the value 100 ends the list without adding a
     * footer.
     */
    var pageOffset = 0
    /**
     * Set to true once showRfqList decides that no more pages follow. reloadList clears it when it
     * reuses the adapter.
     */
    var endReached = false
    /**
     * Registered in onViewCreated, and its results go to RfqListRefreshHandler.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        /**
         * Tag for every log and error call in this class, including the static helpers.
         */
        const val TAG = "RfqListFragNew_App\$123"

        /**
         * Takes the fragment as a parameter instead of using this. hideLoadingState below reverses
         * each of its three changes.
         */
        @JvmStatic
        fun showLoadingState(fragment: RfqListFragment) {
            fragment.binding.resetButton.visibility = View.GONE
            fragment.binding.sortView.visibility = View.VISIBLE
            fragment.binding.filterState.shimmer.stopShimmer()
        }

        @JvmStatic
        fun hideLoadingState(fragment: RfqListFragment) {
            fragment.binding.resetButton.visibility = View.VISIBLE
            fragment.binding.sortView.visibility = View.GONE
            fragment.binding.filterState.shimmer.startShimmer()
        }

        @JvmStatic
        fun showRefreshing(fragment: RfqListFragment) {
            fragment.binding.listLayout.visibility = View.VISIBLE
        }

        /**
         * Appends one page and decides whether more follow. A page shorter than pageSize is the
         * last one. A full page is also the last one when totalCount equals pageSize. Any other
         * full page gets a loading footer, unless pageOffset is 100, which ends the list. Null
         * data or a null adapter throws inside the try, and the error is only logged.
         */
        @JvmStatic
        fun showRfqList(fragment: RfqListFragment, data: ArrayList<Any>?) {

            try {
                // With pageSize 10, a page of 7 rows takes this branch and the list ends.
                if (data!!.size < fragment.pageSize) {
                    fragment.adapter!!.removeLoadingFooter()
                    fragment.adapter!!.addItems(data)
                    fragment.endReached = true
                } else {
                    // A page of 10 rows with a totalCount of 10 means everything fits in one page,
                    // so there is nothing more to fetch.
                    if (fragment.totalCount == fragment.pageSize) {
                        fragment.adapter!!.removeLoadingFooter()
                        fragment.adapter!!.addItems(data)
                        fragment.endReached = true
                    } else {

                        fragment.adapter!!.addItems(data)
                        fragment.endReached = false
                        // When pageOffset is 100, even a full page ends the list.
                        if (fragment.pageOffset != 100) {

                            // Append a loading footer item at the end of the list
                            fragment.adapter!!.hasFooter = true
                            // A row with type 1 is the footer; removeLoadingFooter is called
                            // before the rows of a final page are added.
                            val obj = RfqListItem()
                            obj.type = 1
                            fragment.adapter!!.items.add(obj)
                            // notifyItemInserted needs the footer's index, which is the new last
                            // position, so only that row animates in.
                            val lastIndex: Int = fragment.adapter!!.items.size - 1
                            fragment.adapter!!.notifyItemInserted(lastIndex)

                        } else {
                            fragment.endReached = true
                        }
                    }
                }

            } catch (e: Exception) {
                // Any failure here only logs, so the list stays as it was.
                ErrorLogger.log(e, RfqListFragment.TAG, "showRFQsListDataNew")
            }
        }
    }

    /**
     * Rows per request: sent as the limit, used to work out skip in loadPage, and used to detect
     * the last page in showRfqList.
     */
    val pageSize: Int = 10
    val searchText = ""
    var items = ArrayList<Any>()
    /**
     * Read from the "type" argument. "quotes" selects quoted RFQs, and any other value selects the
     * default list.
     */
    var listType = ""
    /**
     * Refreshed from the search field on each loadPage call.
     */
    var searchQuery = ""
    var filterValue = ""
    val sortOrder = ""

    /**
     * onViewCreated loads the first page only when this equals "RFQ-List", which it always does
     * because the value is fixed.
     */
    val screenTitle = "RFQ-List"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, listType stays "", which takes the non-quotes path.
        if (arguments != null) {
            listType = requireArguments().getString("type", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Uses the fragment's own layoutInflater rather than the inflater parameter. attachToRoot
        // is false because the fragment manager adds the returned view.
        val view = layoutInflater.inflate(R.layout.fragment_buyer_rfq_list, container, false)

        // Looks up a child of the inflated layout, failing on the first one that is missing
        fun findRequiredView(id: Int): View =
            ViewFinder.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A layout that lacks any of these ids throws here, naming the missing resource, instead
        // of failing later.
        val button1 = findRequiredView(2131361983) as Button
        val button2 = findRequiredView(2131361984) as Button
        val checkBox = findRequiredView(2131362052) as MaterialCheckBox
        val searchField = findRequiredView(2131362263) as EditText
        val imageView1 = findRequiredView(2131362469) as ImageView
        // Unassigned lookups only check that the view exists, and their views are not passed to
        // the binding.
        findRequiredView(2131362495) as ImageView
        val imageView2 = findRequiredView(2131362604) as ImageView
        findRequiredView(2131362605) as ImageView
        val linearLayout = findRequiredView(2131362774) as LinearLayout
        findRequiredView(2131362811) as LinearLayout
        val recyclerView = findRequiredView(2131363133) as RecyclerView
        val relativeLayout1 = findRequiredView(2131363201) as RelativeLayout
        val relativeLayout2 = findRequiredView(2131363227) as RelativeLayout
        val relativeLayout3 = findRequiredView(2131363228) as RelativeLayout
        val shimmerRow = ShimmerRowBinding.bind(findRequiredView(2131363229))
        val spinner = findRequiredView(2131363355) as Spinner
        val refreshLayout = findRequiredView(2131363388) as SwipeRefreshLayout
        val textView1 = findRequiredView(2131363856) as TextView
        val textView2 = findRequiredView(2131363882) as TextView
        val titleTextView = findRequiredView(2131364113) as AppCompatTextView

        // Arguments are positional, so their order must match FilterBinding's constructor;
        // swapping two views of the same type compiles but wires the wrong widgets. The layout
        // root must also be a FrameLayout.
        binding = FilterBinding(
            view as FrameLayout,
            button1, button2, checkBox, searchField, imageView1,
            imageView2, linearLayout, recyclerView, relativeLayout1, relativeLayout2,
            relativeLayout3, shimmerRow, spinner, refreshLayout, textView1,
            textView2, titleTextView
        )
        return view
    }


    override fun onResume() {
        super.onResume()

        try {
            // Throws ClassCastException if another activity hosts the fragment; the catch below
            // only logs it.
            val rfqListActivity = activity as RfqListActivity
            rfqListActivity.currentFragment = "rfq_list"
            Log.d(TAG, "onResume:" + (activity as RfqListActivity).currentFragment)
            // The shared flag is cleared before reloading, so each request for a reload triggers
            // exactly one.
            if (DataHolder.reloadRfqList) {
                DataHolder.reloadRfqList = false
                reloadList(retryAllowed = true)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "onResume")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Must come first, because the observers below and reloadList at the end all use
            // viewModel.
            viewModel = (activity as RfqListActivity).viewModel
            progressDialog = ProgressDialogs.createProgressDialog(activity as RfqListActivity)
            setupClickListeners()

            // All four observers use the activity as lifecycle owner, so they live as long as the
            // activity, not this fragment's view. Each gets an RfqListActionHandler with its own
            // number from 0 to 3.
            viewModel.rfqUpdateApiStatus.observe(
                (activity as RfqListActivity),
                FunctionObserver(3, RfqListActionHandler(this, 0))
            )


            binding.emptyText.text = "RFQ List"

            // The select-all check box and the selection view start hidden.
            binding.checkBox.visibility = View.INVISIBLE
            binding.selectionModel.visibility = View.INVISIBLE
            (binding.checkBox as MaterialCheckBox).setOnCheckedChangeListener(CheckedChangeListener(this, 4))


            viewModel.rfqListApiStatus.observe(
                (activity as RfqListActivity),
                FunctionObserver(3, RfqListActionHandler(this, 1))
            )


            viewModel.rfqUpdateListStatus.observe(
                activity as RfqListActivity,
                FunctionObserver(3, RfqListActionHandler(this, 2))
            )


            viewModel.sortApiStatus.observe(
                (activity as RfqListActivity),
                FunctionObserver(3, RfqListActionHandler(this, 3))
            )


            // The quotes list hides the apply button layout and shows its own heading.
            if (listType == "quotes") {
                binding.applyButtonLayout.visibility = View.GONE
                binding.emptyText.text = "Quoted RFQ's List"
            } else {
                binding.applyButtonLayout.visibility = View.VISIBLE

            }


            // Results come back through RfqListRefreshHandler, the same class that handles
            // swipe-to-refresh.
            activityLauncher = registerForActivityResult(
                StartActivityForResult(),
                RfqListRefreshHandler(this)
            )


            if (screenTitle == "RFQ-List") {

                reloadList(retryAllowed = true)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "onViewCreated")
        }

    }

    /**
     * Requests one page in two guarded steps. The first reads the search text, token and query
     * options, and any failure there logs and returns without a request. The second sets skip and
     * limit and starts a LiveData on the IO dispatcher that runs PageCacheLoadEmitter.load.
     * ListResponseHandler receives the page number and retryAllowed. The observer is tied to
     * viewLifecycleOwner, so it ends when the view is destroyed.
     */
    fun loadPage(page: Int, retryAllowed: Boolean) {
        var deviceToken: String? = null

        var listModel = ListQueryModel()
        try {

            searchQuery = binding.searchField.text.toString()
            deviceToken = AppPreferences.getAccessToken(activity as RfqListActivity)

            // The quotes flag is sent as the string "true" or "false", not as a boolean.
            if (listType == "quotes") {
                listModel.quotes = "true"
            } else {
                listModel.quotes = "false"
            }

            // Search, filter and order are set only when TextChecks reports them non-empty;
            // otherwise they stay unset on the model.
            if (!TextChecks.isEmpty(searchQuery)) {
                listModel.search = searchQuery
            }

            if (!TextChecks.isEmpty(filterValue)) {
                listModel.filter = filterValue
            }

            if (!TextChecks.isEmpty(sortOrder)) {
                listModel.order = sortOrder
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, RfqListFragment.TAG, "callRFQsListApi")
            return
        }

        // Each page starts right after the previous page's end
        var skip = page * pageSize
        // With pageSize 10, page 0 skips 0 rows, page 1 skips 10 and page 2 skips 20.
        try {
            listModel.skip = skip
            listModel.limit = pageSize
            // Serialized only for the debug log; the model object itself goes to the emitter.
            val params = Gson().toJson(listModel)
            val message = "callRfqListApi Req :$params"
            Log.d(TAG, message)

            // A null token throws here, and the catch below logs it, so no request is made.
            val token = deviceToken!!
            val rfqListData = liveData(IoDispatchers.io) {
                with(PageCacheLoadEmitter(viewModel, token, listModel)) { load() }
            }
            rfqListData.observe(
                viewLifecycleOwner,
                FunctionObserver(3, ListResponseHandler(this, page, retryAllowed, 2))
            )
        } catch (e: Exception) {
            ErrorLogger.log(e, RfqListFragment.TAG, "callRFQsListApi")
        }
    }

    /**
     * Starts over from page 0. The first call builds the adapter and attaches it with a vertical
     * LinearLayoutManager; later calls clear its rows and reset endReached. Without a token the
     * list is left empty, and without a network the activity shows its no-network dialog instead
     * of loading.
     */
    fun reloadList(retryAllowed: Boolean) {

        pageOffset = 0

        // retryAllowed is fixed into ActiveStatusHandler when the adapter is first built, so later
        // calls with another value do not reach that handler.
        if (adapter == null) {
            Log.d(TAG, "RecyclerView Create here")

            binding.resultsList.isNestedScrollingEnabled = false
            adapter =
                MultiTypeListAdapter(
                    activity as RfqListActivity,
                    ActiveStatusHandler(this, retryAllowed, 10)
                )

            val linearLayoutManager1 =
                LinearLayoutManager((activity as RfqListActivity), LinearLayoutManager.VERTICAL, false)
            binding.resultsList.layoutManager = linearLayoutManager1
            binding.resultsList.itemAnimator = DefaultItemAnimator()
            binding.resultsList.adapter = adapter

        } else {
            endReached = false
            adapter!!.items.clear()
            // Every row is removed at once, so the whole data set is reported as changed.
            adapter?.notifyDataSetChanged()


        }

        val token = AppPreferences.getAccessToken(activity as RfqListActivity)
        // A null token leaves the cleared list empty and shows no message.
        if (token != null) {
            token.let { accessToken ->

                if (!NetworkUtils.isNetworkAvailable(activity as RfqListActivity)) {
                    (activity as RfqListActivity).showNoNetworkDialog(false)

                } else {
                    loadPage(0, retryAllowed)
                }
            }
        }

    }


    /**
     * The search field gets both a text watcher and an editor-action listener. Swipe-to-refresh
     * uses RfqListRefreshHandler, the same class as the activity result launcher.
     */
    fun setupClickListeners() {
        binding.applyButton.setOnClickListener(RfqListClickListener3(this, 2))

        binding.refreshLayout.setOnRefreshListener(RfqListRefreshHandler(this))

        binding.headerView.setOnClickListener(RfqListClickListener3(this, 3))

        binding.titleText.setOnClickListener(RfqListClickListener3(this, 4))

        binding.searchField.addTextChangedListener(TextChangeListener(this, 15))

        binding.minPriceView.setOnClickListener(RfqListClickListener3(this, 0))

        binding.maxPriceView.setOnClickListener(RfqListClickListener3(this, 1))

        binding.searchField.setOnEditorActionListener(EditorActionListener(4, this))
    }

    /**
     * Sends one update for one RFQ, given its id, type and flag. ApiResponseHandler gets
     * updateType, index and flag to apply the result. There is no try/catch, so a null token
     * throws straight to the caller.
     */
    fun updateRfq(index: Int?, rfqId: String?, updateType: String?, flag: String?) {
        val deviceToken = AppPreferences.getAccessToken(activity as RfqListActivity)

        val setString = RfqUpdateModel()
        setString.rfqId = rfqId
        setString.updateType = updateType
        setString.flag = flag

        val message = "callRfqUpdateListApi:" + Gson().toJson(setString)
        Log.d(TAG, message)

        // The activity is the lifecycle owner, so every call adds an observer that outlives the
        // fragment's view.
        viewModel.getRfqUpdateList(deviceToken!!, setString).observe(
            (activity as RfqListActivity),
            FunctionObserver(3, ApiResponseHandler(this, updateType, index, flag, 2))
        )
    }


    /**
     * The rfq ids of the checked rows, comma-separated, as the adapter's removeItems and
     * markFavourites take them after an update succeeds.
     */
    val checkedPosArray: String
        get() = adapter?.items?.filterIsInstance<RfqListItem>()
            ?.filter { it.isChecked == true }
            ?.joinToString(",") { it.rfqId.orEmpty() } ?: ""
}
