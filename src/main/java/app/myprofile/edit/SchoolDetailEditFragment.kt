/*
 * Fills a school-details edit form from data already held in an activity-scoped view model, checks
 * the user's entries and sends them as a string map for update. onCreate takes one-time snapshots
 * of the profile and drop-down data, and onViewCreated wires listeners, fills the form and keeps
 * the drop-down data current. A postal-code lookup sets pincodeVerified and fills city, state and
 * country, and validateInputs refuses to submit until that flag is true. Drop-down fields show a
 * name as their text and carry its id in their tag, and only the ids are posted. Anything touching
 * binding must run after onCreateView.
 */
package app.myprofile.edit

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.adapters.DropDownAdapter
import app.databinding.EditSchoolDetailsBinding
import dialogs.ActivityUtils.createProgressDialog
import app.logging.ErrorLogger.loge
import app.myprofile.SchoolProfileViewModel
import app.network.AppPreferences
import app.network.MessageType
import app.network.NetworkUtils
import app.views.showStatusMessage
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.myprofile.IdNameSelected
import com.raldarel.melsalia.data.myprofile.MyProfileDropDowns
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson
import com.melsalia.seller.ui.data.model.user_profile.PincodeReq
import java.util.Calendar
import unnamed.SchoolDetails

class SchoolDetailEditFragment : BaseFragment() {

    companion object {
        private const val TAG = "SDetailEditFrag_Mvk\$123"
    }

    /**
     * Snapshot taken once in onCreate. It stays null when the view model had no profile data yet,
     * and then populateSchoolDetails only logs.
     */
    var schoolDetails: SchoolDetails? = null
    /**
     * Set first from the current LiveData value in onCreate, then replaced on every emission
     * observed in onViewCreated.
     */
    var dropDowns: MyProfileDropDowns? = null
    /**
     * Starts false and is changed only by a callFetchLocationPincode response. Even a prefilled
     * postal code must be looked up successfully before validateInputs will submit.
     */
    var pincodeVerified = false
    /**
     * Filled with the boards of the last state entry when callGetStateSchoolBoards succeeds. Its
     * star projection is why showAllPopupMenu keeps only IdNameSelected elements.
     */
    var stateList: ArrayList<*>? = null
    var progressDialog: AlertDialog? = null

    /**
     * Scoped to the activity, so data loaded by the activity or its other fragments is readable
     * here without a new request.
     */
    private val schoolViewModel: SchoolProfileViewModel by activityViewModels()
    val viewModel: SchoolProfileViewModel
        get() = schoolViewModel

    /**
     * Assigned in onCreateView. Reading it earlier, for example by calling setAddressFields before
     * the view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditSchoolDetailsBinding

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Both reads take whatever value the LiveData holds right now. Either may be null if
            // nothing has been posted yet, and then only a debug line is logged.
            viewModel.apply {
                schoolProfileModelResLiveData?.value?.data?.schoolDetails?.apply {
                    schoolDetails = this
                } ?: run {
                    Log.d(TAG, "schoolProfileModelResLiveData Data Not Found")
                }
                // The cast throws if the host is not a MyProfileActivity. The outer catch logs it,
                // but the drop-down snapshot below is then skipped because the exception leaves
                // the apply block.
                progressDialog = createProgressDialog(activity as MyProfileActivity)
                myProfileDropDownsLiveData?.value?.apply {
                    try {
                        // The qualified this is needed because inside apply the receiver is the
                        // MyProfileDropDowns value itself.
                        this@SchoolDetailEditFragment.dropDowns = this
                    } catch (e: Exception) {
                        loge(TAG, "getSchoolDetailsDropDowns", e)
                    }
                } ?: run {
                    Log.d(TAG, "myProfileDropDownsLiveData Data Not Found")
                }
            }
        } catch (e: Exception) { loge(TAG, "onCreate", e) }
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.edit_school_details, container, false)
        // Bound before onViewCreated runs, which relies on every view reference here.
        binding = EditSchoolDetailsBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Watchers are attached before populateSchoolDetails sets text. Prefilling the postal
            // code therefore already reaches the pincode text watcher.
            initClickEvents()
            initInputHints()
            setupEditTexts()

            populateSchoolDetails(schoolDetails = schoolDetails)

            // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
            // If a value is already set, it is delivered as soon as the observer becomes active.
            viewModel.myProfileDropDownsLiveData?.observe(viewLifecycleOwner) { downs ->
                dropDowns = downs
            }
        } catch (e: Exception) { loge(TAG, "onViewCreated", e) }
    }

    /**
     * Takes the last comma-separated parts as country, state and city. For "12 Main Rd, Pune,
     * Maharashtra, India" that gives country India, state Maharashtra and city Pune. For "Kerala,
     * India" the city field is left untouched. For "India" the state index is -1, so getOrNull
     * returns null and the state field is cleared. A null address only logs.
     */
    fun setAddressFields(address: String?) {
        address?.apply {
            try {
                // The last parts are city, state and country
                val parts = split(",")
                val country = parts.getOrNull(parts.size - 1)?.trim()
                val state = parts.getOrNull(parts.size - 2)?.trim()
                if (parts.size >= 3) {
                    binding.editTextCity.setText(parts.getOrNull(parts.size - 3)?.trim())
                }
                // subtitleText holds the state and titleText the country, the same mapping
                // populateSchoolDetails and the pincode lookup use.
                binding.subtitleText.setText(state)
                binding.titleText.setText(country)
            } catch (e: Exception) { loge(TAG, "extractStateAndCountry", e) }
        } ?: run {
            Log.d(TAG, "adress is null")
        }
    }

