/*
 * Shows and edits the head-of-school part of the school profile held in the view model shared
 * through the host activity. onCreate takes a one-time snapshot of the head-of-school record and
 * builds the loading dialog, and onCreateView inflates the layout and builds the binding.
 * onViewCreated then copies the drop-downs, wires the click and editor listeners, and fills the
 * fields, moving focus to an empty one. Each lifecycle step catches its own exceptions and passes
 * them to ErrorLogger under one log tag, so a failure skips the rest of that step without crashing
 * the screen.
 */
package app.myprofile.edit

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.ProductCardBinding
import app.myprofile.SchoolProfileViewModel
import dialogs.ActivityUtils
import app.logging.ErrorLogger
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.myprofile.MyProfileDropDowns
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson
import unnamed.HeadOfSchool

/**
 * Log tag passed to Log and ErrorLogger for every message from this fragment.
 */
private const val SCHOOL_HELPER = "SHDEF_Mvk\$123"

/**
 * Edits the head-of-school details of the school profile shown by [MyProfileActivity].
 */
class SchoolDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView; the click setup, the editor setup and the field filling all read
     * it, so they must run after the view is created, as they do from onViewCreated.
     */
    lateinit var binding: ProductCardBinding

    /**
     * Scoped to the host activity's view model store, so the instance outlives this fragment and
     * is the one anything else gets when it asks that store for this type.
     */
    val viewModel: SchoolProfileViewModel by activityViewModels()

    /**
     * Snapshot taken in onCreate; it stays null when the profile has not loaded yet, and then
     * setHeadOfSchoolDetails only logs and fills nothing.
     */
    var headOfSchool: HeadOfSchool? = null
    /**
     * Copied from dropDownsLiveData in onViewCreated; it stays null when that LiveData holds no
     * value yet.
     */
    var myProfileDropDowns: MyProfileDropDowns? = null
    /**
     * Stays null if the cast to MyProfileActivity throws in onCreate.
     */
    var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the current value once; nothing in this class observes schoolProfileLiveData, so
        // data arriving after onCreate is not shown here.
        try {
            // The cast throws ClassCastException for any other host activity; the catch below logs
            // it and the snapshot is skipped.
            alertDialog = ActivityUtils.createLoadingDialog(activity as MyProfileActivity)
            // The let block yields Unit, never null, so the elvis branch logs only when some link
            // of the chain is null.
            viewModel.schoolProfileLiveData?.value?.data?.headOfSchool?.let {
                headOfSchool = it
            } ?: Log.d(SCHOOL_HELPER, "HeadOfSchool Data Not Found")
        } catch (e: Exception) {
            ErrorLogger.logError(e, SCHOOL_HELPER, "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        val inflate = inflater.inflate(R.layout.fragment_school_details, container, false)
        // Holds the ID under check so the exception at the end names the first view that is
        // missing.
        var missingId = R.id.save_btn
        val btnSave = inflate.findViewById<Button>(R.id.save_btn)
        if (btnSave != null) {
            missingId = R.id.hos_number_input
            val edtNo = inflate.findViewById<EditText>(R.id.hos_number_input)
            if (edtNo != null) {
                missingId = R.id.hos_email_input
                val edtEmail = inflate.findViewById<EditText>(R.id.hos_email_input)
                if (edtEmail != null) {
                    missingId = R.id.hos_name_input
                    val edtName = inflate.findViewById<EditText>(R.id.hos_name_input)
                    if (edtName != null) {
                        missingId = R.id.type_text
                        val textViewType = inflate.findViewById<TextView>(R.id.type_text)
                        if (textViewType != null) {
                            missingId = R.id.type_icon
                            val imgType = inflate.findViewById<ImageView>(R.id.type_icon)
                            if (imgType != null) {
                                missingId = R.id.addLayout
                                val llLinks = inflate.findViewById<RelativeLayout>(R.id.addLayout)
                                if (llLinks != null) {
                                    missingId = R.id.location_info
                                    val tvLocInfo =
                                        inflate.findViewById<TextView>(R.id.location_info)
                                    if (tvLocInfo != null) {
                                        missingId = R.id.profile_hint11
                                        val tvAdd =
                                            inflate.findViewById<TextView>(R.id.profile_hint11)
                                        if (tvAdd != null) {
                                            missingId = R.id.profile_hint2
                                            val tvLinks =
                                                inflate.findViewById<TextView>(R.id.profile_hint2)
                                            if (tvLinks != null) {
                                                missingId = R.id.profile_hint3
                                                val tvAdded =
                                                    inflate.findViewById<TextView>(R.id.profile_hint3)
                                                if (tvAdded != null) {
                                                    missingId = R.id.profile_hint4
                                                    val edtAdd1 =
                                                        inflate.findViewById<TextView>(R.id.profile_hint4)
                                                    if (edtAdd1 != null) {
                                                        // Only the first seven views go into the binding;
                                                        // the later lookups only require those views to
                                                        // exist. The root cast throws if the layout's root
                                                        // is not a LinearLayout.
                                                        binding = ProductCardBinding(
                                                            inflate as LinearLayout,
                                                            btnSave,
                                                            edtNo,
                                                            edtEmail,
                                                            edtName,
                                                            textViewType,
                                                            imgType
                                                        )
                                                        return inflate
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
        // Reached only when a lookup returned null; getResourceName turns the ID into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            Log.d(SCHOOL_HELPER, "getSchoolDetailsDropDowns")
            // Uses the current value only; with no value yet the drop-downs stay null and the miss
            // is logged.
            viewModel.dropDownsLiveData?.value?.let {
                try {
                    myProfileDropDowns = it
                } catch (e: Exception) {
                    ErrorLogger.logError(e, SCHOOL_HELPER, "getSchoolDetailsDropDowns")
                }
            } ?: Log.d(SCHOOL_HELPER, "myProfileDropDownsLiveData Data Not Found")
            // These three steps share one try, so an exception in click or editor setup leaves the
            // fields unfilled.
            initClickEvents()
            initEditFieldActions()
            setHeadOfSchoolDetails(headOfSchool)
        } catch (e: Exception) {
            ErrorLogger.logError(e, SCHOOL_HELPER, "onViewCreated")
        }
    }

    fun initClickEvents() {
        Log.d(SCHOOL_HELPER, "initClickEvents")
        // Each listener gets this fragment and its own code: 0 for the type icon, 1 for the type
        // text, 2 for the save button.
        binding.typeIcon.setOnClickListener(ProfileClickListener(this, 0))
        binding.typeText.setOnClickListener(ProfileClickListener(this, 1))
        binding.saveButton.setOnClickListener(ProfileClickListener(this, 2))
    }

    /**
     * Fills the fields from the given record and moves focus to a missing field. The email and
     * number fields take focus only while no earlier field has asked for it, but the name field
     * requests focus whenever its value is null. Example: type and name present, email and number
     * null gives focus to the email field and leaves the number field empty; type and name both
     * null ends with focus on the name field.
     */
    fun setHeadOfSchoolDetails(headOfSchool: HeadOfSchool?) {
        try {
            // Gson writes a null record as the text null, so this info line is logged even when
            // the record is missing.
            ErrorLogger.logInfo(SCHOOL_HELPER, "setHeadOfSchoolDetails:${Gson().toJson(headOfSchool)}")
            if (headOfSchool == null) {
                ErrorLogger.logError(null, SCHOOL_HELPER, "setHeadOfSchoolDetails are empty")
                return
            }

            // Tracks whether an empty field has already taken the focus
            var focusRequested = if (headOfSchool.typeName != null) {
                binding.typeText.run {
                    text = headOfSchool.typeName
                    // The type ID is kept in the tag next to the shown name; a null typeId leaves
                    // the tag null.
                    tag = headOfSchool.typeId
                }
                false
            } else {
                binding.typeText.requestFocus()
                true
            }

            if (headOfSchool.hosName != null) {
                binding.hosNameInput.setText(headOfSchool.hosName)
            } else {
                binding.hosNameInput.requestFocus()
                focusRequested = true
            }

            if (headOfSchool.hosEmail != null) {
                binding.hosEmailInput.setText(headOfSchool.hosEmail)
            } else {
                if (!focusRequested) {
                    binding.hosEmailInput.requestFocus()
                }
                focusRequested = true
            }

            // The number is turned into a string with toString and handed to the activity helper
            // rather than set directly.
            if (headOfSchool.hosNumber != null) {
                (activity as MyProfileActivity).setTextToExitTextExcludeZero(
                    binding.hosNumberInput,
                    headOfSchool.hosNumber.toString()
                )
            } else if (!focusRequested) {
                // Focus lands here only when type, name and email were all present.
                binding.hosNumberInput.requestFocus()
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, SCHOOL_HELPER, "setHeadOfSchoolDetails")
        }
    }

    /**
     * Attaches clear icons to all three inputs but Done handlers only to the name and number
     * inputs, so the email input keeps the default Done behaviour.
     */
    fun initEditFieldActions() {
        try {
            binding.hosNameInput.apply { setupClearIcon(this) }
            binding.hosEmailInput.apply { setupClearIcon(this) }
            binding.hosNumberInput.apply { setupClearIcon(this) }
            // Returning true marks the Done action as handled after dropping focus; any other
            // action returns false so the default handling runs.
            binding.hosNameInput.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.hosNameInput.clearFocus()
                    true
                } else {
                    false
                }
            }

            binding.hosNumberInput.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.hosNumberInput.clearFocus()
                    true
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, SCHOOL_HELPER, "initEditFieldActions")
        }

    }

    /**
     * The annotation silences the lint warning for Context.getDrawable, which is used here instead
     * of the compat loader.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setupClearIcon(editText: EditText) {
        // getDrawable can return null, and then both listeners below get a null icon. Bounds are
        // set because a drawable has empty bounds until given a size.
        val clearIcon = editText.context.getDrawable(R.drawable.ic_close)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

        // The text watcher and the touch listener get the same icon object and the same code 2.
        editText.addTextChangedListener(ClearButtonTextWatcher(editText, clearIcon, 2))

        editText.setOnTouchListener(ClearButtonTouchListener(editText, clearIcon, 2))
    }


}
