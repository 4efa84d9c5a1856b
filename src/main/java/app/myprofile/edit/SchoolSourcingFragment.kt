/*
 * Shows and edits a school's sourcing details: yes/no toggles, affiliation sections, residential
 * school and cwsn choices, room quantities and staff strengths. onCreate takes the details from
 * the shared SchoolProfileViewModel. onViewCreated then fills the views and a parallel request
 * object, sourcingJson, with "1"/"0" strings, ids, and arrays of room and staff selections. Room
 * rows report back through RoomQuantityCallback into updateRoomData, and staff picks reach
 * staffJsonArray through CallbackAdapter and the getters near the end. Clicks go to
 * SourcingDetailsClickListener instances, each built with a distinct number, and
 * updateSourcingDetails sends a SourcingDetailsReq through the view model.
 */
package app.myprofile.edit

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.adapters.DropDownAdapter
import app.adapters.MultiModeAdapter
import app.bradaren.ui.TextChangeListener
import app.logging.ErrorLogger.logError
import app.network.AppPreferences
import app.network.NetworkUtils
import app.ui.adapter.MultiTypeAdapter
import app.callbacks.RoomQuantityCallback
import app.ui.binding.SchoolBinding
import dialogs.ActivityUtils
import app.myprofile.SchoolProfileViewModel
import app.supplier.list.CallbackAdapter
import com.raldarel.melsalia.data.myprofile.IdNameSelected

import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.myprofile.MyProfileDropDowns
import com.raldarel.melsalia.data.myprofile.SourcingDetailsReq
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers

import org.json.JSONArray
import org.json.JSONObject

import unnamed.SourcingDetails

/**
 * The room adapter holds this fragment as its RoomQuantityCallback, so quantity changes from room
 * rows arrive at increaseQuantity and decreaseQuantity below.
 */
class SchoolSourcingFragment : Fragment(), RoomQuantityCallback {
    /**
     * Assigned in onCreateView; every other method reads its views through it, so none of them may
     * run before the view exists.
     */
    lateinit var binding: SchoolBinding

    /**
     * Scoped to the hosting activity, so this instance, with its loaded profile and drop-downs, is
     * shared with the activity's other fragments.
     */
    val viewModel by activityViewModels<SchoolProfileViewModel>()
    var dropDowns: MyProfileDropDowns? = null
    /**
     * Snapshot taken in onCreate. If the view model's liveData holds no value at that point, this
     * stays null, populateDetails never runs, and the yes/no toggles get no listeners.
     */
    var sourcingDetails: SourcingDetails? = null

    /**
     * Built in onCreate. If the host is not a MyProfileActivity, the cast throws, the error is
     * logged and this stays uninitialized, so reading it would throw.
     */
    lateinit var alertDialog: AlertDialog

    /**
     * Request body mirrored from the form: toggle fields hold "1" or "0", section and cwsn fields
     * hold ids, and room_selections and staff_selections hold the arrays below. A key exists only
     * once populateDetails, updateRoomData or a caller through jsonObjectInput has put it.
     */
    val sourcingJson = JSONObject()

    /**
     * Holds one object per room with room_id, room_dropdown_id and quantity. populateDetails
     * replaces it as a whole, and updateRoomData edits its objects in place.
     */
    var roomsJsonArray = JSONArray()
    /**
     * Rebuilt on every updateRoomData call from the same JSONObject instances as roomsJsonArray,
     * so both arrays show the latest quantities.
     */
    var updatedRoomsJsonArray = JSONArray()
    /**
     * Starts empty and is only filled when both the staff list and the staffStrength drop-downs
     * are present; otherwise it keeps its previous contents.
     */
    var staffJsonArray = JSONArray()

    private val TAG: String = "SSDEF_Mvk$123"