    private fun initClickEvents() {
        try {
            binding.run {
                // Each view gets its own listener instance with a distinct integer from 0 to 7, so
                // the listener can tell which field was tapped.
                headerLayout.setOnClickListener(SchoolDetailClickListener(this@SchoolDetailEditFragment, 0))
                iconView.setOnClickListener(SchoolDetailClickListener(this@SchoolDetailEditFragment, 1))
                sixthView.setOnClickListener(SchoolDetailClickListener(this@SchoolDetailEditFragment, 2))
                listContainer.setOnClickListener(SchoolDetailClickListener(this@SchoolDetailEditFragment, 3))
                secondList.setOnClickListener(SchoolDetailClickListener(this@SchoolDetailEditFragment, 4))
                seventhView.setOnClickListener(SchoolDetailClickListener(this@SchoolDetailEditFragment, 5))
                // scrollContainer carries both a text watcher, with index 0, and a click listener.
                // etPincode gets the same watcher class with index 1.
                scrollContainer.addTextChangedListener(PincodeTextWatcher(this@SchoolDetailEditFragment, 0))
                scrollContainer.setOnClickListener(SchoolDetailClickListener(this@SchoolDetailEditFragment, 6))
                webContainer.setOnClickListener(SchoolDetailClickListener(this@SchoolDetailEditFragment, 7))
            }
        } catch (e: Exception) { loge(TAG, "initClickEvents", e) }
    }

    private fun initInputHints() {
        setRequiredLabel(binding.descriptionText, "School Name")
        setRequiredLabel(binding.priceText, "Postal Code")
        setRequiredLabel(binding.fifthView, "UDISE Code")
        binding.etPincode.addTextChangedListener(PincodeTextWatcher(this@SchoolDetailEditFragment, 1))
    }

    private fun setupEditTexts() {
        binding.editTextSchoolName.setupClearButtonWithAction()
        binding.editTextUdiseCode.setupClearButtonWithAction()
        binding.etPincode.setupClearButtonWithAction()
        binding.editTextCity.setupClearButtonWithAction()
        binding.editTextStreet.setupClearButtonWithAction()
        binding.etYearOfEstablished.setupClearButtonWithAction()
    }

