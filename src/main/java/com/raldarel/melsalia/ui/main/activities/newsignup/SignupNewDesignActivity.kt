/*
 * Hosts the first signup step: it fills a step list, shows the mobile-number fragment for the
 * first step, or reattaches it by tag after the activity is recreated, and sends SMS text and new
 * mobile numbers to that fragment. SMS text reaches the fragment in one of two ways: directly from
 * SmsRetrieverReceiver, which is registered in onStart and unregistered in onStop, or through the
 * system consent screen that smsConsentLauncher opens. The Truecaller SDK is set up in onCreate,
 * receives results in onActivityResult and is cleared in onDestroy. A successful verification
 * response from either observed LiveData leads to openHomeScreen, which starts HomeActivity in a
 * cleared task.
 */
package com.raldarel.melsalia.ui.main.activities.newsignup

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import api.ApiHelper
import api.RetrofitBuilder
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.VerifyOtpResponse
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import app.network.Status
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.auth.FirebaseAuth
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope
import databinding.ActivitySignupStepsBinding
import edgetoedge.enableEdgeToEdge
import extensions.configureSystemBars
import app.loader.FirebaseTokenRegViewModel
import helpers.ReceiverHelper
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.signup.SignupMobileFragment
import smsretriever.BroadcastCallback
import smsretriever.SmsRetrieverReceiver
import setup.AppSetup
import app.callback3.MultiCallbackAdapter as TruecallerCallback
import app.repository.flow.FavoritesViewModel
import app.repository.flow.VerifyOtpViewModel
import java.util.ArrayList

class SignupNewDesignActivity : BuyerBaseActivity() {

    /**
     * Supplies the client-configuration and OTP-verification LiveData that observeViewModels
     * watches; setupViewModels assigns it, and onCreate calls setupViewModels before
     * observeViewModels so the lateinit is set when it is read.
     */
    lateinit var viewModel: FavoritesViewModel
    lateinit var verifyOtpViewModel: VerifyOtpViewModel

    /**
     * Created lazily in the first onStart and reused after that, but every onStart gives it a new
     * listener.
     */
    private var smsReceiver: SmsRetrieverReceiver? = null
    /**
     * Ordered step names; only the first entry is matched in onCreate, where it also becomes the
     * fragment tag and the back-stack name.
     */
    val stepList = ArrayList<String>()
    /**
     * Empty until populateStepList sets it to the first step, which must happen before onCreate
     * compares it against stepList[0].
     */
    var currentStep: String = ""
    var previousStep: String = ""

    // for mobile signup
    private var mobileNumber: String = ""
    /**
     * Target for SMS content and new mobile numbers; it stays null until showSignupMobileFragment
     * runs or the tagged fragment is found after recreation, and until then the safe calls drop
     * those updates.
     */
    private var fragment: SignupMobileFragment? = null


    /**
     * All three view models use the same factory around one ApiHelper; this must run before
     * observeViewModels, which reads viewModel and firebaseTokenRegViewModel, a property not
     * declared in this class.
     */
    private fun setupViewModels() {
        val apiService = RetrofitBuilder.apiService
        firebaseTokenRegViewModel =
            ViewModelProvider(this, ViewModelFactory(ApiHelper(apiService)))[FirebaseTokenRegViewModel::class.java]
        viewModel =
            ViewModelProvider(this, ViewModelFactory(ApiHelper(apiService)))[FavoritesViewModel::class.java]
        verifyOtpViewModel =
            ViewModelProvider(this, ViewModelFactory(ApiHelper(apiService)))[VerifyOtpViewModel::class.java]
    }

    /**
     * Only appends, so calling it twice would duplicate the entries; onCreate calls it once, and
     * currentStep ends as signup_with_mobile.
     */
    private fun populateStepList() {
        stepList.add("signup_with_mobile")
        stepList.add("verify_otp_mobile")
        stepList.add("Step2")
        stepList.add("Step3")
        stepList.add("Step4")
        currentStep = stepList[0]
    }

