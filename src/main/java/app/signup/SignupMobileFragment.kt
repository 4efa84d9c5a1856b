/*
 * Runs the mobile-number step of sign-up inside SignupNewDesignActivity: it prefills a number
 * passed under the "pn" argument, wires the page's buttons and styles the terms line as a link.
 * onCreate reads the argument, onCreateView inflates the binding, and onViewCreated takes the
 * host's view model, shows the signup animation or fetches settings, then calls setupListeners
 * before setupSpannableText. The public methods let callers fill the number, show a validation
 * state, an existing-user sheet, a snackbar or SMS text. mActivity and binding are lateinit, so
 * those methods need onCreateView and onViewCreated to have run first.
 */
package app.signup

import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity as LoginActivity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.raldarel.melsalia.ui.main.activities.others.CustomerSupportActivity as HelpActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import app.auth.BuyerBaseActivity
import app.repository.flow.FavoritesViewModel
import app.network.AppPreferences
import app.network.LinkSpan
import app.util2.AppUtils
import dialogs.ActivityUtils
import com.google.android.material.snackbar.Snackbar
import app.logging.ErrorLogger
import app.coroutines.IoDispatchers
import databinding.ContactSupplierDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class SignupMobileFragment : Fragment() {

    /**
     * Set in onCreateView from the fragment_signup_mobile layout; every view access below needs
     * that to have run.
     */
    lateinit var binding: ContactSupplierDialogBinding
    /**
     * Assigned in onViewCreated and again in setupSpannableText; onResume and the dialog and
     * snackbar methods read it, so they throw if onViewCreated failed before setting it.
     */
    lateinit var mActivity: BuyerBaseActivity
    lateinit var viewModel: FavoritesViewModel
    /**
     * Filled from the "pn" argument in onCreate; it stays empty when there is no argument, which
     * skips the prefill.
     */
    private var phoneNumber: String = ""
    private var dialog: AlertDialog? = null
    /**
     * Read in setupListeners to pick the login button's arrow drawable; changing it afterwards
     * doesn't redraw the button by itself.
     */
    var isMobileValid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("SUMNF_Mvk$123","---------onCreate-----------")
        arguments?.let {
            phoneNumber = it.getString("pn", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            ContactSupplierDialogBinding.bind(inflater.inflate(R.layout.fragment_signup_mobile, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Both casts throw if the host is not SignupNewDesignActivity; the catch below then
            // logs and skips all remaining setup, including the listeners.
            viewModel = (activity as SignupNewDesignActivity).viewModel
            mActivity = activity as BuyerBaseActivity
            val settings = AppPreferences.getSettings(mActivity)

            val signupIcon = settings?.data?.signupIcon
            // With a cached signup icon the animation is shown at once; without one the settings
            // are fetched instead.
            if (signupIcon != null) {
                (activity as SignupNewDesignActivity).setLottieFile(binding.lottieIcon as LottieAnimationView, signupIcon, binding.logoImage as ImageView?)
            } else {
                fetchSettings()
            }
            // Example: "9876543210" is prefilled, while "0987654321", "5123456789" or a nine-digit
            // number only logs; a leading "+" passes the prefix checks and then rests on
            // Patterns.PHONE.
            if (!TextUtils.isEmpty(phoneNumber)) {
                // Prefill only a plausible mobile number passed in the arguments
                if (phoneNumber.length >= 10 && !phoneNumber.startsWith("0") && !phoneNumber.startsWith("1") && !phoneNumber.startsWith("2") && !phoneNumber.startsWith("4") && !phoneNumber.startsWith("5") && Patterns.PHONE.matcher(phoneNumber).matches()) {
                    binding.mobileInput.setText(phoneNumber)
                    // Puts the cursor after the last digit.
                    binding.mobileInput.setSelection(phoneNumber.length)
                } else {
                    Log.d("SUMNF_Mvk$123", "Invalid mobile number")
                }
            }

            setupListeners()
            setupSpannableText()
            viewModel.settings.observe(viewLifecycleOwner) { response ->
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e,"SUMNF_Mvk$123","onViewCreated")
        }
    }

    private fun fetchSettings() {
        Log.d("SUMNF_Mvk$123","calling SettingsApi")
        // The liveData builder runs its block only while observed, so the observe call below is
        // what starts the fetch on the IO dispatcher, tied to the activity's lifecycle rather than
        // the fragment's view.
        val result: LiveData<Any> = liveData(IoDispatchers.io) {
            viewModel.fetchSettings()
        }
        result.observe(mActivity) { response ->
        }
    }

    private fun setupListeners() {
        binding.loginButton.setCompoundDrawablesWithIntrinsicBounds(
            if (isMobileValid) R.drawable.ic_circle_arrow_enabled else R.drawable.ic_circle_arrow_disabled,
            0, 0, 0
        )
        // The string is 51 characters and "Terms and Conditions" starts at index 4, so the colour,
        // underline and link spans cover 4 to 51 over a dark grey base; setSpan throws if an end
        // passes the text length, so these ends must follow any edit to the text.
        val termsPrivacyText = "The Terms and Conditions Privacy & Cookies Policies"
        binding.termsText.setText(SpannableString.valueOf(termsPrivacyText).apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val termsStartIndex = termsPrivacyText.indexOf("Terms and Conditions")
            setSpan(ForegroundColorSpan(Color.BLUE), termsStartIndex, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(UnderlineSpan(), termsStartIndex, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(LinkSpan(this@SignupMobileFragment, 1), termsStartIndex, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
        // LinkMovementMethod is what lets taps reach the LinkSpan.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        // A tap on the terms line ticks or clears the agreement that the submit checks.
        binding.termsText.setOnClickListener(SignupClickHandler(this, 0))
        binding.loginButton.setOnClickListener { mActivity.startActivity(Intent(mActivity, LoginActivity::class.java)) }
        binding.signupButton.setOnClickListener(SignupClickHandler(this, 2))
        binding.forgotButton.setOnClickListener { mActivity.startActivity(Intent(mActivity, ForgotPasswordActivity::class.java)) }
        binding.helpButton.setOnClickListener { mActivity.startActivity(Intent(mActivity, HelpActivity::class.java)) }
        binding.otherButton.setOnClickListener(SignupClickHandler(this, 3))

        binding.mobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Called after setupListeners, so this text and its spans replace the ones set there: "The "
     * (0 to 4) is grey and the rest, 4 to 50 of the 50-character string, is blue and linked; an
     * end beyond the text length throws and is caught here.
     */
    private fun setupSpannableText() {
        mActivity = activity as SignupNewDesignActivity
        try {
            val termsText = SpannableStringBuilder("The Terms and Conditions, Privacy & Cookies Policy")
            termsText.setSpan(ForegroundColorSpan(Color.GRAY), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            termsText.setSpan(ForegroundColorSpan(Color.BLUE), 4, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            termsText.setSpan(LinkSpan(this, 1), 4, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.termsText.text = termsText
            binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            ErrorLogger.logError(e,"SUMNF_Mvk$123","setSpannableText")
        }
        // Created after the try, so the dialog is made even if the span setup fails.
        dialog = ActivityUtils.createDialog(mActivity)
    }

    /**
     * Overwrites whatever is typed, without the checks the prefill in onViewCreated applies, and
     * moves the cursor to the end.
     */
    fun updateMobileNumber(phoneNumber1: String) {
        try {
            binding.mobileInput.setText(phoneNumber1)
            binding.mobileInput.setSelection(phoneNumber1.length)
        } catch (e: Exception) {
            ErrorLogger.logError(e,"SUMNF_Mvk$123","updateMobileNumber")
        }
    }

    /**
     * Maps a status to the input's look: null or empty gives the plain background, "typing" the
     * active one, and any other text, such as "Enter a valid number", is shown as the error under
     * the field.
     */
    fun updateValidationState(status: String?) {
        when (status) {
            null, "" -> {
                binding.inputContainer.setBackgroundResource(R.drawable.input_field_background)
                binding.errorText.text = ""
                binding.errorText.visibility = View.GONE
            }
            "typing" -> {
                binding.inputContainer.setBackgroundResource(R.drawable.input_field_background_active)
                binding.errorText.text = ""
                binding.errorText.visibility = View.GONE
            }
            else -> {
                binding.inputContainer.setBackgroundResource(R.drawable.input_field_background_error)
                binding.errorText.text = status
                binding.errorText.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (mActivity as SignupNewDesignActivity).currentStep = (mActivity as SignupNewDesignActivity).stepList[0]
       Log.d("SUMNF_Mvk$123","onResume")
    }

    override fun onStop() {
        super.onStop()
        Log.d("SUMNF_Mvk$123","onStop")
    }

    /**
     * Offers sign-in for a number that already has an account; msg, when not null, replaces the
     * default message.
     */
    fun showUserExistsDialog(phone: String,msg:String?) {
        Log.d("SUMNF_Mvk$123","showUserExistAccountAlert:$phone")
        val signUpDialog = BottomSheetDialog(mActivity, R.style.TransparentDialogTheme)
        signUpDialog.setContentView(R.layout.dialog_user_exist)
        // Touches outside the sheet don't close it; the buttons do.
        signUpDialog.setCanceledOnTouchOutside(false)
        val dialogTitle = signUpDialog.findViewById<View>(R.id.title) as TextView
        val mobileNo=signUpDialog.findViewById<View>(R.id.mobileNo) as TextView
        val primaryButton = signUpDialog.findViewById<View>(R.id.primaryButton) as Button
        val btnCancel = signUpDialog.findViewById<View>(R.id.btnCancel) as Button

        dialogTitle.visibility = View.GONE
        primaryButton.text = "Sign in"
        btnCancel.text = "Cancel"
        btnCancel.visibility = View.VISIBLE

        msg?.let {
            mobileNo.text=it
        }?: run {
            mobileNo.text="User already registered with this mobile number"
        }
        primaryButton.setOnClickListener() {
            mActivity.hideKeyBoard()
            var intent = Intent(
                mActivity,
                LoginActivity::class.java
            )
            // The number goes under "pn", the same key this fragment reads from its own arguments,
            // along with the "clear" extra and redirectToHome set to false.
            intent.putExtra("pn", phone)
            intent.putExtra("clear", "clear")
            intent.putExtra(
                "redirectToHome",
                false
            )
            mActivity.startActivity(
                intent
            )
            signUpDialog.dismiss()
        }
        btnCancel.setOnClickListener { signUpDialog.dismiss() }

        AppUtils.showColoredDialog(
            0,
            signUpDialog.window!!,
            signUpDialog
        )
    }

    fun showSnackbar(text:String){
        // Hides the keyboard before the snackbar appears; both calls need mActivity and binding to
        // be set.
        mActivity.hideKeyBoard()
        Snackbar.make(
            binding.inputContainer, text, Snackbar.LENGTH_LONG
        ).show();
    }


    /** The one-time code read from the last SMS the activity received, for the OTP step. */
    var smsOtp: String = ""

    /**
     * The full text of an SMS the activity got through the consent prompt or the retriever. The
     * mobile step has no code field, so the code in it (the first run of 4 to 6 digits) is kept.
     */
    fun updateSmsContent(message: String?) {
        try {
            // A null message is matched as empty text and finds nothing. The pattern is greedy and
            // unanchored: "Code 123456 valid 10 min" gives "123456", and an eight-digit run
            // "12345678" gives its first six digits.
            val matcher = java.util.regex.Pattern.compile("\\d{4,6}").matcher(message ?: "")
            if (matcher.find()) {
                // With no match, smsOtp keeps its earlier value rather than being cleared.
                smsOtp = matcher.group()
            }
            Log.d("SUMNF_Mvk$123", "updateSmsContent")
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SUMNF_Mvk$123", "updateSmsContent")
        }
    }
}