    /**
     * For each field, writes the stored value or, if it is null, moves focus to that field, but
     * only for the first null field in this order. Example: name present, street null, UDISE null
     * gives focus to street, and UDISE stays unfocused. Only null counts as missing, so an empty
     * string is written as is.
     */
    private fun populateSchoolDetails(schoolDetails: SchoolDetails?) {
        schoolDetails?.run {

            // Only the first field without a value gets the focus
            var requestFocusIfError = false

            binding.apply {

                schoolName?.apply {
                    editTextSchoolName.setText(this)
                } ?: kotlin.run {
                    editTextSchoolName.requestFocus()
                    requestFocusIfError = true
                }
                street?.apply {
                    (activity as MyProfileActivity).setTextToExitTextExcludeZero(editTextStreet, this)
                } ?: run {
                    if (!requestFocusIfError) {
                        editTextStreet.requestFocus()
                        requestFocusIfError = true
                    }
                }
                udiseCode?.apply {
                    (activity as MyProfileActivity).setTextToExitTextExcludeZero(editTextUdiseCode, this)
                } ?: run {

                    if (!requestFocusIfError) {
                        editTextUdiseCode.requestFocus()
                        requestFocusIfError = true
                    }
                }
                pincode?.apply {
                    (activity as MyProfileActivity).setTextToExitTextExcludeZero(etPincode, this)
                } ?: run {

                    if (!requestFocusIfError) {
                        etPincode.requestFocus()
                        requestFocusIfError = true
                    }
                }
                cityName?.apply {
                    editTextCity.setText(this)
                } ?: kotlin.run {

                    if (!requestFocusIfError) {
                        editTextCity.requestFocus()
                        requestFocusIfError = true
                    }
                }
                stateName?.apply {
                    subtitleText.setText(this)
                } ?: kotlin.run {

                    if (!requestFocusIfError) {
                        subtitleText.requestFocus()
                        requestFocusIfError = true
                    }
                }
                countryName?.apply {
                    titleText.setText(this)
                } ?: kotlin.run {

                    if (!requestFocusIfError) {
                        titleText.requestFocus()
                        requestFocusIfError = true
                    }
                }
                // Drop-down fields keep the display name as text and the id as tag. validateInputs
                // posts the tag, so both must be set together.
                mediumName?.apply {
                    sixthView.text = this
                    sixthView.tag = mediumId
                } ?: kotlin.run {

                    if (!requestFocusIfError) {
                        sixthView.requestFocus()
                        requestFocusIfError = true
                    }
                }
                schoolManagementName?.apply {
                    listContainer.text = this
                    listContainer.tag = schoolManagementId
                } ?: kotlin.run {

                    if (!requestFocusIfError) {
                        listContainer.requestFocus()
                        requestFocusIfError = true
                    }
                }
                schoolTypeName?.apply {
                    secondList.text = this
                    secondList.tag = schoolTypeId
                } ?: kotlin.run {

                    if (!requestFocusIfError) {
                        secondList.requestFocus()
                        requestFocusIfError = true
                    }
                }
                schoolBoardName?.apply {
                    seventhView.text = this
                    seventhView.tag = schoolBoardId
                } ?: kotlin.run {

                    if (!requestFocusIfError) {
                        seventhView.requestFocus()
                        requestFocusIfError = true
                    }
                }
                streamAvailableName?.apply {
                    scrollContainer.text = this
                    scrollContainer.tag = streamAvailableId
                } ?: kotlin.run {

                    if (!requestFocusIfError) {
                        scrollContainer.requestFocus()
                        requestFocusIfError = true
                    }
                }
                typeOfSchoolName?.apply {
                    webContainer.text = this
                    webContainer.tag = typeOfSchoolId
                } ?: kotlin.run {

                    if (!requestFocusIfError) {
                        webContainer.requestFocus()
                        requestFocusIfError = true
                    }
                }
                establishedYear?.apply {
                    (activity as MyProfileActivity).setTextToExitTextExcludeZero(etYearOfEstablished, this)
                } ?: kotlin.run {

                    if (!requestFocusIfError) {
                        etYearOfEstablished.requestFocus()
                        requestFocusIfError = true
                    }
                }

            }
        } ?: run {
            // Passed null for the exception because this is a missing-data case, not a caught
            // error.
            loge(TAG, "setSchoolDetails are empty", null)
        }
    }

