/*
 * Runs the later signup steps in one fragment container. onCreate and the fetch methods start
 * requests through ReportViewModel and pass each result to a SignupStepsResponseHandler built with
 * this activity and a mode number. calculateStep reads the user field to choose a step name, or
 * finishes into HomeActivity once signup is flagged complete, and navigateToStep turns that name
 * into a fragment. Every show method replaces the container, adds a back-stack entry named after
 * currentStep, and goToNextStep starts the cycle again by fetching the user.
 */
package com.raldarel.melsalia.ui.main.activities.newsignup

import app.account.ui.CompletedFragment
import app.account.ui.VerifyOtpFragment
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import api.ApiHelper
import api.RetrofitBuilder
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.UserAccount as UserProfile
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.google.firebase.auth.FirebaseAuth
import databinding.ActivitySignupStepsBinding
import edgetoedge.enableEdgeToEdge
import extensions.configureSystemBars
import app.signin.SignupStepsResponseHandler
import app.logging.ErrorLogger
import app.network.AppPreferences
import data.DataHolder
import app.signup.NameEmailStepFragment
import app.signup.SignupStepFragment
import app.repository.flow.ReportViewModel
import app.repository.flow.VerifyOtpViewModel
import java.util.ArrayList

class SignupStepsActivity : BuyerBaseActivity() {

    lateinit var viewModel: ReportViewModel
    /**
     * Nullable backing field for verifyOtpViewModel; setupViewModels assigns it, and reading the
     * getter before then throws.
     */
    private var registrationViewModel: VerifyOtpViewModel? = null
    /**
     * Filled from DataHolder in showVerifyOtpFragment and passed on to the OTP fragment.
     */
    private var registeredMobile: String = ""

    private var currentStep: String = ""
    /**
     * Not assigned in this class; while it is null, each safe call in calculateStep yields null.
     */
    var user: UserProfile? = null
    var stepList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            val mBinding = ActivitySignupStepsBinding.inflate(layoutInflater)
            setContentView(mBinding.root)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.configureSystemBars()
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            //Call Extension function for edge-to-edge
            this.enableEdgeToEdge()

            // The back key finishes the activity instead of popping the step fragments off the
            // back stack.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })
            setupViewModels()

            Log.d("SignupStep_Mvk$123", "callSignupStepsApi")
            // setupViewModels must run first, since viewModel is lateinit; this handler uses mode
            // 2, fetchUser uses mode 1 and fetchSettings uses mode 0.
            viewModel.loadData().observe(this, Observer(SignupStepsResponseHandler(this, 2)))

