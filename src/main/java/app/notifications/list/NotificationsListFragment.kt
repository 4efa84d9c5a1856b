/*
 * Shows a buyer's notifications as a paged, searchable list inside a host screen. onCreateView
 * builds the binding and throws if any required view is missing. onCreate takes the view model
 * from the host only when the host is NotificationsListActivity. onViewCreated wires listeners and
 * LiveData observers, then calls setupList(true). setupList attaches a fresh adapter and goes
 * through fetchIfOnline to fetchNotifications for page 0, whose reply reaches ListResponseHandler.
 * The companion helpers switch between the shimmer placeholder and the list, and append each page
 * while updating isLastPage, pendingAction and pageSize on the fragment.
 */
package app.notifications.list

import app.coroutines.IoDispatchers as DispatcherProvider
import R.ActiveStatusHandler
import app.recycler.ProductItemAnimator
import views.ViewFinder
import app.logging.ErrorLogger
import dialogs.ActivityUtils
import app.network.AppPreferences
import app.network.NetworkUtils
import app.auth.BuyerBaseActivity as BaseActivity
import app.notification.NotificationItem
import app.notification.RfqMessage
import app.myprofile.edit.CallbackWrapper
import app.ui.binding.ScreenBinding
import app.ui.binding.ShimmerCardBinding
import app.wishlist.ui.CheckedChangeListener
import app.search.EditorActionListener
import app.bradaren.ui.TextChangeListener
import app.enquiry.ListResponseHandler
import app.signup.ResponseHandler
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.QuotationDetailsActivity
import com.raldarel.melsalia.ui.main.activities.notifications.NotificationsListActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import android.app.AlertDialog
import android.content.Intent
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
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson

/**
 * Every method reads the binding, so nothing here may run before onCreateView has assigned it.
 * Paging state lives in adapter, isLastPage, pendingAction and pageSize, which the companion
 * helpers read and write from outside.
 */
class NotificationsListFragment : Fragment() {
    
    /**
     * This is assigned only at the end of a fully successful onCreateView; any read before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenBinding
    /**
     * This is set in onCreate only for a NotificationsListActivity host, then reassigned in
     * onViewCreated to whatever BaseActivity hosts the fragment. Many calls use activity!!, which
     * throws when the host is of neither type.
     */
    var activity: BaseActivity? = null
    /**
     * This is borrowed from the host activity and stays null for any other host, which turns every
     * viewModel?. call in this class into a no-op.
     */
    var viewModel: NotificationsViewModel? = null
    /**
     * setupList replaces this with a new instance on each call, dropping earlier pages; the
     * companion helpers dereference it with !!.
     */
    var adapter: NotificationsAdapter? = null
    var progressDialog: AlertDialog? = null
    /**
     * This starts at 0; when it equals 15, handleNotificationsResult treats even a full page as
     * the last one.
     */
    var pageSize = 0
    /**
     * setupList resets this to 0. When it equals 100, a full page gets no loading row and is
     * marked as the last page.
     */
    var pendingAction = 0

    /**
     * This is sent as "sort" on every request and is never reassigned.
     */
    val sortOrder = "DESC"
    /**
     * Each fetchNotifications call overwrites this with the current text of the search field.
     */
    var searchQuery = ""
    var sortField = ""
    /**
     * This is sent unchanged as "filter" on every list request.
     */
    var filterType = ""
    /**
     * The JvmName pair keeps the generated getter from clashing with Fragment's own isResumed()
     * method. The flag is false until the first onStop, so only later resumes reload the list.
     */
    @get:JvmName("listResumed") @set:JvmName("setListResumed")
    var isResumed = false
    var shouldReload = true