    /**
     * Reads every field, then a when chain stops at the first failing check: name, UDISE code,
     * postal code format, pincodeVerified, city, then established year. Each failure shows a
     * warning and focuses the offending field, and several checks also scroll fourthView to the
     * top. The update call is made only when every check passes.
     */
    fun validateInputs() {
        try {
            binding.apply {
                val requiredSchoolName = editTextSchoolName.text.toString().trim()
                val requiredUdiseCode = editTextUdiseCode.text.toString().trim()
                val street = editTextStreet.text.toString().trim()
                val pinCode = etPincode.text.toString().trim()
                val requiredCity = editTextCity.text.toString().trim()
                val situation = subtitleText.text.toString().trim()
                val townVillage = titleText.text.toString().trim()
                val medium = sixthView.text.toString().trim()
                // A missing tag means nothing was picked. It becomes an empty string, except for
                // the board, which defaults to "0".
                val mediumId = sixthView.tag?.toString() ?: ""
                val schoolManagement = listContainer.text.toString().trim()
                val schoolManagementId = listContainer.tag?.toString() ?: ""
                val schoolType = secondList.text.toString().trim()
                val schoolTypeId = secondList.tag?.toString() ?: ""
                val board = seventhView.text.toString().trim()
                val boardId = seventhView.tag?.toString() ?: "0"
                val streamsAvailable = scrollContainer.text.toString().trim()
                val streamsAvailableId = scrollContainer.tag?.toString() ?: ""
                // The free-text stream is sent only when the stream id is "0" or the chosen name
                // reads other or others, ignoring case. Otherwise an empty string is posted.
                val streamsOthers = if (streamsAvailableId == "0"
                    || streamsAvailable.equals("others", ignoreCase = true)
                    || streamsAvailable.equals("other", ignoreCase = true)
                ) editTextStreamOthers.text.toString() else ""
                val typeOfSchool = webContainer.text.toString().trim()
                val typeOfSchoolId = webContainer.tag?.toString() ?: ""
                val establishedYear = etYearOfEstablished.text.toString().trim()

                when {
                    TextUtils.isEmpty(requiredSchoolName) -> {
                        root.showStatusMessage("School Name is required", MessageType.WARNING)
                        editTextSchoolName.requestFocus()
                    }

                    requiredSchoolName.length <= 0 -> {
                        root.showStatusMessage("Enter a valid school name", MessageType.WARNING)
                        editTextSchoolName.setSelection(requiredSchoolName.length)
                        editTextSchoolName.requestFocus()
                    }

                    TextUtils.isEmpty(requiredUdiseCode) -> {
                        root.showStatusMessage("UDISE Code is required", MessageType.WARNING)
                        editTextUdiseCode.requestFocus()
                        fourthView.scrollTo(0, 0)
                    }

                    // Only the length is checked, so "1234567890" (10 characters) is rejected,
                    // while any 11 characters pass.
                    !TextUtils.isEmpty(requiredUdiseCode) && requiredUdiseCode.length != 11 -> {
                        root.showStatusMessage("Enter valid UDISE Code", MessageType.WARNING)
                        editTextUdiseCode.requestFocus()
                        fourthView.scrollTo(0, 0)
                    }

                    TextUtils.isEmpty(pinCode) -> {
                        root.showStatusMessage("Postal Code is required", MessageType.WARNING)
                        etPincode.requestFocus()
                        fourthView.scrollTo(0, 0)
                    }

                    // Exactly six characters are required, so "56001" fails here. Whether they are
                    // digits is not checked at this step.
                    pinCode.length != 6 -> {
                        root.showStatusMessage("Enter a valid Postal Code", MessageType.WARNING)
                        etPincode.setSelection(pinCode.length)
                        etPincode.requestFocus()
                        fourthView.scrollTo(0, 0)
                    }

                    // Comes after the format checks, so a well-formed code that was never looked
                    // up, or whose lookup returned status "0", still blocks submission.
                    !pincodeVerified -> {
                        root.showStatusMessage("Invalid Pincode", MessageType.WARNING)
                        etPincode.setSelection(pinCode.length)
                        etPincode.requestFocus()
                        fourthView.scrollTo(0, 0)
                    }

                    TextUtils.isEmpty(requiredCity) -> {
                        root.showStatusMessage("City is required", MessageType.WARNING)
                        editTextCity.requestFocus()
                        fourthView.scrollTo(0, 0)
                    }

                    requiredCity.length <= 0 -> {
                        root.showStatusMessage("Enter a valid City name", MessageType.WARNING)
                        editTextCity.requestFocus()
                        editTextCity.setSelection(requiredCity.length)
                        fourthView.scrollTo(0, 0)
                    }

                    // An empty year is allowed. A non-empty one must have four characters, so
                    // "199" stops here, while "1799" passes this step and is rejected by the regex
                    // below.
                    !TextUtils.isEmpty(establishedYear) && establishedYear.length != 4 -> {
                        root.showStatusMessage("Enter valid Established year", MessageType.WARNING)
                        etYearOfEstablished.requestFocus()
                    }

                    else -> {
                        // Accepts only years 1800 through 2099.
                        val regex = "^(18|19|20)\\d{2}$".toRegex()
                        if (!TextUtils.isEmpty(establishedYear) && !regex.matches(establishedYear)) {
                            root.showStatusMessage("Enter valid Established year", MessageType.WARNING)
                            etYearOfEstablished.requestFocus()
                        } else {
                            // parseInt cannot fail here because the regex already guaranteed four
                            // digits. A year such as 2099 passes the regex but is rejected when it
                            // is later than the device calendar's current year.
                            val currentYear: Int =
                                Calendar.getInstance().get(Calendar.YEAR)
                            when {
                                !TextUtils.isEmpty(establishedYear) && Integer.parseInt(
                                    establishedYear
                                ) > currentYear -> {
                                    root.showStatusMessage("Year of valid Established year less than current year", MessageType.WARNING)
                                    etYearOfEstablished.requestFocus()
                                }

                                else -> {

                                    Log.d(TAG, "All inputs are valid")

                                    // Drop-down fields contribute their tag ids, not their
                                    // displayed names. The year and other-streams values may be
                                    // empty strings.
                                    val postValuesMap = HashMap<String, String?>()
                                    postValuesMap["type"] = "school_details"
                                    postValuesMap["school_name"] = requiredSchoolName
                                    postValuesMap["udise_code"] = requiredUdiseCode
                                    postValuesMap["street"] = street
                                    postValuesMap["pincode"] = pinCode
                                    postValuesMap["school_management"] = schoolManagementId
                                    postValuesMap["school_type"] = schoolTypeId
                                    postValuesMap["school_board"] = boardId
                                    postValuesMap["school_streams"] = streamsAvailableId
                                    postValuesMap["other_streams"] = streamsOthers
                                    postValuesMap["type_of_school"] = typeOfSchoolId
                                    postValuesMap["year"] = establishedYear
                                    postValuesMap["medium"] = mediumId

                                    callUpdateSchoolProfileApi(postValuesMap)
                                }
                            }
                        }
                    }
                }

            }
        } catch (e: Exception) { loge(TAG, "validateInputs", e) }
    }

