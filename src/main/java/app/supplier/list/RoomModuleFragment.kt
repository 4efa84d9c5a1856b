/*
 * Shows a horizontal strip of room or school chips above a two-row grid of their sub-items, and
 * the "type" argument picks which. Only "room" and "school" get adapters and a first load.
 * onCreate reads that argument and takes the CategoriesViewModel from the hosting HomeActivity.
 * onCreateView then builds BannerSingleBinding by hand, and onViewCreated sets up both adapters
 * and, when the network is up, starts the first load. Each load reads the access token, observes
 * LiveData from the view model against the view's lifecycle and passes emissions to a response
 * handler, while chip taps start sub-item loads and rewrite the selection flags held in roomItems.
 */
package app.supplier.list

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ApiRepository
import androidx.fragment.app.Fragment
import app.databinding.BannerSingleBinding
import app.loader2.CategoriesViewModel
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils
import app.ranking.adapter.HomeComponentAdapter
import views.ViewFinder
import com.raldarel.melsalia.data.model.home.RoomInfo
import com.raldarel.melsalia.data.model.home.RoomSelection
import com.raldarel.melsalia.data.model.home.SchoolSelection
import com.raldarel.melsalia.data.model.home.School
import com.raldarel.melsalia.data.model.home.SubRoom
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.base.NoInternetActivity
import app.auth.ViewModelFactory
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The host must be a HomeActivity, because mActivity is lateinit and is read by onViewCreated and
 * both chip setups; any other host is finished in onCreate.
 */
class RoomModuleFragment : Fragment() {


    /**
     * Set from the host's notificationViewModel in onCreate; only when that yields null does
     * onViewCreated create a fragment-scoped one through initViewModel.
     */
    var viewModel: CategoriesViewModel? = null
    /**
     * Assigned only in onCreate; reading it before that throws
     * UninitializedPropertyAccessException, which the callers' catch blocks log.
     */
    lateinit var mActivity: HomeActivity
    var subtitle: String? = null
    private val title: String = ""
    /**
     * Backs the chip strip over roomItems or schoolItems, depending on roomType; it stays null for
     * any other type, so updateSelectedPosition skips its refresh.
     */
    var roomAdapter: HomeComponentAdapter? = null
    /**
     * Backs the sub-item grid over subRoomItems or subSchoolItems, chosen the same way as
     * roomAdapter.
     */
    var subRoomAdapter: HomeComponentAdapter? = null

    lateinit var binding: BannerSingleBinding
    /**
     * Getting a string with a default yields "home_banner" when the key is absent or null, and the
     * field stays null when there are no arguments; neither value matches "room" or "school", so
     * no adapter is set and nothing loads.
     */
    var roomType: String? = null

    /**
     * A chip's position indexes this list in the tap handlers, loadSubRooms and onRoomSelected,
     * and updateSelectedPosition rewrites isSelected on its entries.
     */
    var roomItems = ArrayList<RoomInfo>()
    var subRoomItems: ArrayList<SubRoom>? = ArrayList()
    var schoolItems = ArrayList<School>()
    var subSchoolItems: ArrayList<*>? = ArrayList<SchoolSelection>()


