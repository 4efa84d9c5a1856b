/*
 * Lets the user edit a profile form and submit it. onCreate takes a snapshot of the profile from
 * the activity-scoped view model and keeps the original email and mobile number. onViewCreated
 * then wires labels, observers, click handlers and input filters, and finally requests the
 * drop-down lists. Numbered MyProfileObserver instances and popups opened under the tag
 * "ModalBottomSheet" fill the shared fields socialLinksList, filledSocialIndexes, the two
 * selections and requestParams, while addEditTextsToLayout builds one input per social link. The
 * submit tap runs validateInputs, which stops at the first failing check; only when everything
 * passes are the remaining values written into requestParams and sent by submitProfileUpdate,
 * which closes the activity on success.
 */
package app.myprofile.edit

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.myprofile.IdNameSelected
import com.raldarel.melsalia.data.myprofile.MyProfileModel
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson
import app.ui.binding.ScreenBinding
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger.logError
import messages.ClassNames
import app.network.AppPreferences
import app.network.EmailCharFilter
import app.network.MessageType
import app.network.NetworkUtils
import app.network.Status
import com.google.android.material.snackbar.Snackbar
import app.myprofile.SchoolProfileViewModel
import java.util.Locale

/**
 * Log tag for every message in this class, and the tag passed to each logError call.
 */
private const val TAG = "MyProfileEditFrag_Mvk\$123"

class MyProfileEditFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so any access before that, such as from onCreate, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenBinding

    /**
     * Scoped to the host activity, so every fragment of that activity that also uses
     * activityViewModels gets this same instance and its LiveData.
     */
    val viewModel: SchoolProfileViewModel by activityViewModels()
    /**
     * Snapshot taken in onCreate. addEditTextsToLayout and validateSocialInputs read its
     * socialLinks by the same index as the input fields, so the two lists must line up.
     */
    var profileModel: MyProfileModel? = null

    /**
     * Request body for the update. Entries are only added or overwritten, never removed, so link
     * values written by an earlier validateSocialInputs call stay in it. The same map instance is
     * handed to MyProfilePopUpFields.
     */
    private val requestParams:
            HashMap<String, String> = HashMap()
    var pendingSubmit = false
    /**
     * The same list instance is handed to MyProfilePopUpFields and exposed as selectedItems.
     */
    val pendingItems = ArrayList<IdNameSelected>()
    /**
     * Rebuilt by addEditTextsToLayout. The field at index i is made from socialLinksList[i] and is
     * checked against profileModel.socialLinks[i].
     */
    private val socialLinksEditTexts: ArrayList<EditText> = ArrayList()

    /**
     * Given defaults by setExistingDataToViews (id "0", name "N/A" when the model has none).
     * validateInputs sends its id as respondent_type.
     */
    var respondentTypeSelected: IdNameSelected? = null
    /**
     * Gets the same defaults, and is sent as profile_hos_type only while it is not null.
     */
    var hosTypeSelected: IdNameSelected? = null

    /**
     * Options for the social-link popup. setExistingDataToViews reads it by the indexes of the
     * model's socialLinks, so it needs at least that many entries.
     */
    var socialLinksList: ArrayList<IdNameSelected> = ArrayList()
    /**
     * Indexes of the social links that hold a value. It is nullable, so every use here goes
     * through ?. and is skipped while it is null.
     */
    var filledSocialIndexes: ArrayList<Int>? = java.util.ArrayList()

    /**
     * Passed with unusedValues to MyProfilePopUpFields.setList, both when that sheet is opened and
     * when it is found again after recreation.
     */
    var unusedLinks = ArrayList<IdNameSelected>()
    var unusedValues = ArrayList<IdNameSelected>()
    /**
     * Set in onCreate. A mobile number or email that differs from these values must be verified
     * before validateInputs lets the form through.
     */
    var originalMobile: String = ""
    var originalEmail: String = ""

    /**
     * Runs before the view exists, so it only copies data. A failure is logged and leaves
     * profileModel null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
           // Reads the current value once, without observing, so later changes to that LiveData do
           // not reach profileModel through this line.
           profileModel = viewModel.myProfileModelEditLiveData?.value
            // toString() on a null value gives the text "null", so a missing model or field makes
            // that word the original to compare against.
            originalEmail = profileModel?.registeredEmail.toString()
            originalMobile = profileModel?.mobileNumber .toString()

            Log.d(TAG, "Received from View Model:" + Gson().toJson(profileModel))
        } catch (e: Exception) {
            logError(e, TAG, "onCreate")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScreenBinding.inflateEditForm(inflater, container)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: the observers and click handlers exist before a recreated sheet is
        // re-wired, and host-type and respondent-type observers are added after it. Any exception
        // skips the remaining steps and is only logged.
        try {
            initViews()
            initObservers()
            setClickListeners()
            // A sheet the system recreated builds its rows before the observers run again, so the
            // lists are filled first from the drop-downs the view model holds, as observer 2 does;
            // then the sheet gets again what the tap that opened it gave it.
            val sheet = parentFragmentManager.findFragmentByTag("ModalBottomSheet")
            if (sheet != null) viewModel.updateMyProfileLiveData.value?.let { MyProfileObserver(this, 2).onChanged(it) }
            when (sheet) {
                is MyProfilePopUP -> {
                    sheet.respondentView = binding.extraBinding
                    sheet.hosView = binding.subtitleText
                    // Passes 0 where the click handler passes requireView().height, along with the
                    // same callback that stores the new indexes and rebuilds the inputs.
                    sheet.setSocialLinksList(0, hosTypeSelected, respondentTypeSelected, socialLinksList, filledSocialIndexes) {
                        filledSocialIndexes = it
                        addEditTextsToLayout(requireContext(), binding.container, socialLinksList)
                    }
                }
                is MyProfilePopUpFields -> {
                    // The recreated field sheet gets this fragment's own list and map objects
                    // again, so its changes land where validateInputs later reads them.
                    sheet.pendingItems = pendingItems
                    sheet.requestParams = requestParams
                    sheet.onDone = { filledSocialIndexes = it }
                    sheet.setList(unusedLinks, unusedValues)
                }
            }
            // Assigning filters replaces every filter the two email fields had, so only
            // EmailCharFilter applies. This step has its own catch, so a failure here still lets
            // the observers below be registered.
            try {
                (binding.editTextThree as EditText).filters = arrayOf(EmailCharFilter())
                (binding.editTextTwo as EditText).filters = arrayOf(EmailCharFilter())
            } catch (e: Exception) {
                logError(e, TAG, "EmailInputFilter")
            }
            // hosTypeLiveData uses observer 0 and respondentTypeLiveData uses observer 3. Both are
            // bound to the view lifecycle and end when the view is destroyed.
            viewModel.hosTypeLiveData?.observe(
                viewLifecycleOwner,
                MyProfileObserver(this, 0)
            )
            viewModel.respondentTypeLiveData?.observe(
                viewLifecycleOwner,
                MyProfileObserver(this, 3)
            )
            // Called last, so every observer above is in place before the drop-down request
            // starts.
            loadDropDownsData()
        } catch (e: Exception) {
            logError(e, TAG, "onViewCreated")
        }

    }

    /**
     * Registers observers 4, 1 and 2 on the view lifecycle, so each onViewCreated adds a fresh set
     * that ends with the view. An exception leaves the later ones unregistered.
     */
    private fun initObservers() {
        try {
            viewModel.socialLinksLiveData?.observe(
                viewLifecycleOwner,
                MyProfileObserver(this, 4)
            )

            viewModel.myProfielLiveData?.observe(
                viewLifecycleOwner,
                MyProfileObserver(this, 1)
            )
            viewModel.updateMyProfileLiveData?.observe(
                viewLifecycleOwner,
                MyProfileObserver(this, 2)
            )

        } catch (e: Exception) {
            logError(e, TAG, "initObservers")
        }
    }

    /**
     * Marks three captions as required and gives the six text fields a clear button. There is no
     * catch here, so a failed cast stops setup through the catch in onViewCreated.
     */
    private fun initViews() {
        setRequiredLabel(binding.captionText as TextView, "Responded Name")
        setRequiredLabel(binding.titleText as TextView, "Registered Email")
        setRequiredLabel(binding.descriptionText as TextView, "Mobile Number")
        (binding.editTextFive as EditText).setupClearButtonWithAction()
        (binding.editTextThree as EditText).setupClearButtonWithAction()
        (binding.editTextOne as EditText).setupClearButtonWithAction()
        (binding.editTextTwo as EditText).setupClearButtonWithAction()
        (binding.editTextSix as EditText).setupClearButtonWithAction()
        (binding.editTextFour as EditText).setupClearButtonWithAction()
    }

    /**
     * Copies a profile into the form fields and the two selections. A null argument changes
     * nothing.
     */
    @SuppressLint("SetTextI18n")
    fun setExistingDataToViews(it: MyProfileModel?) {
        try {
            Log.d(TAG, "setExistingDataToViews")
            it?.let { data ->
                (binding.editTextFive as EditText).setText(data.respondentName.toString())
                (binding.extraBinding as TextView).text = data.respondentType ?: ""
                (binding.extraBinding as TextView).tag = data.respondentTypeId ?: ""
                binding.subtitleText.text = data.hosTypeName ?: ""
                binding.subtitleText.tag = data.hosTypeId ?: ""
                // Shows or hides the host-type views from the raw id before the selections are
                // built.
                toggleRespondentFields(data.respondentTypeId ?: "")
                respondentTypeSelected = IdNameSelected().apply {
                    id = data.respondentTypeId ?: "0"
                    name = data.respondentType ?: "N/A"
                }
                hosTypeSelected = IdNameSelected().apply {
                    id = data.hosTypeId ?: "0"
                    name = data.hosTypeName ?: "N/A"
                }
                (binding.editTextThree as EditText).setText(data.registeredEmail)
                (binding.editTextOne as EditText).setText(data.fax)
                (binding.editTextTwo as EditText).setText(data.alternativeEmail)
                // The telephone is copied only when TextChecks.isBlank of its trimmed value is false. Otherwise
                // the field is cleared.
                if (!com.bumptech.glide.TextChecks.isBlank(data.telephone?.trim())) {
                    (binding.editTextSix as EditText).setText(data.telephone)
                } else {
                    (binding.editTextSix as EditText).setText("")
                }
                (binding.editTextFour as EditText).setText(data.mobileNumber)
                // Cleared and then refilled below, so repeated calls do not stack duplicate
                // indexes.
                filledSocialIndexes?.clear()
                val selectedNames = mutableListOf<String>()
                val size = data.socialLinks.size
                // For each saved link that has a value, the shown name comes from socialLinksList
                // at the same index, not from the saved value. If socialLinksList is shorter, the
                // index throws and the catch logs it, so the filled indexes stay empty.
                for (i in 0 until size) {
                    val socialLink = data.socialLinks[i]
                    if (socialLink.name != null && socialLink.name!!.isNotEmpty()) {
                        socialLinksList[i].name?.let { selectedNames.add(it) }
                    }
                }
                if (selectedNames.isNotEmpty()) {
                    // Example: the names "twitter" and "my page" join to "twitter, my page", split
                    // on spaces into "twitter,", "my" and "page", and come back as "Twitter, My
                    // Page". The spinner text is left unchanged when no name was found.
                    val joinedString = selectedNames.joinToString(", ")
                        .split(" ")
                        .joinToString(separator = " ") { it.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(java.util.Locale.ROOT) else char.toString() } }
                    (binding.spinner as TextView).text = joinedString
                }
                // Indexes follow the model's socialLinks order, which is the same order as
                // socialLinksList and the input fields.
                data.socialLinks.forEachIndexed { index, item ->
                    if (!TextUtils.isEmpty(item.name)) {
                        filledSocialIndexes?.add(index)
                    }
                }
            }
        } catch (e: Exception) {
            logError(e, TAG, "myProfileModelEditLiveData")
        }
    }

    /**
     * Only the id "1" shows detailText and the host-type field. Any other value, including an
     * empty one, hides both, which also leaves the host-type selector out of reach.
     */
    fun toggleRespondentFields(respondedTypeId: String) {
        if (respondedTypeId == "1") {
            binding.detailText.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
        } else {
            binding.detailText.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
        }
    }

    /**
     * Does nothing when offline, and shows no message in that case.
     */
    private fun loadDropDownsData() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            val token = AppPreferences.getAccessToken(requireContext())
            Log.d(TAG, "callGetMyProfileDropDownsData Req: with token")
            // Unlike submitProfileUpdate, a missing token throws here. The catch in onViewCreated
            // logs it, and no request is made.
            // MyProfileCallback 0 keeps the drop-downs in the view model, where MyProfileObserver 2
            // (updateMyProfileLiveData) fills the form from them.
            viewModel.getDropDownsData(token!!).apply { observe(viewLifecycleOwner) { MyProfileCallback(this@MyProfileEditFragment, 0)(it) } }
                .observe(viewLifecycleOwner, ObserverWrapper {
                // as? can only check the ApiResponse class, since generic types are erased at
                // runtime. Any other data becomes null and is ignored.
                val response = it.data as? ApiResponse<JobDropDownsDataModel>
                // Runs before the payload check, so the message is marked even when no payload
                // arrives.
                it.setMessageObserved()
                response?.let { data ->
                    data.payload?.let { model ->
                        Log.d(TAG, "getDropDownsData::${it.message}")

                        // SUCCESS and ERROR both store the payload through the view model. Every
                        // other status is ignored.
                        when (it.status) {
                            Status.SUCCESS -> {
                                viewModel.setMyProfileDropDownsDataToDatabase(model)

                            }

                            Status.ERROR -> {
                                viewModel.setMyProfileDropDownsDataToDatabase(model)


                            }

                            else -> {

                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * type selects how the response is handled. requestParams is sent as it stands, so every value
     * must be written into it before this call.
     */
    private fun submitProfileUpdate(type: String, requestParams: HashMap<String, String>) {
        // When offline, nothing is sent and no message is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            val token = AppPreferences.getAccessToken(requireContext())
            Log.d(TAG, "callUpdateMyProfileApi Type:$type, Req: $requestParams")

            token?.let {
                viewModel.updateMyProfile(it, requestParams)
                    .observe(viewLifecycleOwner, ObserverWrapper {
                val response = it.data as? ApiResponse<IdNameSelectedModel>
                response?.let { data ->
                    when (type) {

                        // For the host-type and respondent-type values the response is ignored: no
                        // message is shown and loading is not changed.
                        Constants.HOS_TYPE -> {
                        }

                        Constants.RESPONDENT_TYPE -> {

                        }

                        else -> {

                            // The checkBox submit passes "registration", which reaches this branch
                            // as long as it matches neither constant. On success the message is
                            // shown and the activity closes; any other status shows the message as
                            // an error and keeps the form open.
                            showLoading(false)
                            if (it.status == Status.SUCCESS) {
                                ClassNames.showMessage(
                                    binding.root,
                                    it.message,
                                    MessageType.SUCCESS
                                )
                                activity?.finish()

                            } else {
                                ClassNames.showMessage(
                                    binding.root,
                                    it.message,
                                    MessageType.ERROR
                                )
                            }
                        }
                    }
                }
            })
            } ?: Log.d(TAG, "callUpdateMyProfileApi Req: without token")
        }

    }

    private fun setClickListeners() {
        // All handlers are attached inside this one try, so an exception while attaching one skips
        // the handlers after it.
        try {
            binding.icon.setOnClickListener {
                activity?.finish()
            }

            (binding.spinner as TextView).setOnClickListener {

                // The tag "ModalBottomSheet" used below is the one onViewCreated looks for to
                // re-wire a recreated sheet, so every popup opened here uses it.
                val myProfilePopUp = MyProfilePopUP(1, true, "Social links")
                myProfilePopUp.setSocialLinksList(
                    requireView().height,
                    hosTypeSelected,
                    respondentTypeSelected,
                    socialLinksList,
                    filledSocialIndexes
                ) { newFilledIndexes ->
                    this.filledSocialIndexes = newFilledIndexes

                    // Rebuilding drops anything typed into the previous fields and shows the saved
                    // values from profileModel instead.
                    addEditTextsToLayout(
                        requireContext(),
                        binding.container,
                        socialLinksList
                    )
                }
                myProfilePopUp.show(parentFragmentManager, "ModalBottomSheet")
            }
            (binding.extraBinding as TextView).setOnClickListener {
                try {
                    // Constants.RESPONDENT_TYPE is text converted with toInt(), so a
                    // NumberFormatException lands in the catch below and no sheet opens. The sheet
                    // receives both labels, the same ones onViewCreated hands to a recreated
                    // sheet.
                    val myProfilePopUp = MyProfilePopUP(
                        Constants.RESPONDENT_TYPE.toInt(),
                        false,
                        "Respondent Type",
                        binding.extraBinding,
                        binding.subtitleText,
                    )
                    myProfilePopUp.show(parentFragmentManager, "ModalBottomSheet")
                } catch (e: Exception) {
   logError(e, TAG, "txtRespondentType.setOnClickListener")
                }

            }
            binding.subtitleText.setOnClickListener {
                try {

                    val myProfilePopUp = MyProfilePopUP(
                        Constants.HOS_TYPE.toInt(),
                        false,
                        "Hospital Type",
                        binding.extraBinding,
                        binding.subtitleText,
                    )
                    myProfilePopUp.show(parentFragmentManager, "ModalBottomSheet")

                } catch (e: Exception) {
                    logError(e,
                        TAG,"binding.subtitleText.setOnClickListener")
                }

            }

            (binding.refreshLayout as TextView).setOnClickListener {
                // Validates the links and stores their values only. The Boolean result is
                // discarded, and a failure shows a snackbar.
                validateSocialInputs()
            }
            (binding.toolbar as TextView).setOnClickListener {
                // Opens the field sheet only when every typed link passes. Its callback stores the
                // returned indexes but, unlike the social-links sheet, does not rebuild the
                // inputs.
                if (validateSocialInputs()) {

                    val myProfilePopUp =
                        MyProfilePopUpFields(
                            pendingItems,
                            requestParams
                        ) { newFilledIndexes ->
                            this.filledSocialIndexes = newFilledIndexes
                        }
                    myProfilePopUp.setList(
                        unusedLinks,
                        unusedValues
                    )
                    myProfilePopUp.show(
                        parentFragmentManager,
                        "ModalBottomSheet"
                    )
                }
            }
            binding.checkBox.setOnClickListener {
                validateInputs("registration")
            }

            // The icon shows no drawable when the text is empty or ValidationUtils.isValidEmail returns false. It shows
            // the verified icon when the text matches originalEmail exactly, and the verify icon
            // otherwise. This compares the raw text, while validateInputs compares the trimmed,
            // lower-cased text.
            (binding.editTextThree as EditText).addTextChangedListener { editable ->
                try {
                    val email = editable.toString()
                    if (email.isEmpty() || !com.bumptech.glide.ValidationUtils.isValidEmail(email)) {
                        (binding.editTextThree as EditText).setDrawables(
                            left = 0, right = 0
                        )
                    } else {
                        if (originalEmail == email) {
                            (binding.editTextThree as EditText).setDrawables(
                                left = 0,
                                right = R.drawable.verifiedicon
                            )
                        } else {
                            (binding.editTextThree as EditText).setDrawables(
                                left = 0, right = R.drawable.verifybtnicon
                            )
                        }
                    }
                } catch (e: Exception) {
                    logError(e, TAG,"(binding.editTextThree as EditText).addTextChangedListener")
                }
            }



            // This uses the same icon rules as the email field, with ValidationUtils.isValidPhone and originalMobile.
            (binding.editTextFour as EditText).addTextChangedListener { editable ->
                try {
                    val number = editable.toString()
                    if (number.isEmpty() || !com.bumptech.glide.ValidationUtils.isValidPhone(number)) {
                        (binding.editTextFour as EditText).setDrawables(left = 0, right = 0)
                    } else {
                        if (originalMobile == number) {
                            (binding.editTextFour as EditText).setDrawables(
                                left = 0,
                                right = R.drawable.verifiedicon
                            )
                        } else {
                            (binding.editTextFour as EditText).setDrawables(
                                left = 0, right = R.drawable.verifybtnicon
                            )
                        }
                    }
                } catch (e: Exception) {
                    logError(e, TAG,"(binding.editTextFour as EditText).addTextChangedListener")
                }

            }

        } catch (e: Exception) {
            logError(e, TAG, "")
        }

    }

    /**
     * Replaces the layout's children with one inflated field per entry of fields, in the same
     * order. If clearing the layout fails, it returns without touching socialLinksEditTexts.
     */
    fun addEditTextsToLayout(context: Context, layout: LinearLayout, fields: java.util.ArrayList<IdNameSelected>) {
        try {
            layout.removeAllViews()
            layout.visibility = View.VISIBLE
        } catch (e: Exception) {
           logError(e, TAG,"addEditTextsToLayout")
            return
        }
        try {
            socialLinksEditTexts.clear()
            val inflater = LayoutInflater.from(context)
            for (field in fields) {
                // Inflated with attachToRoot false so the view can be added explicitly and also
                // kept in socialLinksEditTexts.
                val editText = inflater.inflate(R.layout.layout_autofill_textview, layout, false) as EditText
                editText.hint = field.name
                editText.setupClearButtonWithAction()
                layout.addView(editText)
                socialLinksEditTexts.add(editText)

                binding.scrollView.requestLayout()
                Log.d(TAG,"addEditTextsToLayout::" + Gson().toJson(field));
            }
            Log.d(TAG,"socialLinksEditTexts::size" + socialLinksEditTexts.size);
            Log.d(TAG,"myProfileModel::socialLinks" + Gson().toJson(profileModel?.socialLinks));
            socialLinksEditTexts.forEachIndexed { index, editText ->
                Log.d(TAG,"socialLinksEditTexts forEachIndexed:" + index);

                // get(index) throws when fields has more entries than the model's socialLinks. The
                // catch then logs it, and the fields after that keep their default visibility.
                // With a null profileModel, every field is hidden.
                val socialLink = profileModel?.socialLinks?.get(index)
                if (socialLink?.name != null && socialLink.name!!.isNotEmpty()) {
                    Log.d(TAG,"socialLinksEditTexts forEachIndexed:" + socialLink.name );
                    editText.setText(socialLink.name)
                    editText.visibility = View.VISIBLE
                } else {
                    // Fields with no saved value are hidden, so only links that already had a
                    // value appear.
                    editText.visibility = View.GONE
                }
            }

        } catch (e: Exception) {
            logError(e, TAG,"addEditTextsToLayout")
        }

    }

    // A non-empty link must contain the id of its social platform; valid links are stored under that id.
    private fun validateSocialInputs(): Boolean {
        try {
            // Walks the fields in order and writes each valid one into requestParams as it goes.
            // Entries before a failing field are already stored when it returns false, and fields
            // whose model entry has a null id are skipped.
            socialLinksEditTexts.forEachIndexed { index, editText ->
                val inputText = editText.text.toString()
                val id = profileModel?.socialLinks?.get(index)?.id
                if (id != null) {
                    // contains is case-sensitive. With id "abc", "site.abc/me" passes, while
                    // "site.ABC/me" and "site.org/me" fail. Empty input always passes.
                    if (inputText != "" && !inputText.contains(id)) {
                        Log.d(TAG,"In valid Social login url::: $inputText ")
                        Snackbar.make(
                            binding.root, "Enter a valid $id link", Snackbar.LENGTH_SHORT
                        ).show()
                        editText.setSelection(editText.text.length)
                        editText.requestFocus()
                        return false
                    }
                    Log.d(TAG,"valid Social login url::: $inputText ")
                    // Both branches store the text as typed, since an empty input is already "". A
                    // cleared link is therefore sent as an empty value.
                    if (inputText != "") {
                        requestParams[id] = inputText
                    } else {
                        requestParams[id] = ""
                    }
                }

            }
            return true
        } catch (e: Exception) {
            // The exception is logged and the method still returns true, so the caller goes on as
            // if every link passed.
            logError(e, TAG,"validateSocialInputs")
        }
        return true
    }


    /**
     * Reads every field, then runs the checks in a fixed order. The first failing check shows a
     * warning, focuses its field and returns without sending anything.
     */
    fun validateInputs(type:String) {
        try {
            val responseText =
                (binding.editTextFive as EditText).text.toString().trim()
            val hosSpinner = binding.subtitleText.text.toString().trim()
            val respondType =
                (binding.extraBinding as TextView).text.toString().trim()
            val respondTypeId = (binding.extraBinding as TextView).tag.toString().trim()
            // Both emails are trimmed and lower-cased (Locale.ROOT) before they are
            // compared.
            val registeredEmail =
                (binding.editTextThree as EditText).text.toString().trim().lowercase(Locale.ROOT)
            val fax = (binding.editTextOne as EditText).text.toString().trim()
            val alternativeEmail =
                (binding.editTextTwo as EditText).text.toString().trim().lowercase(Locale.ROOT)
            val telePhone =
                (binding.editTextSix as EditText).text.toString().trim()
            val mobileNumber =
                (binding.editTextFour as EditText).text.toString().trim()


            Log.d(TAG, "validateInputs:1")
            if (responseText.isEmpty()) {
                ClassNames.showMessage(
                    binding.root,
                    "Responded name is required",
                    MessageType.WARNING
                )
                (binding.editTextFive as EditText).requestFocus()
                return
            } else if (registeredEmail.isEmpty()) {
                ClassNames.showMessage(
                    binding.root, "Email is required", MessageType.WARNING
                )
                (binding.editTextThree as EditText).requestFocus()
                return
            } else if (!Patterns.EMAIL_ADDRESS.matcher(registeredEmail).matches()) {
                ClassNames.showMessage(
                    binding.root,
                    "Enter a valid email address",
                    MessageType.WARNING
                )
                (binding.editTextThree as EditText).requestFocus()
                return
            } else if (registeredEmail != originalEmail.trim().lowercase(Locale.ROOT)) {
                ClassNames.showMessage(
                    binding.root,
                    "Verify your email address",
                    MessageType.WARNING
                )
                (binding.editTextThree as EditText).requestFocus()
                return
            } else if (mobileNumber.isEmpty()) {
                ClassNames.showMessage(
                    binding.root, "Enter your mobile number", MessageType.WARNING
                )
                (binding.editTextFour as EditText).requestFocus()
                return
            } else if (!com.bumptech.glide.ValidationUtils.isValidPhone(mobileNumber) || mobileNumber.length != 10) {
                ClassNames.showMessage(
                    binding.root,
                    "Enter a valid 10-digit mobile number",
                    MessageType.WARNING
                )
                (binding.editTextFour as EditText).requestFocus()
                (binding.editTextFour as EditText).setSelection(mobileNumber.length)
                return
            } else if (mobileNumber !=originalMobile) {
                ClassNames.showMessage(
                    binding.root,
                    "Verify your mobile number",
                    MessageType.WARNING
                )
                (binding.editTextFour as EditText).requestFocus()
                (binding.editTextFour as EditText).setSelection(mobileNumber.length)
                return
            } else if (fax.isNotEmpty() && ((fax.length < 6) || (fax.length > 10))) {

                ClassNames.showMessage(
                    binding.root, "Enter a valid fax number length should be between 6 - 10 characters", MessageType.WARNING
                )
                (binding.editTextOne as EditText).requestFocus()
                (binding.editTextOne as EditText).setSelection(fax.length)
                return
            } else if (alternativeEmail.isNotEmpty() && (!com.bumptech.glide.ValidationUtils.isValidEmail(alternativeEmail))) {
                ClassNames.showMessage(
                    binding.root, "Enter a valid email address", MessageType.WARNING
                )
                (binding.editTextTwo as EditText).requestFocus()
                (binding.editTextTwo as EditText).setSelection(alternativeEmail.length)
                return
            } else if (alternativeEmail.isNotEmpty() && (alternativeEmail == originalEmail || alternativeEmail == registeredEmail)) {
                ClassNames.showMessage(
                    binding.root, "Alternate email should differ from registered email.", MessageType.WARNING
                )
                (binding.editTextTwo as EditText).setSelection(alternativeEmail.length)
                (binding.editTextTwo as EditText).requestFocus()
                return
            } else if (telePhone.isNotEmpty() && telePhone.length<7) {
                ClassNames.showMessage(
                    binding.root,
                    "Enter a valid telephone number",
                    MessageType.WARNING
                )
                (binding.editTextSix as EditText).setSelection(telePhone.length)
                (binding.editTextSix as EditText).requestFocus()
                return
            }
            else {

                Log.d(TAG, "validateInputs:2")
                // Links are checked only after every other field passes, and this call also stores
                // their values in requestParams.
                if (!validateSocialInputs()) {
                    return
                }

                // The cast throws ClassCastException under any other host, and the catch below
                // logs it. With a null token the fields are not written, but submitProfileUpdate
                // is still called and then only logs the missing token.
                val token = AppPreferences.getAccessToken(activity as MyProfileActivity)
                token?.let {


                    // The registered email and mobile number are not written here; the checks
                    // above have already required them to equal the originals.
                    requestParams["name"] = responseText
                    // A null selection gives the text "null", because toString() is called on the
                    // nullable id.
                    requestParams["respondent_type"] = respondentTypeSelected?.id.toString()
                    hosTypeSelected?.let {
                        requestParams["profile_hos_type"] =
                            hosTypeSelected?.id.toString()
                    }

                    requestParams["alternate_email"] = alternativeEmail
                    requestParams["telephone_number"] = telePhone
                    requestParams["fax_number"] = fax
                }
                Log.d(TAG, "validateInputs:3")
                Log.d(TAG,"All inputs are valid");
                submitProfileUpdate(type, requestParams);
            }
        } catch (e: Exception) {
           logError(e, TAG,"validateInputs")
        }
    }

    /** The social-link popup's selection (ListenerAdapter.showSelectedItems). */
    val selectedItems: ArrayList<IdNameSelected>
        get() = pendingItems

    /**
     * Reads and writes go straight to filledSocialIndexes, so a value set here replaces the list
     * the fragment itself uses.
     */
    var selectedIndexes: ArrayList<Int>?
        get() = filledSocialIndexes
        set(value) { filledSocialIndexes = value }

    /**
     * Returns the live socialLinksList, not a copy.
     */
    val options: ArrayList<IdNameSelected>
        get() = socialLinksList

    /** One input field per social link, in the order of socialLinksList. */
    val inputFields: ArrayList<EditText>
        get() = socialLinksEditTexts

    /** Shows or hides the host activity's progress bar while an update is answered. */
    fun showLoading(show: Boolean) {
        (activity as? MyProfileActivity)?.progressMyprofile?.visibility =
            if (show) View.VISIBLE else View.GONE
    }
}