    /**
     * Only handleNotificationsResult writes this: true after a short page or a page treated as
     * final, false after a full page that gets a loading row.
     */
    var isLastPage = false
    /**
     * This is registered in onViewCreated with the fragment's own result handler.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null


    /**
     * Inflates the layout, then checks each required child in a fixed order, throwing at the first
     * one that is absent. Five views are only null-checked and are not kept: the app bar, one
     * LinearLayout, the button and two TextViews. The other twenty views, plus the root, are
     * passed to ScreenBinding. The layoutInflater property is used, not the inflater parameter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(2131558621, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131361909
        // missingId is updated before each lookup, so when the nesting stops at a null, the
        // catch-all at the end reports exactly that view.
        if ((ViewFinder.findChildViewById(view, 2131361909) as AppBarLayout?) != null) {
            missingId = 2131362052
            val checkBox = ViewFinder.findChildViewById(view, 2131362052) as MaterialCheckBox?
            if (checkBox != null) {
                missingId = 2131362263
                val searchText = ViewFinder.findChildViewById(view, 2131362263) as EditText?
                if (searchText != null) {
                    missingId = 2131362411
                    val headerView = ViewFinder.findChildViewById(view, 2131362411)
                    if (headerView != null) {
                        missingId = 2131362495
                        val firstIcon = ViewFinder.findChildViewById(view, 2131362495) as ImageView?
                        if (firstIcon != null) {
                            missingId = 2131362530
                            val secondIcon = ViewFinder.findChildViewById(view, 2131362530) as ImageView?
                            if (secondIcon != null) {
                                missingId = 2131362603
                                val thirdIcon = ViewFinder.findChildViewById(view, 2131362603) as ImageView?
                                if (thirdIcon != null) {
                                    missingId = 2131362604
                                    val fourthIcon = ViewFinder.findChildViewById(view, 2131362604) as ImageView?
                                    if (fourthIcon != null) {
                                        missingId = 2131362614
                                        val fifthIcon = ViewFinder.findChildViewById(view, 2131362614) as ImageView?
                                        if (fifthIcon != null) {
                                            missingId = 2131362811
                                            val optionsLayout = ViewFinder.findChildViewById(view, 2131362811) as LinearLayout?
                                            if (optionsLayout != null) {
                                                missingId = 2131362827
                                                if ((ViewFinder.findChildViewById(view, 2131362827) as LinearLayout?) != null) {
                                                    missingId = 2131363113
                                                    val notificationsList = ViewFinder.findChildViewById(view, 2131363113) as RecyclerView?
                                                    if (notificationsList != null) {
                                                        missingId = 2131363201
                                                        val firstLayout = ViewFinder.findChildViewById(view, 2131363201) as RelativeLayout?
                                                        if (firstLayout != null) {
                                                            missingId = 2131363228
                                                            val secondLayout = ViewFinder.findChildViewById(view, 2131363228) as RelativeLayout?
                                                            if (secondLayout != null) {
                                                                missingId = 2131363229
                                                                val shimmerView = ViewFinder.findChildViewById(view, 2131363229)
                                                                if (shimmerView != null) {
                                                                    // The shimmer child is wrapped in its own
                                                                    // ShimmerCardBinding here, before the remaining
                                                                    // lookups run, so the helpers can later start and
                                                                    // stop its animation.
                                                                    val shimmerCard = ShimmerCardBinding.bind(shimmerView)
                                                                    missingId = 2131363231
                                                                    val thirdLayout = ViewFinder.findChildViewById(view, 2131363231) as RelativeLayout?
                                                                    if (thirdLayout != null) {
                                                                        missingId = 2131363232
                                                                        val fourthLayout = ViewFinder.findChildViewById(view, 2131363232) as RelativeLayout?
                                                                        if (fourthLayout != null) {
                                                                            missingId = 2131363355
                                                                            val bulkSpinner = ViewFinder.findChildViewById(view, 2131363355) as Spinner?
                                                                            if (bulkSpinner != null) {
                                                                                missingId = 2131363389
                                                                                val refreshLayout = ViewFinder.findChildViewById(view, 2131363389) as SwipeRefreshLayout?
                                                                                if (refreshLayout != null) {
                                                                                    missingId = 2131363548
                                                                                    val toolbar = ViewFinder.findChildViewById(view, 2131363548) as MaterialToolbar?
                                                                                    if (toolbar != null) {
                                                                                        missingId = 2131363616
                                                                                        if ((ViewFinder.findChildViewById(view, 2131363616) as Button?) != null) {
                                                                                            missingId = 2131363819
                                                                                            if ((ViewFinder.findChildViewById(view, 2131363819) as TextView?) != null) {
                                                                                                missingId = 2131363820
                                                                                                if ((ViewFinder.findChildViewById(view, 2131363820) as TextView?) != null) {
                                                                                                    missingId = 2131363882
                                                                                                    val emptyText = ViewFinder.findChildViewById(view, 2131363882) as TextView?
                                                                                                    if (emptyText != null) {
                                                                                                        missingId = 2131364113
                                                                                                        val titleText = ViewFinder.findChildViewById(view, 2131364113) as AppCompatTextView?
                                                                                                        if (titleText != null) {
                                                                                                            // The inflated root must be a FrameLayout, or this
                                                                                                            // cast throws ClassCastException instead of the
                                                                                                            // missing-view error.
                                                                                                            val rootLayout = view as FrameLayout
                                                                                                            // Arguments are positional, so their order must
                                                                                                            // match ScreenBinding's constructor exactly;
                                                                                                            // swapping two views of the same type would compile
                                                                                                            // but bind them to the wrong fields.
                                                                                                            binding = ScreenBinding(
                                                                                                                rootLayout,
                                                                                                                checkBox, searchText, headerView, firstIcon, secondIcon, thirdIcon,
                                                                                                                fourthIcon, fifthIcon, optionsLayout, notificationsList, firstLayout,
                                                                                                                secondLayout, shimmerCard, thirdLayout, fourthLayout, bulkSpinner,
                                                                                                                refreshLayout, toolbar, emptyText, titleText
                                                                                                            )
                                                                                                            return rootLayout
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
        // This line is reached only when some lookup returned null. getResourceName turns the
        // numeric id into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * For any other host, activity and viewModel stay null here, and onViewCreated later skips all
     * observers and the initial load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getActivity() is NotificationsListActivity) {
            activity = getActivity() as NotificationsListActivity
            viewModel = (activity as NotificationsListActivity).viewModel
        }
    }

    /**
     * The first resume does nothing because isResumed is still false. After any onStop, for
     * example when a details screen opened by onNotificationClick covers this one, the next resume
     * rebuilds the list from page 0 without the refresh spinner.
     */
    override fun onResume() {
        super.onResume()
        if (isResumed) {
            setupList(false)
        }
    }