    /**
     * Reads the details before the view exists. Any failure, including the cast to
     * MyProfileActivity, is caught and logged, so the fragment is still created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            viewModel.liveData?.value?.data?.sourcingDetails?.let {
                sourcingDetails = it
            }
            alertDialog = ActivityUtils.createProgressDialog(activity as MyProfileActivity)
        } catch (e: Exception) {
            logError(e, TAG, "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a LinearLayout because the binding below casts it. That cast sits
        // outside any try, so a different root type crashes view creation.
        val view = inflater.inflate(R.layout.activity_my_profile_school_sourcing, container, false)

        // Looks up a required child view and fails with the id's resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Each lookup throws when the layout lacks that view, so the layout and these ids must
        // change together.
        val btnSubmit = requireChild<Button>(R.id.btn_submit)
        val etOtherCwsn = requireChild<EditText>(R.id.et_other_cwsn)
        val ivBack = requireChild<ImageView>(R.id.iv_back)
        val llContent = requireChild<LinearLayout>(R.id.ll_content)
        val rvRooms = requireChild<RecyclerView>(R.id.rv_rooms)
        val rvStaff = requireChild<RecyclerView>(R.id.rv_staff)
        // The header and label views are looked up only to require that they exist; the results
        // are discarded.
        requireChild<RelativeLayout>(R.id.rl_header)
        requireChild<TextView>(R.id.tv_header_title)
        val tvCceStatus = requireChild<TextView>(R.id.tv_cce_status)
        val tvCceNo = requireChild<TextView>(R.id.tv_cce_no)
        val tvCceYes = requireChild<TextView>(R.id.tv_cce_yes)
        val tvFitIndiaStatus = requireChild<TextView>(R.id.tv_fit_india_status)
        val tvFitIndiaNo = requireChild<TextView>(R.id.tv_fit_india_no)
        val tvFitIndiaYes = requireChild<TextView>(R.id.tv_fit_india_yes)
        val tvPlaygroundStatus = requireChild<TextView>(R.id.tv_playground_status)
        val tvPlaygroundNo = requireChild<TextView>(R.id.tv_playground_no)
        val tvPlaygroundYes = requireChild<TextView>(R.id.tv_playground_yes)
        val tvPrimarySchoolStatus = requireChild<TextView>(R.id.tv_primary_school_status)
        val tvPrimarySchoolNo = requireChild<TextView>(R.id.tv_primary_school_no)
        val tvPrimarySchoolYes = requireChild<TextView>(R.id.tv_primary_school_yes)
        val tvResidentialStatus = requireChild<TextView>(R.id.tv_residential_status)
        val tvResidentialNo = requireChild<TextView>(R.id.tv_residential_no)
        val tvResidentialYes = requireChild<TextView>(R.id.tv_residential_yes)
        val tvResidentialSchool = requireChild<TextView>(R.id.tv_residential_school)
        val tvSkillTrainingStatus = requireChild<TextView>(R.id.tv_skill_training_status)
        val tvSkillTrainingNo = requireChild<TextView>(R.id.tv_skill_training_no)
        val tvSkillTrainingYes = requireChild<TextView>(R.id.tv_skill_training_yes)
        val tvCwsnStatus = requireChild<TextView>(R.id.tv_cwsn_status)
        val tvCwsnNo = requireChild<TextView>(R.id.tv_cwsn_no)
        val tvCwsnYes = requireChild<TextView>(R.id.tv_cwsn_yes)
        val tvSecondarySection = requireChild<TextView>(R.id.tv_secondary_section)
        val tvHigherSecondarySection = requireChild<TextView>(R.id.tv_higher_secondary_section)
        requireChild<TextView>(R.id.tv_rooms_label)
        requireChild<TextView>(R.id.tv_staff_label)
        val tvTotalRooms = requireChild<TextView>(R.id.tv_total_rooms)
        val tvCwsn = requireChild<TextView>(R.id.tv_cwsn)

        // Arguments are positional, so their order must match SchoolBinding's parameters exactly.
        // Swapping two views of the same type here would still compile and bind the wrong views.
        binding = SchoolBinding(
            view as LinearLayout,
            btnSubmit, etOtherCwsn, ivBack, llContent, rvRooms,
            rvStaff, tvCceStatus, tvCceNo, tvCceYes, tvFitIndiaStatus,
            tvFitIndiaNo, tvFitIndiaYes, tvPlaygroundStatus, tvPlaygroundNo, tvPlaygroundYes,
            tvPrimarySchoolStatus, tvPrimarySchoolNo, tvPrimarySchoolYes, tvResidentialStatus, tvResidentialNo,
            tvResidentialYes, tvResidentialSchool, tvSkillTrainingStatus, tvSkillTrainingNo, tvSkillTrainingYes,
            tvCwsnStatus, tvCwsnNo, tvCwsnYes, tvSecondarySection, tvHigherSecondarySection,
            tvTotalRooms, tvCwsn
        )
        return binding.root
    }

    /**
     * Order matters here: dropDowns must be set before populateDetails, which reads the room and
     * staff drop-down lists from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // If the drop-downs have not loaded, dropDowns stays null. The room adapter then gets
            // an empty list and staff_selections is never built.
            val downs = viewModel.myProfileDropDownsLiveData?.value
            if (downs != null) {
                try {
                    dropDowns = downs
                } catch (e: Exception) {
                    logError(e, TAG, "getSchoolDetailsDropDowns")
                }
            } else {
                Log.d(TAG, "myProfileDropDownsLiveData Data Not Found")
            }
            try {
                // The observer ignores every value; it only keeps the liveData active for the
                // view's lifetime.
                viewModel.liveData?.observe(viewLifecycleOwner) { }

                // Uses the snapshot from onCreate, not the observed value, so data that arrives
                // later does not refill the form.
                sourcingDetails?.let { populateDetails(it) }
            } catch (e: Exception) {
                logError(e, TAG, "onViewCreated")
            }
            // Runs outside the inner try so the listeners are still attached when
            // populateDetails throws.
            bindClickListeners()
        } catch (e: Exception) {
            logError(e, TAG, "onViewCreated")
        }
    }

    /**
     * Attaches only the listeners that do not depend on loaded details; the yes/no toggles get
     * theirs inside populateDetails. Each view has its own SourcingDetailsClickListener, told
     * apart by the number passed in.
     */
    fun bindClickListeners() {
        binding.ivBack.setOnClickListener(SourcingDetailsClickListener(this, 10))
        binding.tvSecondarySection.setOnClickListener(SourcingDetailsClickListener(this, 12))
        binding.tvHigherSecondarySection.setOnClickListener(SourcingDetailsClickListener(this, 13))

        binding.tvResidentialSchool.setOnClickListener(SourcingDetailsClickListener(this, 14))
        binding.tvCwsn.setOnClickListener(SourcingDetailsClickListener(this, 15))
        // This is added after populateDetails has set tvCwsn's text, so the watcher sees only
        // later changes, not the loaded value.
        binding.tvCwsn.addTextChangedListener(TextChangeListener(this, 2))
        binding.btnSubmit.setOnClickListener(SourcingDetailsClickListener(this, 16))
    }