    /**
     * Declared as a property initialiser so the launcher is registered before the activity starts,
     * as registerForActivityResult requires. Only RESULT_OK with a non-null message reaches the
     * fragment, so a declined consent changes nothing.
     */
    private val smsConsentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The consent result carries the full SMS text
                result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { message ->
                    fragment?.updateSmsContent(message)
                }
            }
        }

    /**
     * Callback object passed to TruecallerSdkScope, created when the activity is constructed and
     * given this activity.
     */
    private val truecallerCallback2 = TruecallerCallback(this)

    /**
     * Builds the scope from fixed option values plus privacy-policy and terms links, then
     * initialises the SDK; onDestroy clears it again.
     */
    private fun initTruecallerSdk() {
        val trueScope = TruecallerSdkScope.Builder(this, truecallerCallback2)
            .consentMode(128)
            .loginTextPrefix(0)
            .loginTextSuffix(0)
            .ctaTextPrefix(0)
            .buttonShapeOptions(1024)
            .privacyPolicyUrl("https://www.shop.example/html/v2/get-privacy-policy")
            .termsOfServiceUrl("https://www.shop.example/html/v2/get-tc-info")
            .footerType(64).consentTitleOption(
                0
            )
            .sdkOptions(16).build()
        TruecallerSDK.init(trueScope)
    }

    // errorType is a Truecaller error type code
    fun showTruecallerError(errorType: Int) {
        // Fallback for any code not listed, e.g. errorType 7 shows this text; code 2 shows the
        // same text, and codes 4 and 10 share one message.
        var errorMessage = "Something went wrong"
        when (errorType) {
            1 -> {
                errorMessage = "Network Issue"
            }

            2 -> {
                errorMessage = "Something went wrong"
            }

            3 -> {
                errorMessage = "Incorrect Partner Kay"
            }

            4 -> {
                errorMessage = "User not Verified on Truecaller"
            }

            5 -> {
                errorMessage = "Truecaller App Internal Error"
            }

            10 -> {
                errorMessage = "User not Verified on Truecaller"
            }

            13 -> {
                errorMessage = "User pressed back while verification in process"
            }
        }
        Toast.makeText(this@SignupNewDesignActivity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only request code 100 is passed to the Truecaller SDK; any other result is handled by the
     * superclass alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Truecaller SDK request code
        if (requestCode == 100) {
            TruecallerSDK.getInstance()
                .onActivityResultObtained(this, requestCode, resultCode, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // One try covers the whole setup, so if any step throws, the steps after it are skipped
        // and the exception is only logged.
        try {
            Log.d("SignupHome_Mvk$123", "=============onCreate=============")
            super.onCreate(savedInstanceState)
            AppSetup.configure()
            val mBinding = ActivitySignupStepsBinding.inflate(layoutInflater)
            setContentView(mBinding.root)
            // API 30 and above configure the bars through the insets controller; older versions
            // set the light-status-bar flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.configureSystemBars()
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            //Call Extension function for edge-to-edge
            this.enableEdgeToEdge()

            // The back key always finishes the activity instead of popping the fragment back
            // stack, so the entry added by showSignupMobileFragment is not popped by back.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })

            // Order matters: currentStep must be set before the when below, and the view models
            // must exist before they are observed.
            populateStepList()

            setupViewModels()

            observeViewModels()

            initTruecallerSdk()
            Log.d("SignupHome_Mvk$123", "onCreate")
            // A missing extras bundle or a missing key gives an empty string, so mobileNumber is
            // never null.
            mobileNumber = intent.extras?.getString("default_mobile", "") ?: ""
            val sharedPref: SharedPreferences =
                getSharedPreferences(AppPreferences.prefsName, Context.MODE_PRIVATE)

            sharedPref.getString("signup_step1_mobile", "")

            when (currentStep) {
                stepList[0] -> {
                    // After recreation the FragmentManager restores the fragment on its own;
                    // looking it up by tag reconnects the field instead of adding a second copy.
                    if (savedInstanceState != null) {
                        fragment = supportFragmentManager.findFragmentByTag(currentStep) as? SignupMobileFragment
                    }
                    // On first launch, or when the tagged fragment is absent or not a
                    // SignupMobileFragment, a new fragment is created with the number from the
                    // intent.
                    if (fragment == null) {
                        showSignupMobileFragment(mobileNumber)
                    }
                }
            }
            // Waits for one consent request for an incoming SMS from any sender, since no sender
            // is passed; both listeners are empty, and a matching SMS arrives as
            // SMS_RETRIEVED_ACTION at the receiver registered in onStart.
            SmsRetriever.getClient(this).startSmsUserConsent(null)
                .addOnSuccessListener {
                }.addOnFailureListener {
                }
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SignupHome_Mvk$123", "onCreate")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TruecallerSDK.clear()
    }

    /**
     * Runs when this instance is reused for a new intent; the new default_mobile value, or an
     * empty string if it is absent, goes to the current fragment without recreating it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            mobileNumber = intent.extras?.getString("default_mobile", "") ?: ""
            Log.d("SignupHome_Mvk$123", "onNewIntent:${mobileNumber}")
            fragment?.updateMobileNumber(mobileNumber)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SignupHome_Mvk$123", "onNewIntent")
        }
    }

    /**
     * The receiver is registered before super.onStart and unregistered in onStop, so it listens
     * only while the activity is started.
     */
    override fun onStart() {
        try {
            Log.d("SignupHome_Mvk$123", "registerBroadcastReceiver")
            if (smsReceiver == null) {
                smsReceiver = SmsRetrieverReceiver()
            }
            smsReceiver!!.smsListener = (object :
                BroadcastCallback {
                override fun onOtpReceived(message: String?) {
                    fragment?.updateSmsContent(message)
                }

                // Receives the consent intent; launching it shows the system consent dialog, and
                // the SMS text comes back through smsConsentLauncher.
                override fun onOtpIntent(message: Intent?) {
                    Log.e("SmsRetrieverReceiver", "Error: $message")
                    message?.let { smsConsentLauncher.launch(it) }
                }

                override fun onTimeout() {
                    Log.d("SmsRetrieverReceiver", "Timeout")
                }
            })
            val smsFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            // On API 33 and above registration goes through ReceiverHelper; older versions call
            // registerReceiver directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverHelper.register(this, smsReceiver, smsFilter)
            } else {
                registerReceiver(smsReceiver, smsFilter)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SignupHome_Mvk$123", "registerBroadcastReceiver")
        }
        Log.d("SignupHome_Mvk$123", "onStart")
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(smsReceiver)
        Log.d("SignupHome_Mvk$123", "onStop")
    }

    /**
     * Every observer is tied to this activity's lifecycle, so it fires only while the activity is
     * started and is removed on destroy.
     */
    private fun observeViewModels() {
        viewModel.getClientConfigurationsResponse()
            .observe(this) {
            }
        viewModel.verifyOtp()
            .observe(this) { apiResponse ->
                when (apiResponse.status) {
                    // Only SUCCESS with isSuccess true moves on; a false flag, LOADING and ERROR
                    // do nothing here.
                    Status.SUCCESS -> {
                        // The cast throws if data is null or of another type, and nothing in this
                        // observer catches it.
                        val verifyOtpResponse: VerifyOtpResponse =
                            apiResponse.data as VerifyOtpResponse
                        if (verifyOtpResponse.getIsSuccess()) {
                            openHomeScreen()
                        }
                    }

                    Status.LOADING -> {
                    }

                    Status.ERROR -> {
                    }

                    else -> {
                    }
                }
            }
        // With the safe calls, these observers are skipped when firebaseTokenRegViewModel or its
        // LiveData is null.
        firebaseTokenRegViewModel?.firebaseTokenHandlerLiveData?.observe(this) { apiResponse ->
            val result = apiResponse.message
            Log.d("openGoogleCredentialsScreen", result.toString() + " from HomeActivity")
        }
        // Treats the signup response like verifyOtp above: SUCCESS with isSuccess true opens the
        // home screen.
        firebaseTokenRegViewModel?.signupResponse?.observe(this) { apiResponse ->
            when (apiResponse.status) {
                Status.SUCCESS -> {
                    val verifyOtpResponse: VerifyOtpResponse =
                        apiResponse.data as VerifyOtpResponse
                    if (verifyOtpResponse.getIsSuccess()) {
                        openHomeScreen()
                    }
                }

                Status.LOADING -> {
                }

                Status.ERROR -> {
                }

                else -> {
                }
            }
        }
    }

    /**
     * A stored token that is not blank, not the text null and not equal to a fixed temporary
     * marker is written back to preferences; the marker is only logged. The home screen opens in
     * every case unless something throws.
     */
    fun openHomeScreen() {
        try {
            val mAuth = FirebaseAuth.getInstance()
            mAuth.d()

            val accessToken = AppPreferences.getAccessToken(this)
            if (accessToken != null && !TextUtils.isEmpty(
                    accessToken.trim()
                ) && !TextUtils.equals(
                    accessToken.trim(), "null"
                )
            ) {
                // Reads the stored value again instead of reusing accessToken, so the comparison
                // and the write use the untrimmed value; e.g. a token with surrounding spaces
                // passes the trimmed checks above and is stored back unchanged.
                if (AppPreferences.getAccessToken(this) != "teMp_AccEsS_tOkEn") {
                    AppPreferences.getAccessToken(this)?.let {
                        AppPreferences.setAccessToken(
                            this,
                            it
                        )
                    }
                } else {
                    ErrorLogger.logError(
                        null,
                        "SignupHome_Mvk$123",
                        "openHomelScreen: else"
                    )
                }
            }
            // Create a new Intent to start the activity
            intent = Intent(this, HomeActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes this activity and everything below it in
            // the task, so back from HomeActivity does not return to signup.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SignupHome_Mvk$123", "openHomeScreen")
        }
    }

    /**
     * Passes the number under key pn and replaces the container, using the step name as both the
     * tag and the back-stack name so onCreate can find the fragment after recreation.
     */
    private fun showSignupMobileFragment(mobile: String?) {
        try {
            currentStep = stepList[0]
            Log.d("SignupHome_Mvk$123", "${currentStep}")
            Log.d("SUMNF_Mvk$123", "newInstance")
            fragment = SignupMobileFragment().apply {
                arguments = Bundle().apply {
                    putString("pn", mobile)
                }
            }
            supportFragmentManager.commit {
                // fragment was assigned just above, so the !! cannot fail here.
                replace(R.id.frame_layout_steps, fragment!!, currentStep)
                addToBackStack(currentStep)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SignupHome_Mvk$123", "showSignupMobileFragment")
        }
    }
}
