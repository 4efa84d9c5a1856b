/*
 * Shows the host activity's request page: the user's first name, a horizontal list of recent items
 * and a two-column grid of recommended items that loads more in pages. onCreate caches the host
 * activity and a loading dialog, and onCreateView inflates the binding and takes the view model
 * from the host. onViewCreated then wires the observers, click handlers, lists, search watcher and
 * scroll listener before the first fetch. Fetch results come back through callbacks that use this
 * fragment's binding, adapters and pageNumber, so those must be set up before the first fetch.
 */
package app.rfq3

import android.content.Intent
import android.app.AlertDialog
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.RecentItemAction
import app.actions.RecommendItemAction
import app.adapters3.MixedItemAdapter
import app.auth.BuyerBaseActivity
import app.logging.ErrorLogger
import app.listeners.ApiResponseHandler as FetchResultCallback
import app.inquiry.model.ProductModel
import app.listeners3.TextChangeListener
import app.logging.LogHelper
import app.network.AppPreferences
import app.network.GridSpacingDecoration
import app.repo.PostMapCall
import app.repo.PostRfqViewModel
import app.signin.LiveDataObserver
import app.ui.binding.RequestPageBinding
import app.util2.AppUtils
import dialogs.ActivityUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import kotlinx.coroutines.Dispatchers

class RequestPageFragment : Fragment() {

