/*
 * Shows a read-only profile screen. onCreateView inflates the layout, looks up each required child
 * through ViewFinder and wraps them in CallListBinding. onViewCreated then registers observers on
 * the activity-scoped SchoolProfileViewModel, wires the back button and asks the hosting
 * MyProfileActivity to load profile data. When a profile model is emitted, setMyProfileDataToViews
 * copies its fields into the text views and rebuilds the social link list, while separate email
 * and mobile LiveData overwrite those two fields directly and a profile-updated signal triggers
 * another load. Each stage catches Exception and hands it to ErrorLogger with a tag and method
 * name instead of letting it propagate.
 */
package app.myprofile.edit

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.adapters2.MultiActionClickListener
import app.regex.StringUtils
import androidx.lifecycle.ViewModelLazy
import androidx.core.content.ContextCompat
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.myprofile.MyProfileModel
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson
import databinding.CallListBinding
import app.logging.ErrorLogger
import app.myprofile.SchoolProfileViewModel
import views.ViewFinder

class MyProfileFragment : Fragment() {

    /**
     * Assigned only in onCreateView; Kotlin throws UninitializedPropertyAccessException if
     * observers or click setup touch it earlier, so they must run from onViewCreated or later.
     */
    lateinit var binding: CallListBinding
    /**
     * Stored in the activity's ViewModelStore, so the instance outlives this fragment's view and
     * is shared with anything else in the activity that asks for SchoolProfileViewModel from the
     * same store.
     */
    private val viewModel: SchoolProfileViewModel by ViewModelLazy(
        viewModelClass = SchoolProfileViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Latest model received from myProfileModelLiveData; null until the first emission and again
     * whenever a null value is emitted.
     */
    private var myProfileModel: MyProfileModel? = null

    /**
     * Observers are registered before the load is requested, so the response to this request has a
     * listener waiting. The cast throws ClassCastException if the host is not MyProfileActivity,
     * and the catch below logs it instead of crashing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            initObservers()
            initClickEvents()

            (activity as MyProfileActivity).callGetMyProfileData(
                true,
                "profile_data"
            )
        } catch (e: Exception) {
            ErrorLogger.logException(e, "MyProfileFrag_Mvk\$123", "onViewCreated")
        }
    }

    /**
     * The listener receives this fragment and the kind value 4; what the click does is decided
     * inside that listener class.
     */
    private fun initClickEvents() {
        try {
            binding.backButton.setOnClickListener(
                com.google.android.material.datepicker.MultiKindClickListener(this, 4)
            )
        } catch (e: Exception) {
            ErrorLogger.logException(e, "MyProfileFrag_Mvk\$123", "initClickEvents")
        }
    }

    private fun initObservers() {
        try {
            // The LiveData properties are nullable, so the safe call skips registration when one
            // is null. Binding to viewLifecycleOwner removes each observer when the view is
            // destroyed, so a recreated view does not collect duplicates. A null email leaves the
            // previous text in place.
            this.viewModel.updatedEmailLiveData?.observe(this.viewLifecycleOwner) {
                if (it != null) this.binding.emailText.setText(it)
            }
            this.viewModel.updatedMobileLiveData?.observe(this.viewLifecycleOwner) {
                if (it != null) this.binding.mobileText.setText(it)
            }
            // Any emission, whatever its value, triggers a reload; the refreshed data comes back
            // through myProfileModelLiveData below.
            this.viewModel.profileUpdatedLiveData?.observe(this.viewLifecycleOwner) {
                (this.activity as MyProfileActivity).callGetMyProfileData(
                    false,
                    "after_data_update"
                )
            }
            // The content layout becomes visible even when the emitted model is null, in which
            // case the views keep their earlier contents.
            this.viewModel.myProfileModelLiveData?.observe(this.viewLifecycleOwner) {
                binding.contentLayout.visibility = View.VISIBLE
                myProfileModel = it
                Log.d(this.TAG, "myProfileModelLiveData:" + Gson().toJson(myProfileModel))
                if (myProfileModel != null) {
                    // A separate try means a rendering failure is logged under this observer's
                    // name rather than under initObservers.
                    try {
                        // myProfileModel is a mutable property, so Kotlin cannot smart-cast it
                        // after the null check and the non-null assertion is needed.
                        setMyProfileDataToViews(myProfileModel!!)
                    } catch (e: Exception) {
                        ErrorLogger.logException(e, this.TAG, "myProfileModelLiveData")
                    }
                } else {
                    Log.d(this.TAG, "myProfileModel is null")
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, "MyProfileFrag_Mvk\$123", "initObservers")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setMyProfileDataToViews(myProfileModel: MyProfileModel) {
        try {
            Log.d(this.TAG, "setMyProfileDataToViews")
            this.binding.nameText.setText(myProfileModel.respondentName)

            // The id is compared as a string: "1" shows the hos type label and value, while any
            // other value, such as "2" or null, hides both with GONE so they take no space.
            if (myProfileModel.respondentTypeId == "1") {
                this.binding.hosTypeLabel.visibility = View.VISIBLE
                this.binding.hosTypeText.visibility = View.VISIBLE
                this.binding.hosTypeText.setText(myProfileModel.hosTypeName)
            } else {
                this.binding.hosTypeLabel.visibility = View.GONE
                this.binding.hosTypeText.visibility = View.GONE
            }

            this.binding.respondentTypeText.setText(myProfileModel.respondentType)

            // When TextChecks.isEmpty returns true, emailText is not written and keeps whatever it last showed.
            if (TextChecks.isEmpty(myProfileModel.registeredEmail)) {
                this.binding.emailIcon.visibility = View.GONE
            } else {
                this.binding.emailIcon.visibility = View.VISIBLE
                this.binding.emailText.setText(myProfileModel.registeredEmail)
            }

            // Unlike email and telephone, fax and alternative email are written on every emission,
            // so they always mirror the current model.
            this.binding.faxText.setText(myProfileModel.fax)
            this.binding.alternativeEmailText.setText(myProfileModel.alternativeEmail)

            // Likewise, the telephone text is left as is when TextChecks.isBlank returns true.
            if (!TextChecks.isBlank(myProfileModel.telephone)) {
                this.binding.telephoneText.setText(myProfileModel.telephone)
            }
            // Also written by updatedMobileLiveData; whichever value arrives last is what the
            // field shows.
            this.binding.mobileText.setText(myProfileModel.mobileNumber)

            // socialLinks is used without a null check. The layout is cleared in both branches so
            // a repeated emission replaces the links instead of appending a second copy.
            if (myProfileModel.socialLinks.isEmpty()) {
                this.binding.socialLinksLabel.visibility = View.GONE
                this.binding.socialLinksLayout.removeAllViews()
            } else {
                this.binding.socialLinksLabel.visibility = View.VISIBLE
                this.binding.socialLinksLayout.removeAllViews()
                for (socialLinksModel in myProfileModel.socialLinks) {
                    // Skips names that are null, empty after trimming, or the literal text "null";
                    // for example " null " trims to "null" and is dropped, while " Blog " passes
                    // but is displayed untrimmed because the span is built from the original name.
                    if (socialLinksModel.name != null && !TextUtils.isEmpty(
                            StringUtils.trim(socialLinksModel.name).toString()
                        ) && !TextUtils.equals(
                            StringUtils.trim(socialLinksModel.name).toString(), "null"
                        )
                    ) {
                        val textView = TextView(requireContext())
                        val spannableString = SpannableString(socialLinksModel.name)
                        // The underline covers the whole name, from index 0 to its length.
                        spannableString.setSpan(
                            UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        textView.text = spannableString

                        textView.setTextColor(
                            ContextCompat.getColor(
                                (this.activity as MyProfileActivity),
                                R.color.colorPrimary
                            )
                        )
                        // Padding values are raw pixels in the order left, top, right, bottom, so
                        // the spacing varies with screen density.
                        textView.setPadding(20, 10, 10, 20)
                        textView.textSize = resources.getDimension(R.dimen._20ssp)
                        // This later call sets the final size, so each link is drawn at 14sp.
                        textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, 14F
                        )

                        // Each link view gets its own listener carrying kind 7, its link model and
                        // this fragment; the action taken on click lives in that listener.
                        textView.setOnClickListener(
                            MultiActionClickListener(
                                7,
                                socialLinksModel,
                                this@MyProfileFragment
                            )
                        )
                        // Views are added in list order, so links appear in the same order as
                        // myProfileModel.socialLinks.
                        this.binding.socialLinksLayout.addView(textView)
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, this.TAG, "setMyProfileDataToViews")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    /**
     * Every required child is looked up explicitly; a missing one throws NullPointerException
     * whose message ends in the resource name, for example ending in "id/backButton", so a layout
     * mismatch fails at inflation rather than later.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root: View = inflater.inflate(R.layout.fragment_my_profile_edit, container, false)
        val backButton: ImageView = ViewFinder.findChildViewById(root, R.id.backButton) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.backButton))
            )
        // Required in the layout but not kept in the binding
        ViewFinder.findChildViewById(root, R.id.editImg) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.editImg))
            )
        val emailIcon: ImageView = ViewFinder.findChildViewById(root, R.id.emailIcon) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.emailIcon))
            )
        val contentLayout: LinearLayout = ViewFinder.findChildViewById(root, R.id.contentLayout) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.contentLayout))
            )
        val socialLinksLayout: LinearLayout =
            ViewFinder.findChildViewById(root, R.id.socialLinksLayout) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.socialLinksLayout))
                )
        val alternativeEmailText: TextView =
            ViewFinder.findChildViewById(root, R.id.alternativeEmailText) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.alternativeEmailText
                        )
                    )
                )
        val faxText: TextView = ViewFinder.findChildViewById(root, R.id.faxText) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.faxText))
            )
        val hosTypeText: TextView = ViewFinder.findChildViewById(root, R.id.hosTypeText) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.hosTypeText))
            )
        val hosTypeLabel: TextView = ViewFinder.findChildViewById(root, R.id.hosTypeLabel) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.hosTypeLabel))
            )
        val mobileText: TextView = ViewFinder.findChildViewById(root, R.id.mobileText) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.mobileText))
            )
        // Required in the layout but not kept in the binding
        ViewFinder.findChildViewById(root, R.id.mobileIcon) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.mobileIcon))
            )
        val emailText: TextView = ViewFinder.findChildViewById(root, R.id.emailText) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.emailText))
            )
        val nameText: TextView = ViewFinder.findChildViewById(root, R.id.nameText) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.nameText))
            )
        val respondentTypeText: TextView =
            ViewFinder.findChildViewById(root, R.id.respondentTypeText) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.respondentTypeText
                        )
                    )
                )
        val socialLinksLabel: TextView = ViewFinder.findChildViewById(root, R.id.socialLinksLabel) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.socialLinksLabel))
            )
        val telephoneText: TextView = ViewFinder.findChildViewById(root, R.id.telephoneText) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.telephoneText))
            )
        // Arguments are positional and many share the TextView type, so this order must match the
        // CallListBinding constructor exactly or fields will point at the wrong views. The cast
        // throws ClassCastException if the layout root is not a FrameLayout.
        this.binding = CallListBinding(
            root as FrameLayout, backButton, emailIcon, contentLayout, socialLinksLayout,
            alternativeEmailText, faxText, hosTypeText, hosTypeLabel, mobileText,
            emailText, nameText, respondentTypeText, socialLinksLabel, telephoneText
        )
        return binding.root
    }

    /**
     * Though declared last, this initializer runs during construction, before any lifecycle
     * callback reads it.
     */
    private val TAG = "MyProfileFrag_Mvk\$123"
}