    /**
     * Only this method sets the flag, and nothing here clears it, so every resume after the first
     * stop reloads the list.
     */
    override fun onStop() {
        super.onStop()
        isResumed = true
    }

    /**
     * The whole setup runs inside one try block, so an exception at any step is logged and every
     * later step, including the initial load, is skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The progress dialog is created only if onCreate already stored a
            // NotificationsListActivity, because the reassignment on the next lines has not
            // happened yet.
            activity?.let { progressDialog = ActivityUtils.createProgressDialog(it) }
            // registerForActivityResult has to run before the fragment reaches STARTED, otherwise
            // AndroidX throws IllegalStateException; onViewCreated runs before onStart, which
            // satisfies that.
            resultLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this))
            // After this line, activity refers to any BaseActivity host, not only a
            // NotificationsListActivity.
            activity = getActivity() as BaseActivity?
            initClickListeners()
            (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener(ActivityResultHandler(this))
            if (activity is NotificationsListActivity) {
                // Each LiveData stream gets its own NotificationObserver index, from 0 to 7, with
                // the view lifecycle as the owner. The observers are registered only when the host
                // is NotificationsListActivity.
                viewModel?.notificationsData?.observe(viewLifecycleOwner, NotificationObserver(this, 4))
                (binding.toolbar as MaterialToolbar).setNavigationOnClickListener(NotifListClickListener(this, 4))
                viewModel?.bulkActionData?.observe(viewLifecycleOwner, NotificationObserver(this, 5))
                viewModel?.markAllReadData?.observe(viewLifecycleOwner, NotificationObserver(this, 6))
                viewModel?.deleteData?.observe(viewLifecycleOwner, NotificationObserver(this, 7))
                viewModel?.clearData?.observe(viewLifecycleOwner, NotificationObserver(this, 0))
                viewModel?.updateData?.observe(viewLifecycleOwner, NotificationObserver(this, 1))
                viewModel?.statusData?.observe(viewLifecycleOwner, NotificationObserver(this, 2))
                viewModel?.rfqActionData?.observe(viewLifecycleOwner, NotificationObserver(this, 3))
            }

            (binding.scrollView as AppCompatTextView).setText(getString(2131951955))

            // A NotificationsListActivity host starts with the two bulk-action rows hidden; any
            // other host hides the whole container instead.
            if (activity is NotificationsListActivity) {
                setBulkActionsVisible(false)
            } else {
                binding.container.visibility = View.GONE
            }

            (binding.subtitleText as MaterialCheckBox).setOnCheckedChangeListener(CheckedChangeListener(this, 3))
            // The spinner is set up after the select-all checkbox listener, and both are in place
            // before the first page loads.
            setupBulkSpinner()
            (binding.detailText as EditText).setOnEditorActionListener(EditorActionListener(3, this))
            (binding.editTextFive as ImageView).setOnClickListener(NotifListClickListener(this, 3))

            // The initial load asks for the refresh indicator (true) and happens only for a
            // NotificationsListActivity host, which matches the observers registered above.
            if (activity is NotificationsListActivity) {
                setupList(true)
            }

        } catch (e: Exception) {
            // Any failure during setup is logged under this class's tag and method name, and the
            // fragment stays partly wired.
            ErrorLogger.log(e, "NotifListFrag_Mvk$123", "onViewCreated")
        }
    }


    /**
     * Builds the request map for one page and observes the reply. Each call creates a new LiveData
     * and a new observer tied to the host activity rather than to viewLifecycleOwner, so each
     * observer lives as long as the activity. If activity or the access token is null, the !!
     * operator throws, and the exception is caught and logged.
     */
    fun fetchNotifications(
        pageNo: Int,
        setListRefreshing: Boolean
    ) {
        try {
            // Reading the field on every call means a page fetch always uses the text currently
            // shown, even for later pages.
            searchQuery = (binding.detailText as EditText).text.toString()

            val accessKey: String? = AppPreferences.getAccessToken(activity!!)
            val user: UserAccount? = AppPreferences.getUser(activity!!)
            val userId: String? = user?.pkMobileUserID

            val inputMap = HashMap<String, String>()
            // When no user is stored, buyer_id is left out of the map entirely rather than sent
            // empty.
            if (userId != null) {
                inputMap["buyer_id"] = userId
            }
            inputMap["search"] = searchQuery
            inputMap["sort"] = sortOrder
            inputMap["filter"] = filterType
            inputMap["limit"] = "15"
            // The offset is the page number times the page size: pageNo 2 gives skip "30" with
            // limit "15", which returns items 31 to 45.
            inputMap["skip"] = (pageNo * 15).toString()
            // The JSON form is used only for the debug log; the request receives the map itself.
            val mapData = Gson().toJson(inputMap)
            Log.d("NotifListFrag_Mvk$123", "getNotificationsListData:\n$mapData")

            viewModel?.let {
                // The liveData builder starts the request block on the I/O dispatcher once the
                // result has an active observer, which the next line supplies.
                val data = liveData(DispatcherProvider.io, block = NotificationsListRequest(it, accessKey!!, inputMap, null))
                // The reply goes to ListResponseHandler with the page number and refresh flag, so
                // it can tell a first page from a later one.
                data.observe(activity!!, CallbackWrapper(25, ListResponseHandler(this, pageNo, setListRefreshing, 1)))
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e, "NotifListFrag_Mvk$123", "callNotificationsFragmentListApi")
        }
    }


