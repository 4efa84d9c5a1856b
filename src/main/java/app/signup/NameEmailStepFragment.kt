/*
 * Runs the name-and-e-mail step of a multi-step signup hosted by SignupStepsActivity, whose shared
 * ReportViewModel makes the network calls. onViewCreated takes the host activity and its view
 * model and builds a loading dialog. setupDynamicViews then fills labels and hints from stored
 * onboarding settings and attaches watchers and listeners that call back into this fragment.
 * handleEmailAction validates the address and passes to sendRequest, which either requests an
 * e-mail OTP ("verify") or saves the name ("submit"); the activity's lifecycle owns the observers
 * that receive the responses.
 */
package app.signup

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import app.auth.ViewModelFactory
import app.feedback.ApiResponseHandler
import app.loader.FirebaseTokenRegViewModel
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.network.NetworkUtils
import app.repository.flow.ReportViewModel
import app.search.EditorActionListener
import data.DataHolder
import app.signin.ResponseHandler
import app.util2.AppUtils
import dialogs.ActivityUtils
import app.regex.StringUtils
import app.wishlist.ui.ActivityResultLauncherCallback
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.logging.ErrorLogger
import java.util.regex.Pattern
import h1.CallListBinding
import androidx.activity.result.contract.ActivityResultContracts

class NameEmailStepFragment : Fragment() {

    /**
     * Set in onCreateView. Every method here reads views through it, so none of them may run
     * before onCreateView.
     */
    lateinit var binding: CallListBinding
    var loadingDialog: AlertDialog? = null
    /**
     * Assigned only when the host is a SignupStepsActivity. Otherwise its first read throws, and
     * that exception ends in the catch of onViewCreated.
     */
    lateinit var mActivity: SignupStepsActivity
    lateinit var viewModel: ReportViewModel
    /**
     * Never reassigned, so the single branch in setupDynamicViews is always taken.
     */
    val mode = "Name-Email"
    var name: String = ""
    var email: String = ""

    fun initViewModel() {
        // Only makes sure the activity's view model is initialised
        mActivity.verifyOtpViewModel
        ViewModelProvider(this, ViewModelFactory(ViewModelInitializer(ViewModelInitializers.service)))[FirebaseTokenRegViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: mActivity must be assigned before createLoadingDialog and
        // setupDynamicViews, since both read it. Any exception skips every remaining step and is
        // only logged.
        try {
            if (activity is SignupStepsActivity) {
                mActivity = activity as SignupStepsActivity
                viewModel = (activity as SignupStepsActivity).viewModel
            }
            // The skip button starts hidden. setupDynamicViews shows it again only when the
            // settings allow skipping.
            binding.skipButton.visibility = View.GONE
            loadingDialog = ActivityUtils.createLoadingDialog(mActivity)
            initViewModel()
            setupDynamicViews()
            // The e-mail OTP step hands back "email_verified" when it pops; a hidden e-mail field is
            // what the submit check takes as verified.
            parentFragmentManager.setFragmentResultListener("email_verified", viewLifecycleOwner) { _, _ ->
                binding.emailInput.visibility = View.GONE
            }
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultLauncherCallback(this, 10))
        } catch (e: Exception) {
            ErrorLogger.logError(e,"SStepFrag_Mvk$123", "onViewCreated")
        }
    }

    /**
     * The message picks the field's look. Null or "" gives the default border with the error
     * hidden. The literal "typing" gives the orange border with the error hidden. Any other text
     * gets the error border and is shown as the error, so "typing" itself can never appear as an
     * error message.
     */
    fun updateNameState(message: String?) {
        val editText = binding.nameInput
        when {
            TextUtils.isEmpty(message) -> { // Default state
                editText.setBackgroundResource(R.drawable.edittext_border_default)
                binding.nameError.text = ""
                binding.nameError.visibility = View.GONE
            }
            message == "typing" -> { // Typing state
                editText.setBackgroundResource(R.drawable.edittext_border_orange)
                binding.nameError.text = ""
                binding.nameError.visibility = View.GONE
            }
            else -> { // Error state
                editText.setBackgroundResource(R.drawable.edittext_border_error)
                binding.nameError.text = message
                binding.nameError.visibility = View.VISIBLE
            }
        }
    }