    private var TAG = "FragReqPage_Mvk\$123"
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created, as AndroidX requires for result launchers.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult(), RfqAttachmentListener(this))
    /**
     * Not changed in this class; setListItems compares it with 100 to decide whether to append
     * another loading row.
     */
    var pageNumber = 1
    lateinit var binding: RequestPageBinding
    lateinit var baseActivity: BuyerBaseActivity
    lateinit var postRfqViewModel: PostRfqViewModel
    lateinit var loadingDialog: AlertDialog

    var recommendAdapter: MixedItemAdapter? = null
    var recentAdapter: MixedItemAdapter? = null

    /**
     * Cleared each time the view is created; the other two lists are handed to the adapters as
     * their backing data.
     */
    val rfqItems = arrayListOf<Any>()
    val recentItems = arrayListOf<Any>()
    val recommendItems = arrayListOf<Any>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RequestPageBinding.inflate(layoutInflater, container, false)

        // Relies on baseActivity from onCreate, which runs before onCreateView; the cast throws if
        // the host is not a PostRfqActivity.
        val rootLayout = (baseActivity as PostRfqActivity).shimmerLayout
        rootLayout.visibility = View.GONE
        rfqItems.clear()
        // The view model belongs to the host activity and must be assigned here, before
        // onViewCreated observes it and fetches.
        postRfqViewModel = (baseActivity as PostRfqActivity).getViewModel()
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Safe to cast here only because onCreate runs after the fragment is attached; any other
        // host type fails with ClassCastException.
        baseActivity = activity as BuyerBaseActivity


        loadingDialog = ActivityUtils.createLoadingDialog(activity as PostRfqActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: observers need postRfqViewModel, and the adapters must exist before
        // any result reaches setListItems, which dereferences recommendAdapter with !!. Any
        // failure in the outer try logs and skips the remaining steps.
        try {
            observeViewModel()
            setClickListeners()
            setupRecyclerViews()
            setTextWatchers()
            // The inner try lets a failing scroll listener be logged without stopping the first
            // fetch.
            try {
                binding.nestedScrollView.setOnScrollChangeListener(
                    RfqAttachmentListener(
                        this
                    )
                )
            } catch (e: Exception) {
                ErrorLogger.logException(e, TAG, "callNestedScrollViewListeners")
            }
            fetchRfqDetails()
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onViewCreated")
        }
    }


    /**
     * startIndex is the skip offset, and each request asks for at most 10 rows; for example,
     * startIndex 20 sends skip=20, limit=10.
     */
    fun fetchRfqDetails(startIndex: Int = 0) {
        Log.d(TAG, "callFetchRFQDetailsApi")
        val authToken = AppPreferences.getAccessToken((activity as PostRfqActivity))
        val queryParams = HashMap<String, String>().apply {
            put("skip", startIndex.toString())
            put("limit", "10")
        }

        LogHelper.logWithPrefix(queryParams, StringBuilder("callFetchRFQReqPageData Req:"), "message", TAG)

        // authToken!! throws if no access token is stored.
        val apiCall = PostMapCall(
            postRfqViewModel,
            authToken!!,
            queryParams,
            null
        )


        // The liveData builder runs apiCall on Dispatchers.IO once the LiveData has an active
        // observer.
        val liveData =
            liveData(
                Dispatchers.IO,
                block = apiCall
            )
        // Observed with the activity as lifecycle owner, so the observer outlives this fragment's
        // view, and every call adds a new LiveData with its own observer.
        liveData.observe(
            (activity as PostRfqActivity),
            ResultObserver(6, FetchResultCallback(this, startIndex, 15))
        )
    }


    /**
     * Both branches drop the trailing loading row and append the new page. Only a full page (10 or
     * more) gets a fresh loading row, and only while pageNumber is not 100; for example, 7 items
     * add none and 10 items add one.
     */
    fun setListItems(rfqs: ArrayList<Any>) {
        if (rfqs.size < 10) {
            recommendAdapter!!.removeLoadingItem()
            recommendAdapter!!.addItems(rfqs as List<ProductModel?>)
        } else {
            recommendAdapter!!.removeLoadingItem()
            recommendAdapter!!.addItems(rfqs as List<ProductModel?>)
            if (pageNumber != 100) {
                // Append a loading item at the end of the list
                val loadingItem = ProductModel().apply {
                    setType(1)
                }

                // Mutates the adapter's own list directly and notifies just the last position, so
                // only the new row is inserted rather than the whole list redrawn.
                val currentList = recommendAdapter!!.items as ArrayList<Any>
                currentList.add(loadingItem)
                recommendAdapter!!.notifyItemInserted(currentList.size - 1)
            }
        }
    }


    /**
     * Hides the recent and recommended sections.
     */
    fun hideContent(fragment: RequestPageFragment) {
        // Works on the given fragment's binding, which need not be this one.
        with(fragment) {
            binding.recentTitleText.visibility = View.GONE
            binding.recommendTitleText.visibility = View.GONE
            binding.recentRecyclerView.visibility = View.GONE
            binding.recommendRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Shows the recent and recommended sections.
     */
    fun showContent(fragment: RequestPageFragment) {
        with(fragment) {
            binding.recentTitleText.visibility = View.VISIBLE
            binding.recommendTitleText.visibility = View.VISIBLE
            binding.recentRecyclerView.visibility = View.VISIBLE
            binding.recommendRecyclerView.visibility = View.VISIBLE
        }
    }

    fun setClickListeners() {

        val countryCD = AppPreferences.currentState
        val user = AppPreferences.getUser(activity as PostRfqActivity)
        // The name is set only when both the user and the first name are non-null; otherwise the
        // layout's text stays.
        user?.mobFirstName?.let {
            binding.userNameText.text = it
        }

        // One listener class serves all six views, told apart by the index 0 to 5.
        binding.primaryLinkText.setOnClickListener(RfqClickListener(this, 0))
        binding.secondaryLinkText.setOnClickListener(RfqClickListener(this, 1))
        binding.headerLinkText.setOnClickListener(RfqClickListener(this, 2))
        binding.footerLinkText.setOnClickListener(RfqClickListener(this, 3))
        binding.actionImage.setOnClickListener(RfqClickListener(this, 4))
        binding.actionButton.setOnClickListener(RfqClickListener(this, 5))
    }


    fun observeViewModel() {
        // These observers are bound to the fragment's view, so they are removed when the view is
        // destroyed.
        postRfqViewModel.rfqListData.observe(viewLifecycleOwner, ResultObserver(6, RfqCallback(this, 0)))
        postRfqViewModel.locationData.observe(viewLifecycleOwner, ResultObserver(6, RfqCallback(this, 1)))
        postRfqViewModel.locationUpdateData.observe(viewLifecycleOwner, ResultObserver(6, RfqCallback(this, 2)))
        postRfqViewModel.coordinatesData.observe(viewLifecycleOwner, ResultObserver(6, RfqCallback(this, 3)))

        // This source uses LiveDataObserver rather than the ResultObserver used for the other
        // four.
        postRfqViewModel.resultData.observe(viewLifecycleOwner, LiveDataObserver(this, 16))
    }

    fun setupRecyclerViews() {
        // RecyclerView setup
        recentAdapter = MixedItemAdapter(
            activity as PostRfqActivity, actType = "recent",
            recentItems, RecentItemAction(18)
        )
        // Horizontal and not reversed, so recent items read left to right.
        binding.recentRecyclerView.setLayoutManager(
            LinearLayoutManager(
                /* context = */ activity as BuyerBaseActivity,
                /* orientation = */ RecyclerView.HORIZONTAL, false
            )
        )

        binding.recentRecyclerView.setAdapter(recentAdapter)
        recommendAdapter = MixedItemAdapter(
            activity as PostRfqActivity, actType = "recommend",
            recommendItems, RecommendItemAction(18)
        )

        // With nested scrolling off, the grid scrolls as part of the enclosing NestedScrollView,
        // whose scroll listener is set in onViewCreated.
        binding.recommendRecyclerView.setNestedScrollingEnabled(false)

        // Set the LayoutManager for the RecyclerView, specifying the grid span count
        val gridLayoutManager = GridLayoutManager(activity as BuyerBaseActivity, 2)


        // Two columns; the decoration below spaces the cells by a dimension resource.
        binding.recommendRecyclerView.setLayoutManager(gridLayoutManager)

        // Create an ItemOffsetDecoration instance
        val itemOffsetDecoration = GridSpacingDecoration(
            (activity as PostRfqActivity)
                .getResources()
                .getDimensionPixelSize(R.dimen.dimen_5_dp)
        )

        // Add ItemOffsetDecoration to the RecyclerView
        binding.recommendRecyclerView.addItemDecoration(itemOffsetDecoration)

        // Set the adapter to the RecyclerView
        binding.recommendRecyclerView.setAdapter(recommendAdapter)
    }


    fun handleActivityResult(result: ActivityResult) {
        // Only result code 64 is treated as an error, and any other code, including RESULT_OK, is
        // logged as cancelled. The toast falls back to "Unknown Error!" when the intent or its
        // extra is missing.
        if (result.resultCode == 64) {
            // Error result: show the message carried by the result intent
            Toast.makeText(
                activity as PostRfqActivity,
                result.data?.getStringExtra("extra.error") ?: "Unknown Error!",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Log.d(BuyerBaseActivity.TAG, "Task cancelled")
        }
    }


    fun setTextWatchers() {
        try {
            // One drawable instance is shared by the touch listener and the text watcher. Any
            // exception is logged, and the search box is then left without those listeners.
            val drawable = resources.getDrawable(R.drawable.ic_clear, null)

            binding.searchEditText.setOnTouchListener(HandlerCallback(this, drawable, 1))
            binding.searchEditText.addTextChangedListener(
                TextChangeListener(
                    4,
                    this,
                    drawable
                )
            )
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "setTextChangeListeners")
        }
    }


    fun startShimmer() {
        // The guard keeps repeated calls from restarting the animation, while stopShimmer always
        // hides the placeholder and shows the content.
        if (binding.shimmerContainer.visibility == View.GONE) {
            binding.shimmerContainer.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.shimmerView.shimmer.startShimmer()
        }
    }


    fun stopShimmer() {
        binding.shimmerContainer.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.shimmerView.shimmer.stopShimmer()
    }


}