            firebaseTokenRegViewModel?.firebaseTokenHandlerLiveData?.observe(this) { apiResponse ->
                val result = apiResponse.message
                Log.d("openGoogleCredentialsScreen", result.toString() + " from HomeActivity")
            }
            // The signup response is observed but ignored.
            firebaseTokenRegViewModel?.signupResponse?.observe(this) {
            }

        } catch (e: Exception) {
            ErrorLogger.logError(e, "SignupStep_Mvk$123", "onCreate")
        }

    }
    companion object {

        /**
         * Conditions are checked in order and the first match wins, e.g. a user with a first name
         * and email but a blank pincode gets institute_pincode_type. After a completed signup it
         * starts HomeActivity, finishes, and returns an empty string, which matches no branch in
         * navigateToStep. An exception shows a toast and returns no_step_found.
         */
        fun calculateStep(activity: SignupStepsActivity): String {
            var step: String = "no_step_found"
            try {
                if (activity.user?.sigupProcessCompleted.equals("true")) {
                    activity.startActivity(Intent(activity, HomeActivity::class.java))
                    activity.finish()
                    step = ""
                } else if (TextChecks.isEmpty(activity.user?.mobFirstName) || TextChecks.isEmpty(
                        activity.user?.mobEmail
                    )
                ) {
                    step = "name_email_type"
                } else if (TextChecks.isEmpty(activity.user?.mobUserSchoolName) || TextChecks.isBlank(
                        activity.user?.userPincode
                    )
                ) {
                    step = "institute_pincode_type"
                }
            } catch (e: Exception) {
                Toast.makeText(activity, "No step Found", Toast.LENGTH_SHORT).show()
                ErrorLogger.logError(
                    e,
                    "SignupStep_Mvk$123",
                    "calculateStepNew"
                )
            }

            return step
        }

        fun navigateToStep(activity: SignupStepsActivity, step: String) {
            when (step) {
                "name_email_type" -> {
                    // Uses the name email_type as both tag and back-stack name, the same name
                    // showInstitutePincodeFragment uses.
                    activity.currentStep = "email_type"
                    activity.supportFragmentManager.commit {
                        replace(R.id.frame_layout_steps, NameEmailStepFragment(), activity.currentStep)
                        addToBackStack(activity.currentStep)
                    }
                }
                "institute_pincode_type" -> {
                    activity.showInstitutePincodeFragment()
                }
                "no_step_found" -> {
                    // Reached when every checked field is present but signup is not flagged
                    // complete, or when calculateStep caught an exception.
                    activity.startActivity(Intent(activity, HomeActivity::class.java))
                    activity.finish()
                }
            }
        }

        /**
         * With a stored token other than the fixed no-value text, it requests the user profile and
         * handles it in mode 1; otherwise it falls back to the settings request.
         */
        fun fetchUser(activity: SignupStepsActivity) {
            val accessToken = AppPreferences.getAccessToken(activity)
            if (accessToken != null && !accessToken.equals("Bearer No Value Stored")) {
                Log.d("SignupStep_Mvk$123", "calling GetUser:")
                activity.viewModel.getUserInfo(accessToken)
                    .observe(activity,
                        Observer(SignupStepsResponseHandler(activity, 1))
                    )
            } else {
                activity.fetchSettings()
            }
        }
    }

    /**
     * The settings result goes to the handler in mode 0.
     */
    fun fetchSettings() {
        Log.d("SignupStep_Mvk$123", "calling SettingsApi")
        viewModel.fetchAll().observe(this, Observer(SignupStepsResponseHandler(this, 0)))
    }

    private fun setupViewModels() {
        val apiService = RetrofitBuilder.apiService
        viewModel =
            ViewModelProvider(this, ViewModelFactory(ApiHelper(apiService)))[ReportViewModel::class.java]
        registrationViewModel =
            ViewModelProvider(this, ViewModelFactory(ApiHelper(apiService)))[VerifyOtpViewModel::class.java]
    }

    /**
     * Starts HomeActivity without task flags and finishes this activity, so back from home does
     * not return here.
     */
    fun goToHome() {
        val mAuth = FirebaseAuth.getInstance()
        mAuth.d()

        intent = Intent(this@SignupStepsActivity, HomeActivity::class.java)
        startActivity(intent)
        this@SignupStepsActivity.finish()
    }


    private fun showInstitutePincodeFragment() {
        currentStep = "email_type"
        supportFragmentManager.commit {
            replace(R.id.frame_layout_steps, SignupStepFragment(), currentStep)
            addToBackStack(currentStep)
        }
    }

    /**
     * The username is passed under key username and may be null.
     */
    fun showCompletedFragment(username: String?) {
        currentStep = "completed"
        supportFragmentManager.commit {
            replace(R.id.frame_layout_steps, CompletedFragment().apply {
                arguments = Bundle().apply {
                    putString("username", username)
                }
            }, currentStep)
            addToBackStack(currentStep)
        }
    }


    /**
     * The OTP fragment receives the email as its target, emailOrMobile set to email, the
     * registered mobile and the name.
     */
    fun showVerifyOtpFragment(email: String, name: String) {
        Log.d("SignupStep_Mvk$123", "Name:$name")
        currentStep = "verify_otp"
        // DataHolder.user and its mobUserPhone must be non-null. Otherwise this throws
        // before any fragment commit.
        registeredMobile = DataHolder.user?.mobUserPhone!!

        supportFragmentManager.commit {
            val mobileEmail = email
            replace(R.id.frame_layout_steps, VerifyOtpFragment().apply {
                arguments = Bundle().apply {
                    putString("mobileEmail", mobileEmail)
                    putString("emailOrMobile", "email")
                    putString("registeredMobile", registeredMobile)
                    putString("name", name)
                }
            }, currentStep)
            addToBackStack(currentStep)
        }
    }
    /** After a step is saved: reload the user, whose answer picks the next step. */
    fun goToNextStep() {
        fetchUser(this)
    }

    /** The OTP screen reads the registration view model under this name (set in setupViewModels). */
    val verifyOtpViewModel: VerifyOtpViewModel get() = registrationViewModel!!
}
