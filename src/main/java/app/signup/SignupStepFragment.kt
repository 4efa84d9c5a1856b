/*
 * Builds and runs a sign-up step screen that asks for a school name and a pincode of up to six
 * characters. onCreateView inflates the layout, checks that each required child view exists and
 * fills an ItemCardBinding with them. onViewCreated then takes the host activity's view model,
 * creates the loading dialog, sets up the Submit button and fills labels and hints from saved
 * settings. Pincode results come back through handlePincodeResponse to SignupResponseHandler,
 * which uses showFieldError and loadingDialog, so both must be ready before any response arrives.
 * showFieldError is where the pincode field switches between its normal, active and error looks.
 */
package app.signup

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.auth.BuyerBaseActivity
import app.bradaren.ui.TextChangeListener
import dialogs.ActivityUtils
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.repository.flow.ReportViewModel
import androidx.core.content.ContextCompat
import app.ui.binding.ItemCardBinding
import views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import com.google.android.material.datepicker.MultiKindClickListener
import data.DataHolder

class SignupStepFragment : Fragment() {
    /**
     * Set in onViewCreated only when the host is a SignupStepsActivity; other members read it
     * without a check.
     */
    lateinit var mActivity: SignupStepsActivity
    lateinit var viewModel: ReportViewModel
    /**
     * A fixed value that setDynamicViews compares against to decide whether to set up the school
     * and pincode fields.
     */
    val instituteType: String = "institute_pincode_type"

    /**
     * Created in onViewCreated. SignupResponseHandler shows and dismisses it, so no response can
     * be handled before that point.
     */
    lateinit var loadingDialog: AlertDialog
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated, so the
     * methods called from there can use it.
     */
    lateinit var binding: ItemCardBinding