    /**
     * Does nothing without a network. The observer is bound to the fragment, not its view, so it
     * stays active until the fragment is destroyed. Status "0" clears city, state and country and
     * marks the code unverified. Status "1" marks it verified, fills the city, takes the state
     * from the first state entry and fixes the country to India. Any other status changes nothing.
     */
    fun callFetchLocationPincode(req: PincodeReq) {
        if (NetworkUtils.isNetworkAvailable(activity as MyProfileActivity)) {
            // The request is logged as JSON through Gson.
            Log.d(TAG, "callFetchLocationPincode Req: ${Gson().toJson(req)}")
            viewModel.fetchLocationPincode(req).observe(this) { fetchLocationPincodeBean ->
                try {
                    binding.run {
                        when (fetchLocationPincodeBean.status) {
                            "0" -> {
                                subtitleText.setText(null)
                                titleText.setText(null)
                                editTextCity.setText(null)
                                pincodeVerified = false
                                root.showStatusMessage(fetchLocationPincodeBean.message, MessageType.ERROR)
                            }

                            "1" -> {
                                pincodeVerified = true
                                editTextCity.setText(fetchLocationPincodeBean.cityData?.name)
                                subtitleText.setText(fetchLocationPincodeBean.stateDatum.firstOrNull()?.name)
                                titleText.setText("India")
                                root.showStatusMessage(fetchLocationPincodeBean.message, MessageType.SUCCESS)
                            }
                        }
                    }
                } catch (e: Exception) {
                    loge(TAG, "fetchLocationPincode", e)
                }
            }
        }
    }