    /**
     * Every yes/no field follows one pattern. A null status leaves both buttons unstyled and the
     * key out of sourcingJson; true selects Yes and writes "1"; false selects No and writes "0".
     * Listeners for each pair are set whatever the status.
     */
    fun populateDetails(sourcingDetails: SourcingDetails) {

        // JSONObject.put replaces existing keys, so calling this method again overwrites values
        // rather than adding to them.
        sourcingJson.put("type", "sourcing_details");
        // Each section id goes into both the view's tag and sourcingJson, with null becoming an
        // empty string in both; the name only sets the displayed text.
        sourcingJson.put("secondary_section", sourcingDetails.affiliationBoardSectionId ?: "")
        binding.tvSecondarySection.text = sourcingDetails.affiliationBoardSectionName ?: ""
        binding.tvSecondarySection.tag = sourcingDetails.affiliationBoardSectionId ?: ""

        sourcingJson.put(
            "higher_secondary_section",
            sourcingDetails.affiliationBoardHigherSectionId ?: ""
        )
        binding.tvHigherSecondarySection.text = sourcingDetails.affiliationBoardHigherSectionName ?: ""
        binding.tvHigherSecondarySection.tag = sourcingDetails.affiliationBoardHigherSectionId ?: ""

        sourcingDetails.primarySchoolStatus?.let {
            setToggleState(binding.tvPrimarySchoolYes, it)
            setToggleState(binding.tvPrimarySchoolNo, !it)
            if (it) {
                sourcingJson.put("primary_school_status", "1")
            } else {
                sourcingJson.put("primary_school_status", "0")
            }
        }
        binding.tvPrimarySchoolYes.setOnClickListener(SourcingDetailsClickListener(this, 17))
        binding.tvPrimarySchoolNo.setOnClickListener(SourcingDetailsClickListener(this, 2))

        binding.tvPlaygroundYes.setOnClickListener(SourcingDetailsClickListener(this, 3))
        binding.tvPlaygroundNo.setOnClickListener(SourcingDetailsClickListener(this, 4))

        sourcingDetails.playgroundStatus?.let {
            setToggleState(binding.tvPlaygroundYes, it)
            setToggleState(binding.tvPlaygroundNo, !it)
            if (it) {
                sourcingJson.put("playground", "1")
            } else {
                sourcingJson.put("playground", "0")
            }
        }

        // Residential status also drives tvResidentialSchool: its tag becomes "1" or "0", and it
        // is shown only when the status is true.
        sourcingDetails.residentialSchoolStatus?.let {
            setToggleState(binding.tvResidentialYes, it)
            setToggleState(binding.tvResidentialNo, !it)
            if (it) {
                sourcingJson.put("residential_school_status", "1")
            } else {
                sourcingJson.put("residential_school_status", "0")
            }
            // Written for both answers, so a No still sends the stored residential school id. If
            // that id is null, Android's JSONObject.put removes the key instead.
            sourcingJson.put("residential_school", sourcingDetails.residentialSchoolId)
            if (it) {
                binding.tvResidentialSchool.text = sourcingDetails.residentialSchoolName
                binding.tvResidentialSchool.visibility = View.VISIBLE
                binding.tvResidentialSchool.tag = "1"
            } else {
                binding.tvResidentialSchool.visibility = View.GONE
                binding.tvResidentialSchool.tag = "0"
            }
        }
        binding.tvResidentialYes.setOnClickListener(SourcingDetailsClickListener(this, 5))
        binding.tvResidentialNo.setOnClickListener(SourcingDetailsClickListener(this, 6))

        // Skill training, cwsn, cce and Fit India also record their answer as a "1" or "0" tag on
        // their status view.
        sourcingDetails.skillTrainingCenterStatus?.let {
            setToggleState(binding.tvSkillTrainingYes, it)
            setToggleState(binding.tvSkillTrainingNo, !it)
            if (it) {
                binding.tvSkillTrainingStatus.tag = "1"
                sourcingJson.put("skill_training_status", "1")
            } else {
                binding.tvSkillTrainingStatus.tag = "0"
                sourcingJson.put("skill_training_status", "0")
            }
        }
        binding.tvSkillTrainingYes.setOnClickListener(SourcingDetailsClickListener(this, 7))
        binding.tvSkillTrainingNo.setOnClickListener(SourcingDetailsClickListener(this, 8))

        sourcingDetails.cwsnStatus?.let {
            setToggleState(binding.tvCwsnYes, it)
            setToggleState(binding.tvCwsnNo, !it)
            if (it) {
                sourcingJson.put("cwsn_status", "1")
                binding.tvCwsnStatus.tag = "1"

                binding.tvCwsn.visibility = View.VISIBLE
                binding.tvCwsn.text = sourcingDetails.cwsnName
                binding.tvCwsn.tag = sourcingDetails.cwsnId
                // An id of "0" shows the free-text field for another name; any other id, say "3",
                // hides the field and clears its text.
                if (sourcingDetails.cwsnId == "0") {
                    binding.etOtherCwsn.visibility = View.VISIBLE
                    // A null otherCwsnName leaves the field empty.
                    binding.etOtherCwsn.setText("${sourcingDetails.otherCwsnName ?: ""}")
                } else {
                    binding.etOtherCwsn.visibility = View.GONE
                    binding.etOtherCwsn.setText("")
                }
            } else {
                sourcingJson.put("cwsn_status", "0")
                binding.tvCwsnStatus.tag = "0"
                binding.tvCwsn.visibility = View.GONE
                binding.tvCwsn.tag = "0"
            }
        }
        // This sits outside the status check, so the cwsn id is written even when cwsnStatus is
        // null or false.
        sourcingJson.put("cwsn", sourcingDetails.cwsnId)
        binding.tvCwsnYes.setOnClickListener(SourcingDetailsClickListener(this, 9))
        binding.tvCwsnNo.setOnClickListener(SourcingDetailsClickListener(this, 11))

        sourcingDetails.cceStatus?.let {
            setToggleState(binding.tvCceYes, it)
            setToggleState(binding.tvCceNo, !it)
            if (it) {
                sourcingJson.put("cce_status", "1")
                binding.tvCceStatus.tag = "1"
            } else {
                sourcingJson.put("cce_status", "0")
                binding.tvCceStatus.tag = "0"
            }
        }
        binding.tvCceYes.setOnClickListener(SourcingDetailsClickListener(this, 18))
        binding.tvCceNo.setOnClickListener(SourcingDetailsClickListener(this, 19))

        sourcingDetails.fitIndiaSchoolStatus?.let {
            setToggleState(binding.tvFitIndiaYes, it)
            setToggleState(binding.tvFitIndiaNo, !it)
            if (it) {
                sourcingJson.put("fit_india_school_status", "1")
                binding.tvFitIndiaStatus.tag = "1"
            } else {
                sourcingJson.put("fit_india_school_status", "0")
                binding.tvFitIndiaStatus.tag = "0"
            }
        }

        binding.tvFitIndiaYes.setOnClickListener(SourcingDetailsClickListener(this, 0))
        binding.tvFitIndiaNo.setOnClickListener(SourcingDetailsClickListener(this, 1))

        // A fresh copy of the room drop-downs, or null when they have not loaded.
        val roomsDropDownsList = dropDowns?.numberOfRooms?.let { ArrayList(it) }
        val roomsList = sourcingDetails.rooms
        roomsList?.let { item ->
            var totalRooms = 0
            item.forEach { totalRooms += it.quantity }
            binding.tvTotalRooms.setText(totalRooms.toString())

            val roomsLayoutManager = LinearLayoutManager(context)
            binding.rvRooms.layoutManager = roomsLayoutManager
            // The total is summed again while roomsJsonArray is built; it equals the first pass,
            // so the second setText shows the same number.
            totalRooms = 0
            roomsJsonArray = JSONArray()
            item.forEach { room ->
                totalRooms += room.quantity

                val roomsJsonObject = JSONObject()
                roomsJsonObject.put("room_id", room.roomId)
                roomsJsonObject.put("room_dropdown_id", room.roomDropdownId)
                roomsJsonObject.put("quantity", room.quantity)
                roomsJsonArray.put(roomsJsonObject)
            }
            sourcingJson.put("room_selections", roomsJsonArray)
            binding.tvTotalRooms.setText(totalRooms.toString())

            // Throws ClassCastException under any other host. The try around populateDetails in
            // onViewCreated catches it, and the rooms adapter and staff list are then not set up.
            val mUserActivity = activity as MyProfileActivity
            // The room rows report their changes back here (increaseQuantity/decreaseQuantity).
            val typeAdapter = MultiTypeAdapter(
                mUserActivity, item, roomsDropDownsList ?: ArrayList(), this
            )
            binding.rvRooms.adapter = typeAdapter
        }

        sourcingDetails.staff?.let { item ->
            val staffLayoutManager = LinearLayoutManager(context)
            binding.rvStaff.layoutManager = staffLayoutManager

            // Staff selections are built only when these drop-downs exist. The adapter below is
            // set up either way, with an empty list in their place.
            val staffDropDownsList = dropDowns?.staffStrength?.let { ArrayList(it) }

            staffDropDownsList?.let { list ->
                staffJsonArray = JSONArray()
                // Loops over the staff entries, one selection per entry.
                for (staffInt in item.indices) {
                    val staffJsonObject = JSONObject()
                    staffJsonObject.put("staff_id", item[staffInt].staffId)
                    staffJsonObject.put("staff_strength", item[staffInt].staffStrength)
                    staffJsonArray.put(staffJsonObject)
                }
                sourcingJson.put("staff_selections", staffJsonArray)
            }

            val mUserActivity = activity as MyProfileActivity
            // The adapter reports each strength picked through CallbackAdapter.updateStrength,
            // which writes it into this fragment's staff selections.
            val typeAdapter = MultiModeAdapter(
                mUserActivity, item, ArrayList<Any?>(staffDropDownsList ?: emptyList<Any?>()), CallbackAdapter(this, 0)
            )
            binding.rvStaff.adapter = typeAdapter
            Log.d(TAG, "jsonObjectInput::" + sourcingJson)
        }
    }