    fun setupDynamicViews() {
        try {
            when {
                mode == "Name-Email" -> {
                    val onboardingData = AppPreferences.getSettings(mActivity)
                    mActivity.setLottieFile(binding.animation, onboardingData?.data?.emailIcon)

                    // Set views from response
                    binding.nameLabel.text = onboardingData?.data?.nameLabel
                    binding.nameDesc.text = onboardingData?.data?.nameDesc

                    binding.nameInput.visibility = View.VISIBLE
                    binding.nameInput.hint = "Enter your name"

                    binding.emailLabel.text = onboardingData?.data?.emailLabel
                    binding.emailInput.hint = onboardingData?.data?.emailHint?:"example@domain.com"
                    binding.emailInput.visibility = View.VISIBLE
                    binding.emailLabel.visibility = View.VISIBLE

                    // A null onboarding response or emailSkip leaves the skip button hidden; the
                    // text watchers, click listeners and name prefill below are still attached.
                    binding.nameInput.setOnEditorActionListener(EditorActionListener(1, this))

                    // Handle skip button
                    if (onboardingData?.data?.emailSkip == true) {
                        binding.skipButton.visibility = View.VISIBLE
                    } else {
                        binding.skipButton.visibility = View.GONE
                    }
                    binding.nameInput.addTextChangedListener(ValidationTextWatcher(this, 0))
                    binding.emailInput.addTextChangedListener(ValidationTextWatcher(this, 1))

                    binding.nameLink.setOnClickListener(SignupClickListener(this, 0))
                    binding.emailLink.setOnClickListener(SignupClickListener(this, 1))
                    binding.skipButton.setOnClickListener(SignupClickListener(this, 2))

                    // Prefill name if available
                    val user = DataHolder.user

                    // Prefill happens only for a non-null, non-empty first name. The name watcher
                    // is already attached at this point, so setText fires it just as typing would.
                    if (user != null && user.mobFirstName?.isNotEmpty() == true) {
                        binding.nameInput.setText(user.mobFirstName!!)
                    }

                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e,"SStepFrag_Mvk$123", "setDynamicViews")
        }
    }


    /**
     * The keyboard is hidden before the long snackbar is shown on the fragment's root view.
     */
    fun showMessage(msg: String) {
        mActivity.hideKeyBoard()
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Same three states as updateNameState, applied to the e-mail field and emailError.
     */
    fun updateEmailState(message: String?) {
        val editText = binding.emailInput
        when {
            TextUtils.isEmpty(message) -> { // Default state
                editText.setBackgroundResource(R.drawable.edittext_border_default)
                binding.emailError.text = ""
                binding.emailError.visibility = View.GONE
            }
            message == "typing" -> { // Typing state
                editText.setBackgroundResource(R.drawable.edittext_border_orange)
                binding.emailError.text = ""
                binding.emailError.visibility = View.GONE
            }
            else -> { // Error state
                editText.setBackgroundResource(R.drawable.edittext_border_error)
                binding.emailError.text = message
                binding.emailError.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Only "verify" and "submit" do anything; any other action string returns without effect.
     * Validation failures set an error on the e-mail field and return before any request is made.
     */
    fun handleEmailAction(
        email: String?, name: String?, action: String
    ) {
        if (action == "verify") {
            // Validate email input
            if (email == null || AppUtils.isBlankTrimmed(email) || AppUtils.equalsTrimmed(email,"null")) {
                updateEmailState("Please enter email address")
                return
            } else {

                var flag: Boolean

                try {
                    val hasDoubleDot = StringUtils.containsText(email,"..")
                    if (hasDoubleDot || StringUtils.containsText(email," ")) {
                        flag = false
                    } else {
                        val pattern = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
                        flag = pattern.matcher(email).matches()
                    }
                } catch (e: Exception) {
                    // Any exception thrown by the checks counts as an invalid address.
                    flag = false
                }

                // Only an address that passed all checks reaches sendRequest. "verify" never sends
                // a request for an invalid address.
                if (!flag) {
                    updateEmailState("Please enter valid email address")
                    return
                }
                sendRequest(name, email, action)
            }

        } else if (action == "submit") {
            // Validate email input
            if (!TextUtils.isEmpty(email)) {


                var flag: Boolean
                try {
                    val hasDoubleDot = StringUtils.containsText(email!!,"..")
                    flag = if (hasDoubleDot || StringUtils.containsText(email," ")) {
                        false
                    } else {
                        val pattern = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
                        pattern.matcher(email).matches()
                    }

                } catch (e: Exception) {
                    flag = false
                }
                if (!flag) {
                    updateEmailState("Please enter valid email address")
                    return
                }

                if (binding.emailInput.visibility == View.VISIBLE) {
                    updateEmailState("Please verify email address")
                    return
                }
                sendRequest(name, email, action)
            } else {

                sendRequest(name, email, action)
            }
        }
    }

    /**
     * The e-mail error look is cleared and the keyboard hidden first. This happens even when the
     * network check then fails and only the not-connected message is shown.
     */
    fun sendRequest(name: String?, email: String?, action: String) {
        binding.emailInput.setBackgroundResource(R.drawable.edittext_border_default)
        binding.emailError.text = ""
        binding.emailError.visibility = View.GONE
        mActivity.hideKeyBoard()

        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(mActivity)
        if (isNetworkAvailable) {
            if (action == "verify") {
                try {
                    // The "verify" path only gets here with an address that passed the checks
                    // above, so email is set.
                    val bodyMap = hashMapOf("type" to "signup", "flag" to "email", "mob_email" to email!!)
                    // The request body is logged as JSON before the call.
                    Log.d("SStepFrag_Mvk$123", "callGlobalSendBuyerOtp:Req:" + Gson().toJson(bodyMap))
                    val responseLiveData = viewModel.sendBuyerOtp(bodyMap)
                    // The observer's lifetime follows the host activity's lifecycle, not the
                    // fragment view's. The response, together with the e-mail and name, goes to
                    // ResponseHandler.
                    responseLiveData.observe(activity as SignupStepsActivity, CallbackWrapper(10, ResponseHandler(this, email, name, 6)))
                } catch (e: Exception) {
                    ErrorLogger.logError(e,"SStepFrag_Mvk$123", "callGlobalSendBuyerOtp")
                }
            }
            else if (action == "submit") {
                // Submit needs a stored access token. Without one, "Token not found" is shown and
                // nothing is sent.
                val accessToken = AppPreferences.getAccessToken(requireContext())
                if (accessToken != null) {
                    try {

                        // Only the name is sent, never the e-mail. A null name throws here, and
                        // the catch below only logs it.
                        val dataMap = hashMapOf("name" to name!!)
                        Log.d("SStepFrag_Mvk$123", "callGlobalUpdateBuyerUser:Req:" + Gson().toJson(dataMap))

                        val responseLiveData = viewModel.updateBuyerUser(accessToken, dataMap)
                        // As with verify, the activity's lifecycle owns this observer.
                        // ApiResponseHandler gets the result.
                        responseLiveData.observe(activity as SignupStepsActivity, CallbackWrapper(10, ApiResponseHandler(this, 29)))
                    } catch (e: Exception) {

                        ErrorLogger.logError(e,"SStepFrag_Mvk$123", "callGlobalUpdateBuyerUser")
                    }

                } else {
                    showMessage("Token not found")
                }
            }
        } else {
            showMessage(getString(R.string.network_not_connected))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own inflater, with no parent and the container unused. The
        // binding stored here is the one all later methods use.
        val inflate = CallListBinding.inflate(this.layoutInflater, null, false)
        binding = inflate
        val root = inflate.root
        return root
    }

    /**
     * Result of the skip-email request (updateBuyerUserDetailsV2); [type] names the request for
     * the log. The response is handled the same way as the other updateBuyerUserDetailsV2 calls
     * of this screen.
     */
    fun handleValidChallengeError(res: Any?, type: String) {
        Log.d("SStepFrag_Mvk$123", "handleValidChallengeError:$type")
        // Hands res, unchanged, to onChanged of a new app.signin.LiveDataObserver bound to this
        // fragment.
        app.signin.LiveDataObserver(this, 11).onChanged(res)
    }
}