    /**
     * Without a stored access token, this returns silently. Offline, it stops the refresh
     * indicator and shows the no-network dialog. Online, it always fetches page 0.
     */
    fun fetchIfOnline(setListRefreshing: Boolean) {
        if (AppPreferences.getAccessToken(activity!!) != null) {
            if (NetworkUtils.isOnline(activity!!)) {
                fetchNotifications(0, setListRefreshing)
            } else {
                (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                activity!!.showNoNetworkDialog(false)
            }
        }
    }

    companion object {

        /**
         * Hides the loading layout, shows the list layout and stops the shimmer; showLoading does
         * the reverse.
         */
        @JvmStatic
        fun showContent(fragment: NotificationsListFragment) {
            (fragment.binding.checkBox as RelativeLayout).visibility = View.GONE
            (fragment.binding.root as RelativeLayout).visibility = View.VISIBLE
            (fragment.binding.extraBinding as ShimmerCardBinding).shimmer.stopShimmer()
        }

        /**
         * Appends one page to the adapter and decides whether more can follow. For example, 9
         * items is fewer than 15, so they are appended and the list is marked last. A full page of
         * 15 items, with pageSize not 15 and pendingAction not 100, is appended plus a loading
         * row, and isLastPage becomes false.
         */
        @JvmStatic
        fun handleNotificationsResult(
            fragment: NotificationsListFragment,
            notificationsList: List<NotificationItem?>
        ) {
            try {
                // This 15 matches the limit sent by fetchNotifications, so a short reply means the
                // server has run out of items.
                if (notificationsList.size < 15) {
                    fragment.adapter!!.addAll(notificationsList)
                    fragment.isLastPage = true
                } else if (fragment.pageSize == 15) {
                    fragment.adapter!!.addAll(notificationsList)
                    fragment.isLastPage = true
                } else {
                    fragment.adapter!!.addAll(notificationsList)
                    fragment.isLastPage = false
                    if (fragment.pendingAction != 100) {
                        // A full page may be followed by more, so a loading row is appended.
                        val loadingItem = NotificationItem()
                        loadingItem.setType("loading")
                        fragment.adapter!!.addItem(loadingItem)
                    } else {
                        if (fragment.pendingAction == 1) {
                            fragment.adapter!!.selectedCount = 0
                            (fragment.binding.subtitleText as MaterialCheckBox).isChecked = false
                        }
                        fragment.isLastPage = true
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any failure, including a null adapter, is logged, and the page is dropped
                // without a change to isLastPage.
                ErrorLogger.log(e, "NotifListFrag_Mvk$123", "showNotificationsDataListDataNew")
            }
        }

        /**
         * Shows the loading layout with a running shimmer and hides the list layout.
         */
        @JvmStatic
        fun showLoading(fragment: NotificationsListFragment) {
            (fragment.binding.checkBox as RelativeLayout).visibility = View.VISIBLE
            (fragment.binding.root as RelativeLayout).visibility = View.GONE
            (fragment.binding.extraBinding as ShimmerCardBinding).shimmer.startShimmer()
        }
    }

    /**
     * Resets paging by clearing pendingAction, building a new adapter, attaching it with a fresh
     * layout manager and animator, and then requesting page 0. It does nothing for a host other
     * than NotificationsListActivity.
     */
    fun setupList(setListRefreshing: Boolean) {
        try {
            if (activity is NotificationsListActivity) {
                pendingAction = 0
                adapter = null
                (binding.captionText as RecyclerView).isNestedScrollingEnabled = false
                // The adapter's callback carries the refresh flag that was passed in, and the
                // adapter is attached before the fetch starts.
                val statusHandler = ActiveStatusHandler(this, setListRefreshing, 7)
                adapter = NotificationsAdapter(
                    activity as NotificationsListActivity,
                    statusHandler
                )

                val linearLayoutManager = LinearLayoutManager(activity)
                (binding.captionText as RecyclerView).layoutManager = linearLayoutManager
                (binding.captionText as RecyclerView).itemAnimator = ProductItemAnimator()
                (binding.captionText as RecyclerView).adapter = adapter
                fetchIfOnline(setListRefreshing)
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e, "NotifListFrag_Mvk$123", "callNotificationsListFirstFun")
        }
    }


    /**
     * Attaches the icon click listeners with indices 0, 1 and 2, hides one icon, and watches the
     * search text. onViewCreated calls this before the observers are registered.
     */
    fun initClickListeners() {
        try {
            (binding.editTextThree as ImageView).setOnClickListener(
                NotifListClickListener(
                    this,
                    0
                )
            )
            (binding.editTextSix as ImageView).visibility = View.GONE
            (binding.editTextFour as ImageView).setOnClickListener(
                NotifListClickListener(
                    this,
                    1
                )
            )
            (binding.detailText as EditText).addTextChangedListener(TextChangeListener(this, 12))
            binding.icon.setOnClickListener(
                NotifListClickListener(
                    this,
                    2
                )
            )
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e, "NotifListFrag_Mvk$123", "initClickEvents")
        }
    }


    /**
     * Opens the screen that matches the notification's message type. RFQ types open the RFQ list
     * with "RFQ Details" and the rfq id. Inquiry and enquiry open the enquiry list with the source
     * tag and the enquiry id. Quotation opens the quotation details with the quote id. Any other
     * type does nothing, and a host other than NotificationsListActivity makes the cast throw,
     * which is logged.
     */
    fun onNotificationClick(notification: RfqMessage) {
        try {
            val messageType = notification.message_type
            // The comparisons ignore case, so "rfq" and "RFQ" both match. A null type matches no
            // branch.
            if (messageType.equals(
                    "RFQ",
                    true
                ) || messageType.equals("Newly created RFQ", true)
            ) {
                (activity as NotificationsListActivity).startActivity(
                    Intent((activity as NotificationsListActivity), RfqListActivity::
                    class.java).putExtra("displayFragment", "RFQ Details")
                        .putExtra("rfq_id", notification.rfqId)
                )
            } else if (messageType.equals(
                    "inquiry",
                    true
                ) || messageType.equals("enquiry", true)
            ) {
                (activity as NotificationsListActivity).startActivity(
                    Intent(activity as NotificationsListActivity, EnquiryListActivity::class.java)
                        .putExtra("from", "notifications_list")
                        .putExtra("enquery_id", notification.enquiryId)
                )
            } else if (messageType.equals("quotation", true)) {
                (activity as NotificationsListActivity).startActivity(
                    Intent((activity as NotificationsListActivity), QuotationDetailsActivity::
                    class.java).putExtra("quote_id", notification.quoteId)
                )
            } else if (messageType.equals("quotation", true)) {
                (activity as NotificationsListActivity).startActivity(
                    Intent((activity as NotificationsListActivity), QuotationDetailsActivity::
                    class.java).putExtra("quote_id", notification.quoteId)
                )
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e, "NotifListFrag_Mvk$123", "")
        }

    }

    /**
     * The same options array is given to both the ArrayAdapter and the selection listener, so the
     * selected position always maps to the label the user saw.
     */
    fun setupBulkSpinner() {
        try {
            val options =
                resources.getStringArray(2130903042)
            // A null host makes activity!! throw here, and the spinner is left without an adapter.
            val aa = ArrayAdapter(activity!!, 2131558734, options)
            (binding.spinner as Spinner).adapter = aa
            (binding.spinner as Spinner).onItemSelectedListener = RfqActionSelectListener(
                options,
                this,
                0
            )
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(e, "NotifListFrag_Mvk$123", "setBulkOptionSpinner")
        }
    }

    /**
     * Shows or hides both bulk-action rows together; onViewCreated calls it with false for a
     * NotificationsListActivity host.
     */
    fun setBulkActionsVisible(isVisible: Boolean) {
        if (isVisible) {
            (binding.editTextTwo as RelativeLayout).visibility = View.VISIBLE
            (binding.editTextOne as RelativeLayout).visibility = View.VISIBLE
        } else {
            (binding.editTextTwo as RelativeLayout).visibility = View.GONE
            (binding.editTextOne as RelativeLayout).visibility = View.GONE
        }
    }

    /** Whether a notifications page is being loaded; the list reply clears it. */
    var isLoading = false

    /** The host screen, read by the delete confirmation (ActionClickListener3, action 23). */
    val baseActivity: BaseActivity?
        get() = activity

    /** The delete reply is handled by ResponseHandler kind 6 (progress, then a reload). */
    fun onDeleteNotificationResult(result: Any?) {
        ResponseHandler(this, 6).invoke(result)
    }
}