    /**
     * Styles the first view as selected, with the selected background and a tick at its end, and
     * resets the second to the plain shape. This is the same look setToggleState gives for true
     * and false. Failures are logged as text only, without the exception object.
     */
    fun updateStrengthViews(noAreaModification: TextView, tag: TextView) {
        try {
            noAreaModification.setBackgroundResource(R.drawable.button_selected)
            noAreaModification.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity as MyProfileActivity, R.drawable.ic_tick),
                null
            )
            tag.setBackgroundResource(R.drawable.button_shape)
            tag.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        } catch (e: Exception) {
            logError(null, TAG, "updateStrengthDataChange: $e")
        }
    }

    /**
     * The tick sits in the end slot of the relative compound drawables, so it follows layout
     * direction. The else branch clears all four compound drawables, not just the tick.
     */
    fun setToggleState(textView: TextView, condition: Boolean) {
        if (condition) {
            textView.setBackgroundResource(R.drawable.button_selected)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity as MyProfileActivity, R.drawable.ic_tick),
                null
            )
        } else {
            textView.setBackgroundResource(R.drawable.button_shape)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * An empty list shows nothing. Items that are not IdNameSelected are dropped before display,
     * so a non-empty list of another type opens an empty popup.
     */
    fun showPopupMenu(anchorView: TextView, listData: ArrayList<*>) {
        try {
            if (listData.size > 0) {
                val inflater =
                    (activity as MyProfileActivity).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                @SuppressLint("InflateParams") val popupView =
                    inflater.inflate(R.layout.listview_pop_window, null, false)
                // The last argument makes the window focusable, so it takes input while shown;
                // isOutsideTouchable below lets touches outside it reach the window.
                val popupWindow = PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                popupWindow.isOutsideTouchable = true
                popupWindow.setBackgroundDrawable(ColorDrawable())
                popupWindow.showAsDropDown(anchorView, 0, 0)

                val listView = popupView.findViewById<View>(R.id.listView) as ListView

                listView.adapter = DropDownAdapter(
                    activity as MyProfileActivity,
                    listData.filterIsInstance<IdNameSelected>()
                ) { dropDownsData ->
                    anchorView.text = dropDownsData.name
                    popupWindow.dismiss()
                }
            }
        } catch (e: Exception) {
            logError(e, TAG, "showAllPopupMenu")
        }
    }

    /**
     * The snackbar is anchored to this fragment's root, and the host must be a MyProfileActivity.
     */
    fun showMessage(message: String) {
        (activity as MyProfileActivity).showSnackbar(message, binding.root)
    }

    /**
     * Matches rooms by room_id, writes the new quantity and drop-down id into the matching object
     * in place, and copies every object to updatedRoomsJsonArray in its original order. For
     * example, roomId 4, quantity 3 and dropDownId "7" change only the object whose room_id is 4.
     * An unknown roomId changes nothing, and duplicate ids are all updated.
     */
    fun updateRoomData(roomId: Int, quantity: Int, dropDownId: String) {
        try {
            Log.d(
                TAG, "updateRoomDataChange::" +
                        "quantity:${quantity},dropDownId:${dropDownId},roomId:${roomId}"
            )

            updatedRoomsJsonArray = JSONArray()
            for (i in 0 until roomsJsonArray.length()) {
                val jsonObject = roomsJsonArray.getJSONObject(i)
                // getInt throws when room_id is missing or not numeric. The catch then returns
                // before room_selections is replaced, though matching objects already visited keep
                // their edits.
                if (jsonObject.getInt("room_id") == roomId) {
                    jsonObject.put("quantity", quantity)
                    jsonObject.put("room_dropdown_id", dropDownId)
                    updatedRoomsJsonArray.put(jsonObject)
                } else {
                    updatedRoomsJsonArray.put(jsonObject) // Keep other objects unchanged
                }
            }

            Log.d(TAG, "updateRoomDataChange: roomsInputJSONArray updated - $updatedRoomsJsonArray");
        } catch (e: Exception) {
            logError(e, TAG, "updateRoomDataChange")
            return
        }

        try {
            // The new array replaces room_selections. Its objects are the ones in roomsJsonArray,
            // so the next call starts from these values.
            sourcingJson.put("room_selections", updatedRoomsJsonArray)
            Log.d(TAG, "jsonObjectInput:  updated - $sourcingJson")
        } catch (e: Exception) {
            logError(e, TAG, "updateRoomDataChange")
        }
    }

    /**
     * Without a network it returns silently, and without a stored access token it only logs;
     * neither case tells the user.
     */
    fun updateSourcingDetails(sourcingDetailsReq: SourcingDetailsReq) {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            return
        }
        val accessToken = AppPreferences.getAccessToken(requireContext())
        Log.d(
            TAG, "callUpdateSchoolSourcingDetailsApi Req::" + Gson()
                .toJson(sourcingDetailsReq)
        )
        accessToken?.let {
            // The liveData builder runs its block only while observed, so the empty observer is
            // what starts the request. Because it is tied to viewLifecycleOwner, the work can be
            // cancelled if the view goes away first. The emitted result is never read.
            liveData(Dispatchers.IO) {
                emit(
                    viewModel.updateSourcingDetailsReq(
                        it, sourcingDetailsReq
                    )
                )
            }.observe(viewLifecycleOwner) { }
        } ?: Log.d(
            TAG, "callUpdateSchoolProfileDataApi Req: without token"
        )
    }

    // The names CallbackAdapter.updateStrength writes a picked staff strength under.
    val strengthsInputJSONArray: JSONArray
        get() = staffJsonArray
    /**
     * Returns the live object, not a copy, so writes through it change the request built here.
     */
    val jsonObjectInput: JSONObject
        get() = sourcingJson

    // The rows' plus and minus both land in updateRoomData with the new quantity.
    override val fragment: Any?
        get() = this

    /**
     * Neither callback checks the quantity, so zero or negative values are stored as given.
     */
    override fun increaseQuantity(roomId: Int, quantity: Int, dropDownId: String) =
        updateRoomData(roomId, quantity, dropDownId)

    override fun decreaseQuantity(roomId: Int, quantity: Int, dropDownId: String) =
        updateRoomData(roomId, quantity, dropDownId)
}