    /**
     * Exceptions here are only logged, so a failure leaves roomType or mActivity unset for the
     * later callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (arguments != null) {
                roomType = requireArguments().getString("type", "home_banner")
            }
            if (activity is HomeActivity) {
                mActivity = activity as HomeActivity
                viewModel = (activity as HomeActivity).notificationViewModel
            } else {
                Log.d("RoomModule_Mvk\$123", "Calling from another activity")
                // The activity is finished rather than left showing a fragment whose mActivity was
                // never assigned.
                activity?.finish()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout parameters with attach false, since the fragment
        // manager adds the returned view itself.
        val view = layoutInflater.inflate(2131558641, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        var missingId = 2131362718
        val contentLayout = ViewFinder.findChildViewById(view, 2131362718) as LinearLayout?
        if (contentLayout != null) {
            missingId = 2131362818
            // This layout is only checked for presence; the binding does not keep a reference to
            // it.
            if ((ViewFinder.findChildViewById(view, 2131362818) as LinearLayout?) != null) {
                missingId = 2131363110
                val roomRecycler = ViewFinder.findChildViewById(view, 2131363110) as RecyclerView?
                if (roomRecycler != null) {
                    missingId = 2131363147
                    val subRoomRecycler = ViewFinder.findChildViewById(view, 2131363147) as RecyclerView?
                    if (subRoomRecycler != null) {
                        missingId = 2131363325
                        val shimmerLayout = ViewFinder.findChildViewById(view, 2131363325) as ShimmerFrameLayout?
                        if (shimmerLayout != null) {
                            missingId = 2131363705
                            val titleText = ViewFinder.findChildViewById(view, 2131363705) as TextView?
                            if (titleText != null) {
                                missingId = 2131363706
                                val subtitleText = ViewFinder.findChildViewById(view, 2131363706) as TextView?
                                if (subtitleText != null) {
                                    missingId = 2131364113
                                    val labelText = ViewFinder.findChildViewById(view, 2131364113) as TextView?
                                    if (labelText != null) {
                                        // The cast requires the inflated root to be a
                                        // RelativeLayout, otherwise ClassCastException leaves
                                        // onCreateView.
                                        val root = view as RelativeLayout
                                        // binding is lateinit, so stopLoading, showShimmer and
                                        // both chip setups may run only after this assignment.
                                        binding = BannerSingleBinding(
                                            root,
                                            contentLayout,
                                            roomRecycler,
                                            subRoomRecycler,
                                            shimmerLayout,
                                            titleText,
                                            subtitleText,
                                            labelText
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the sub-room recycler is absent, missingId still holds its ID when the
        // chain falls through, and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs after onCreateView, so binding exists when the chip setups touch it; both adapters are
     * set before any load is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            if (viewModel == null) initViewModel()
            initRoomChips()
            initSubRoomChips()
            // Offline, nothing is requested: NoInternetActivity is started and its result callback
            // is empty, so nothing reloads from here when it returns.
            if (NetworkUtils.isNetworkAvailable(mActivity)) {
                if (roomType == "room") loadMainRooms()
                else if (roomType == "school")
                    loadRecommendedSchools()
            } else {
                val startForResult = registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { }
                val i = Intent(mActivity, NoInternetActivity::class.java)
                startForResult.launch(i)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "onViewCreated")
        }
    }

    /**
     * Each call adds another observer to the LiveData that fetchMainRooms returns, and every
     * emission goes to RoomResponseHandler with 0 as its second argument.
     */
    fun loadMainRooms() {
        try {
            // The cast requires the host to be a BuyerBaseActivity; otherwise the
            // ClassCastException lands in the catch and nothing is fetched.
            val token = AppPreferences.getAccessToken(activity as BaseActivity)
            Log.d("RoomModule_Mvk\$123", "callMainRoomsData:Req: token")
            // A null viewModel skips the request without any log entry.
            viewModel?.apply {
                // A null token throws here and is logged by the outer catch, so no request is
                // made. The observer is bound to the fragment view's lifecycle.
                fetchMainRooms(token!!).observe(
                    viewLifecycleOwner
                ) { RoomResponseHandler(this@RoomModuleFragment, 0).invoke(it) }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "callGetMainRooms")
        }
    }