    /**
     * All setup runs inside one try. If any step throws, the steps after it are skipped and the
     * error is only logged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try{
            // If the host is some other activity, mActivity stays unset and the next line throws,
            // which ends setup through the catch.
            if (activity is SignupStepsActivity) {
                mActivity = activity as SignupStepsActivity
            }
            loadingDialog = ActivityUtils.createLoadingDialog(mActivity)
            // The view model is taken from the activity and shared with it, not created for this
            // fragment.
            viewModel = mActivity.viewModel
            setupSubmitButton()
            setDynamicViews()
        }catch(e:Exception){
            ErrorLogger.logError(e, TAG, "onViewCreated")
        }
    }

    fun setupSubmitButton(){
        // The tv_title view, stored as titleText, serves as the Submit button; it is shown and
        // labelled here, with a click listener of kind 9.
        val submit = binding.titleText as TextView
        submit.visibility = View.VISIBLE
        submit.text = "Submit"
        submit.setOnClickListener(MultiKindClickListener(this, 9))
    }

    companion object {
        /**
         * The backslash keeps the dollar sign literal, so the tag is SStepFrag_Mvk$123 and not a
         * string template. SignupClickListener logs under the same text.
         */
        const val TAG = "SStepFrag_Mvk\$123"
    }

    /**
     * Order matters here: the saved school name is set before its TextWatcher is added, so the
     * prefill does not fire that watcher.
     */
    fun setDynamicViews(){
        try {
            if (instituteType == "institute_pincode_type") {
                // Settings may be null; the labels below then get null text and the icon call gets
                // null.
                val setting = AppPreferences.getSettings(mActivity)
                val activity = activity as SignupStepsActivity
                activity.setLottieFile(binding.cardTwo as LottieAnimationView, setting?.data?.schoolNameIcon)
                (binding.footerBinding as TextView).text = setting?.data?.schoolNameLabel
                (binding.imageTwo as TextView).text = setting?.data?.schoolNameDesc
                // The binding names do not match the roles. cardOne is the school name field,
                // headerBinding is the pincode field, footerBinding and imageTwo hold the label
                // and description, and subtitleText is the pincode label.
                val schoolField = binding.cardOne as EditText
                val pincodeField = binding.headerBinding as EditText
                schoolField.visibility                   = View.VISIBLE
                schoolField.hint                         = "Enter School Name"
                pincodeField.hint                        = "Enter Pincode"
                try {
                    // Assigning filters replaces any the field already had, leaving only the
                    // length cap; a seventh character typed is dropped.
                    val filterArray: Array<InputFilter> = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                    pincodeField.filters = filterArray
                } catch (e: Exception) {
                    ErrorLogger.logError(null, TAG, "etNumberField")
                }
                var schoolName = DataHolder.user?.mobUserSchoolName
                // Prefills only a name that is non-empty after trimming and is not the literal
                // "null". The untrimmed value is what gets set.
                if (schoolName != null && !TextUtils.isEmpty(schoolName.trim()) && !TextUtils.equals(schoolName.trim(), "null"))
                    schoolField.setText(schoolName)
                schoolField.addTextChangedListener(BackEvent(0))

                val pincodeLabel = binding.subtitleText as TextView
                pincodeLabel.visibility                       = View.VISIBLE
                pincodeLabel.text                             = setting?.data?.pincodeLabel
                pincodeField.visibility                       = View.VISIBLE
                pincodeField.addTextChangedListener(TextChangeListener(this, 6))
            }
        }catch(e:Exception){
            ErrorLogger.logError(e, TAG, "setDynamicViews")
        }
    }

    /**
     * Styles the pincode field and detail text by message. An empty string restores the default
     * border and hides the text, "typing" gives the primary border and hides the text, and
     * anything else gives a red border and shows the message. For example, showFieldError("Invalid
     * pincode") makes the border red and shows that text.
     */
    fun showFieldError(msg: String) {
        val editText = binding.headerBinding as EditText
        val errorText = binding.detailText as TextView
        // Red is set in every case, so a detail text left green by a successful lookup turns red
        // again even when it is only being hidden.
        val color = ContextCompat.getColor(mActivity, R.color.red)
        errorText.setTextColor(color)

        val isEmpty    = TextUtils.isEmpty(msg)
        val isTyping   = msg == "typing"

        when {
            isEmpty -> {
                editText.setBackgroundResource(R.drawable.edt_rect_round_border)
                errorText.text = ""
                errorText.visibility = View.GONE
            }
            isTyping -> {
                editText.setBackgroundResource(R.drawable.button_rect_round_primary)
                errorText.text = ""
                errorText.visibility = View.GONE
            }
            else -> {
                editText.setBackgroundResource(R.drawable.button_rect_round_red)
                errorText.text = msg
                errorText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The layout is inflated with a null parent and attachToRoot false, so the returned view is
     * not attached here and the fragment manager adds it.
     */
    override fun onCreateView(inflater: android.view.LayoutInflater, g: android.view.ViewGroup?, s: android.os.Bundle?): android.view.View? {
        val user = DataHolder.user
        val userPhone = if (user != null) user!!.mobUserPhone else ""
        val view = layoutInflater.inflate(R.layout.flow_item_signup_step_card, null as ViewGroup?, false)
        // id is set to each view's ID just before that view is looked up, so when a lookup fails
        // the exception below names the first missing view. For example, if card_one is absent,
        // the chain stops with id equal to R.id.card_one.
        var id = R.id.btn_submit
        if (ViewFinder.findChildView(view, R.id.btn_submit) as Button? != null) {
            id = R.id.tv_title
            val tvTitle: TextView? = ViewFinder.findChildView(view, R.id.tv_title) as TextView?
            if (tvTitle != null) {
                id = R.id.header_binding
                val headerBinding: EditText? = ViewFinder.findChildView(view, R.id.header_binding) as EditText?
                if (headerBinding != null) {
                    id = R.id.card_one
                    val cardOne: EditText? = ViewFinder.findChildView(view, R.id.card_one) as EditText?
                    if (cardOne != null) {
                        id = R.id.iv_sub_title
                        // btn_submit, iv_sub_title, main_binding, tv_header and tv_footer are only
                        // checked for presence; they are not kept in the binding.
                        if (ViewFinder.findChildView(view, R.id.iv_sub_title) as ImageView? != null) {
                            id = R.id.main_binding
                            if (ViewFinder.findChildView(view, R.id.main_binding) as LinearLayout? != null) {
                                id = R.id.card_two
                                val cardTwo: LottieAnimationView? = ViewFinder.findChildView(view, R.id.card_two) as LottieAnimationView?
                                if (cardTwo != null) {
                                    id = R.id.image_one
                                    val imageOne: TextView? = ViewFinder.findChildView(view, R.id.image_one) as TextView?
                                    if (imageOne != null) {
                                        id = R.id.image_two
                                        val imageTwo: TextView? = ViewFinder.findChildView(view, R.id.image_two) as TextView?
                                        if (imageTwo != null) {
                                            id = R.id.tv_header
                                            if (ViewFinder.findChildView(view, R.id.tv_header) as TextView? != null) {
                                                id = R.id.footer_binding
                                                val footerBinding: TextView? = ViewFinder.findChildView(view, R.id.footer_binding) as TextView?
                                                if (footerBinding != null) {
                                                    id = R.id.subtitle_text
                                                    val subtitleText: TextView? = ViewFinder.findChildView(view, R.id.subtitle_text) as TextView?
                                                    if (subtitleText != null) {
                                                        id = R.id.detail_text
                                                        val detailText: TextView? = ViewFinder.findChildView(view, R.id.detail_text) as TextView?
                                                        if (detailText != null) {
                                                            id = R.id.tv_footer
                                                            if (ViewFinder.findChildView(view, R.id.tv_footer) as TextView? != null) {
                                                                val binding = ItemCardBinding()
                                                                // The layout root must be a LinearLayout, or this
                                                                // cast throws.
                                                                binding.rootView = view as LinearLayout
                                                                binding.titleText = tvTitle
                                                                binding.headerBinding = headerBinding
                                                                binding.cardOne = cardOne
                                                                binding.cardTwo = cardTwo
                                                                binding.imageOne = imageOne
                                                                binding.imageTwo = imageTwo
                                                                binding.footerBinding = footerBinding
                                                                binding.subtitleText = subtitleText
                                                                binding.detailText = detailText
                                                                this.binding = binding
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
        // Reached only when a lookup returned null. getResourceName gives the full package:id/name
        // form of the missing view's ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    /** The pincode lookup's answer (TextChangeListener kind 6), handled as SignupResponseHandler kind 0 does. */
    fun handlePincodeResponse(response: Any?) {
        // A new handler is made for each response. It holds nothing between calls except the
        // fragment reference.
        SignupResponseHandler(this, 0).invoke(response)
    }
}