    fun callGetStateSchoolBoards(req: PincodeReq) {
        if (NetworkUtils.isNetworkAvailable(activity as MyProfileActivity)) {
            // The !! requires a stored access token. When there is none, the NullPointerException
            // is thrown outside the observer's try block.
            val token = AppPreferences.getAccessToken(requireContext())
            Log.d(TAG, "getStateSchoolBoards Req: ${Gson().toJson(req)}")
            viewModel.getStateSchoolBoards(token!!, req).observe(this) { stateSchoolBoardBean ->
                try {
                    when (stateSchoolBoardBean.status) {
                        "0" -> {
                            binding.root.showStatusMessage(stateSchoolBoardBean.message, MessageType.ERROR)
                        }

                        "1" -> {
                            // Uses the last state entry's boards. An empty state list leaves
                            // stateList null.
                            stateList = stateSchoolBoardBean.stateDatum.lastOrNull()?.boards
                            binding.root.showStatusMessage(stateSchoolBoardBean.message, MessageType.SUCCESS)
                        }
                    }
                } catch (e: Exception) {
                    loge(TAG, "fetchStateSchoolBoardsByPincode", e)
                }
            }
        }
    }

    /**
     * Unlike the lookups above, this observer is bound to viewLifecycleOwner. No network means no
     * call, and a missing token is only logged.
     */
    private fun callUpdateSchoolProfileApi(req: HashMap<String, String?>) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            val token = AppPreferences.getAccessToken(requireContext())
            Log.d(TAG, "callUpdateSchoolProfileApi Req$req")
            token?.apply {
                viewModel.updateSchoolProfile(this, req).observe(viewLifecycleOwner) { schoolBean ->
                    try {
                        // Only status "1" is shown as success. Every other status, including
                        // unexpected ones, is shown as an error with the server's message.
                        binding.root.showStatusMessage(schoolBean.message, if (schoolBean.status == "1") MessageType.SUCCESS else MessageType.ERROR)
                    } catch (e: Exception) {
                        loge(TAG, "callUpdateSchoolProfileApi", e)
                    }
                }
            } ?: kotlin.run {
                Log.d(TAG, "callGetMyProfileData Req: without token")
            }
        }
    }

    // Shows the options in a drop-down under the given view
    fun showAllPopupMenu(
        view: TextView,
        fieldList: ArrayList<*>
    ) {
        try {
            // An empty list only logs, so no popup appears for an unloaded drop-down.
            if (fieldList.size > 0) {
                val inflater =
                    (activity as MyProfileActivity).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView: View =
                    inflater.inflate(R.layout.custom_popup_layout_bottom, null, false)
                // Full width, height sized to content, and focusable, so the popup takes key and
                // touch focus while open.
                val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT // Width
                    , ViewGroup.LayoutParams.WRAP_CONTENT // Height
                    , true // Focusable
                )
                popupWindow.isOutsideTouchable = true
                popupWindow.setBackgroundDrawable(ColorDrawable()) // Transparent background
                // Anchored directly under the tapped view with no offset. The list adapter is
                // attached after showing, so the rows fill into an already visible window.
                popupWindow.showAsDropDown(view, 0, 0)
                val listView = popupView.findViewById<ListView>(R.id.list_view)
                val adapter =
                    DropDownAdapter(
                        activity as MyProfileActivity,
                        fieldList.filterIsInstance<IdNameSelected>()
                    ) { record ->
                        // The name is shown; the id rides in the tag, which validateInputs posts.
                        view.text = record.name
                        view.tag = record.id
                        // Dismissed on the first pick, so each opening allows exactly one
                        // selection.
                        popupWindow.dismiss()
                    }
                listView.adapter = adapter
            } else {
                Log.d(TAG, "drop downs are empty")
            }
        } catch (e: java.lang.Exception) {
            loge(TAG, "showAllPopupMenu", e)
        }
    }

}