    /**
     * Follows the same path as loadMainRooms, but calls fetchRecommendedSchools and passes 1
     * instead of 0 to RoomResponseHandler.
     */
    fun loadRecommendedSchools() {
        try {
            val token = AppPreferences.getAccessToken(activity as BaseActivity)
            Log.d("RoomModule_Mvk\$123", "callGetRecommendedSchools:Req: toekn")
            viewModel?.apply {

                fetchRecommendedSchools(token!!).observe(
                    viewLifecycleOwner
                ) { RoomResponseHandler(this@RoomModuleFragment, 1).invoke(it) }
            }


        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "callGetRecommendedSchools")
        }
    }

    /**
     * mainRoomId is sent in a RoomSelection body and showLoader passes straight through to
     * SubRoomsResponseHandler; a roomId past the end of roomItems makes getOrNull give an empty
     * name.
     */
    fun loadSubRooms(
        mainRoomId: String,
        roomId: Int,
        showLoader: Boolean
    ) {
        try {
            val token = AppPreferences.getAccessToken(activity as BaseActivity)
            Log.d("RoomModule_Mvk\$123", "callGetSubRooms:Req:$mainRoomId")
            val mainRoom = RoomSelection()
            mainRoom.main_room = mainRoomId
            viewModel?.apply {

                fetchSubRooms(token!!, mainRoom).observe(
                    viewLifecycleOwner
                ) {
                    // roomId is the tapped chip's position: its room names the rooms screen.
                    SubRoomsResponseHandler(this@RoomModuleFragment, showLoader, roomId, roomItems.getOrNull(roomId)?.roomName ?: "").invoke(it)
                }

            }

        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "callGetSubRooms")
        }
    }

    /**
     * The school id goes in a SchoolSelection body that is logged as JSON, and the observer is an
     * ApiResponseHandler built from this fragment, from and 4.
     */
    fun loadSubSchoolCategories(
        from: Int,
        schoolId: String
    ) {
        try {
            val token = AppPreferences.getAccessToken(activity as BaseActivity)

            val schoolSelection = SchoolSelection()
            schoolSelection.school_id = schoolId
            Log.d(
                "RoomModule_Mvk\$123",
                "callGetSubSchoolCats:Req:" + Gson().toJson(schoolSelection)
            )

            viewModel?.apply {

                fetchSubSchoolCategories(token!!, schoolSelection).observe(
                    viewLifecycleOwner,
                    app.listeners.ApiResponseHandler(this@RoomModuleFragment, from, 4)
                )

            }

        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "callGetSubSchoolCats")
        }
    }

    /**
     * ViewModelProvider scopes the instance to this fragment, so later calls return the same view
     * model while the fragment lives.
     */
    fun initViewModel() {
        val factory = ViewModelFactory(api.ApiHelper(ApiClient.service))
        val viewModelFactory = ViewModelProvider(this, factory)
        viewModel = viewModelFactory.get(CategoriesViewModel::class.java)
    }

    // hideContent hides the content layout, e.g. when there is nothing to show
    fun stopLoading(hideContent: Boolean? = false) {
        if (hideContent!!) {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }
        // In both branches the subtitle and the shimmer placeholder are hidden and the animation
        // stopped, which ends the state that showShimmer starts.
        binding.subtitleText.visibility = View.GONE
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
    }

    /**
     * A horizontal LinearLayoutManager is always installed, but an adapter only for "room" or
     * "school".
     */
    fun initRoomChips() {
        try {
            binding.roomChips.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(
                mActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.roomChips.layoutManager = layoutManager
            if (roomType == "room") {


                roomAdapter = HomeComponentAdapter(
                    mActivity,
                    roomItems,
                    9,
                    { _: Int, _: Int, position: Int ->
                        try {
                            // A room whose pkRoomId is null counts as 0: its sub-rooms are
                            // requested with "0", and no chip is highlighted unless one has
                            // pkRoomId 0.
                            val roomId = roomItems[position].pkRoomId ?: 0
                            loadSubRooms(roomId.toString(), position, false)
                            // The highlight follows the room id, not the position: tapping
                            // position 2 whose pkRoomId is 57 selects every entry holding 57.
                            updateSelectedPosition(roomId)
                        } catch (e: Exception) {
                            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "initRoomChips")
                        }
                    }
                )
                binding.roomChips.adapter = roomAdapter


            } else if (roomType == "school") {


                roomAdapter = HomeComponentAdapter(
                    mActivity,
                    schoolItems,
                    14,
                    { _: Int, _: Int, position: Int ->
                        try {
                            // The school's pkSchoolId is its school_id; a null one is sent as an
                            // empty string.
                            loadSubSchoolCategories(0, schoolItems[position].pkSchoolId?.toString() ?: "")
                        } catch (e: Exception) {
                            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "initRoomChips")
                        }
                    }
                )
                binding.roomChips.adapter = roomAdapter
            }


        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "initRoomChips")
        }
    }

    /**
     * The grid lays items in two rows and scrolls sideways, and as with the chips only "room" or
     * "school" gets an adapter.
     */
    fun initSubRoomChips() {
        try {
            binding.subRoomGrid.setHasFixedSize(true)
            binding.subRoomGrid.layoutManager = GridLayoutManager(
                mActivity,
                2,
                RecyclerView.HORIZONTAL,
                false
            )
            if (roomType == "room") {

                subRoomAdapter = HomeComponentAdapter(
                    mActivity,
                    subRoomItems
                )
                binding.subRoomGrid.adapter = subRoomAdapter

            } else if (roomType == "school") {

                subRoomAdapter = HomeComponentAdapter(
                    mActivity,
                    subSchoolItems
                )
                binding.subRoomGrid.adapter = subRoomAdapter
            }


        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "initSubRoomChips")
        }
    }

    /**
     * Counterpart of stopLoading: content is hidden while the shimmer placeholder shows and
     * animates.
     */
    fun showShimmer() {
        binding.contentLayout.visibility = View.GONE
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()
    }

    /**
     * Whatever its name, the argument is compared with pkRoomId, so callers pass a room id;
     * entries that match are selected and all others cleared.
     */
    fun updateSelectedPosition(position: Int) {
        try {
            val size = roomItems.size
            for (i in 0 until size) {
                if (roomItems[i].pkRoomId == position) {
                    roomItems[i].isSelected = true
                } else roomItems[i].isSelected = false
            }
            // Every chip is rebound because any entry's flag may have changed.
            if (roomAdapter != null) roomAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "updatedSelectedPosition")
        }
    }

    /** The room chips' adapter under the name MultiKindCallback's component callback reads. */
    val roomsAdapter: HomeComponentAdapter?
        get() = roomAdapter

    /**
     * A room chip picked through MultiKindCallback's component callback: its sub-rooms load, as a tap on a chip
     * of initRoomChips does.
     */
    fun onRoomSelected(position: Int, tag: String) {
        try {
            // tag is only logged; the rest repeats the chip tap path, including 0 for a null
            // pkRoomId.
            Log.d("RoomModule_Mvk\$123", "onRoomSelected:$tag")
            val roomId = roomItems[position].pkRoomId ?: 0
            loadSubRooms(roomId.toString(), position, false)
            updateSelectedPosition(roomId)
        } catch (e: Exception) {
            ErrorLogger.logException(e, "RoomModule_Mvk\$123", "onRoomSelected")
        }
    }


    /** Reloads the main rooms after a launched screen returned RESULT_OK. */
    fun loadRooms() {
        loadMainRooms()
    }

    /** Reloads the recommended schools after a launched screen returned RESULT_OK. */
    fun loadSchools() {
        loadRecommendedSchools()
    }

    /** A room picked through CallbackAdapter: the same highlight as a chip tap. */
    fun onUpdateSelectedPosition(position: Int) {
        updateSelectedPosition(position)
    }

    /** Position of the room last tapped, whose sub-rooms are shown (NotificationParams.onItemClick updates it). */
    var positionTracker: PositionTracker? = PositionTracker()
}
