package app.account.ui

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.raldarel.melsalia.data.model.user.SignupConfigResponse
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import dialogs.ActivityUtils
import app.coroutines.IoDispatchers
import app.listeners4.ViewModelProviderImpl
import app.loader.FirebaseTokenRegViewModel
import app.logging.ErrorLogger
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.repository.flow.NoArgFetchBlock
import app.repository.flow.ResendOtpBlock
import app.repository.flow.VerifyOtpBlock
import app.repository.flow.VerifyOtpViewModel
import app.signin.LiveDataObserver
import app.ui.adapter.ResendCountDownTimer
import app.ui.binding.ChatProfileBinding
import app.util2.AppUtils
import views.ViewFinder as ViewUtils

/**
 * Hosts the OTP check for sign-in and sign-up. It reads the target from its arguments, binds its
 * views by hand, takes a view model that depends on the host activity, and sends verify or resend
 * requests. Each request's result goes to an OtpResponseCallback, and the index passed with it (0
 * to 4) tells which call produced the result.
 */
class VerifyOtpFragment : Fragment() {

    lateinit var binding: ChatProfileBinding
    lateinit var verifyOtpViewModel: VerifyOtpViewModel
    lateinit var loadingDialog: AlertDialog
    lateinit var mActivity: BuyerBaseActivity

    /**
     * These four fields are filled from the fragment arguments in onCreate and stay "" when there
     * are no arguments or a key is missing.
     */
    var registeredMobile = ""
    var mobileEmail = ""
    var emailOrMobile = ""
    var name = ""
    /**
     * Created when the fragment is constructed, with this fragment and 3. startResendTimer starts
     * it.
     */
    val resendTimer = ResendCountDownTimer(this@VerifyOtpFragment, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString with a default gives "" for an absent key, so later string checks and request
        // params never see null.
        arguments?.let { bundle ->
            mobileEmail = bundle.getString("mobileEmail", "")
            emailOrMobile = bundle.getString("emailOrMobile", "")
            registeredMobile = bundle.getString("registeredMobile", "")
            name = bundle.getString("name", "")
            Log.d(
                "VOTPFrag_Mvk$123",
                "User Data:::mobileEmail:$mobileEmail,emailOrMobile:$emailOrMobile,registeredMobile:$registeredMobile,name:$name",
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with no parent and without attaching, so the fragment manager adds the returned
        // root to the container itself.
        val view = layoutInflater.inflate(2131558663, null, false)
        // Id of the view being looked up, reported when it is missing from the layout
        var missingId = 2131362255
        // Before each lookup, missingId is set to the id being looked up, so when a cast yields
        // null the early return@run leaves the id of the first missing view for the exception
        // below. The block returns only when all fifteen views are found. Two of them are only
        // checked for presence and not kept in the binding.
        run {
            val contentLayout = ViewUtils.findChildViewById(view, 2131362255) as EditText? ?: return@run
            missingId = 2131362256
            val emailField = ViewUtils.findChildViewById(view, 2131362256) as EditText? ?: return@run
            missingId = 2131362257
            val userId = ViewUtils.findChildViewById(view, 2131362257) as EditText? ?: return@run
            missingId = 2131362258
            val otherCompanyId = ViewUtils.findChildViewById(view, 2131362258) as EditText? ?: return@run
            missingId = 2131362554
            ViewUtils.findChildViewById(view, 2131362554) as ImageView? ?: return@run
            missingId = 2131362730
            val otpContainer = ViewUtils.findChildViewById(view, 2131362730) as LinearLayout? ?: return@run
            missingId = 2131362800
            ViewUtils.findChildViewById(view, 2131362800) as LinearLayout? ?: return@run
            missingId = 2131362860
            val buyerId = ViewUtils.findChildViewById(view, 2131362860) as LottieAnimationView? ?: return@run
            missingId = 2131363731
            val fcmToken = ViewUtils.findChildViewById(view, 2131363731) as TextView? ?: return@run
            missingId = 2131363801
            val companyId = ViewUtils.findChildViewById(view, 2131363801) as TextView? ?: return@run
            missingId = 2131363814
            val sellerKey = ViewUtils.findChildViewById(view, 2131363814) as TextView? ?: return@run
            missingId = 2131363886
            val buyerKey = ViewUtils.findChildViewById(view, 2131363886) as TextView? ?: return@run
            missingId = 2131363905
            val chatKey = ViewUtils.findChildViewById(view, 2131363905) as TextView? ?: return@run
            missingId = 2131363994
            val roomKey = ViewUtils.findChildViewById(view, 2131363994) as TextView? ?: return@run
            missingId = 2131364156
            val companyInputLayout = ViewUtils.findChildViewById(view, 2131364156) as TextView? ?: return@run

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            val rootLayout = view as LinearLayout
            // The binding is filled and assigned to the field before returning, because
            // onViewCreated and every helper below read its views through it.
            val viewBinding = ChatProfileBinding()
            viewBinding.contentLayout = contentLayout
            viewBinding.emailField = emailField
            viewBinding.userId = userId
            viewBinding.otherCompanyId = otherCompanyId
            viewBinding.otpContainer = otpContainer
            viewBinding.buyerId = buyerId
            viewBinding.fcmToken = fcmToken
            viewBinding.companyId = companyId
            viewBinding.sellerKey = sellerKey
            viewBinding.buyerKey = buyerKey
            viewBinding.chatKey = chatKey
            viewBinding.roomKey = roomKey
            viewBinding.companyInputLayout = companyInputLayout
            binding = viewBinding
            return rootLayout
        }
        // Reached only when a lookup returned null. The message uses the resource name of the
        // missing id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // mActivity must be set first: initViewModel branches on its type and getSettings
            // takes it. With any other host it stays unset, and the first read throws. The catch
            // below logs that, and the rest of the setup is skipped.
            if (activity is SignupNewDesignActivity) {
                mActivity = activity as SignupNewDesignActivity
            } else if (activity is SignInNewDesignActivity) {
                mActivity = activity as SignInNewDesignActivity
            } else if (activity is SignupStepsActivity) {
                mActivity = activity as SignupStepsActivity
            }
            initViewModel()
            val mDataManager = AppPreferences.currentState
            val settingsResp: SignupConfigResponse? = AppPreferences.getSettings(mActivity)
            val defaultEmailOtpIcon: String? = settingsResp?.getData()?.verifyOtpIcon
            var lottieUrl: String? = null
            // The "email" mode uses the email icon. Every other mode, "mobile" included, uses the
            // verifyOtpIcon setting.
            lottieUrl =
                if (TextUtils.equals(
                        emailOrMobile,
                        "email",
                    )
                ) {
                    settingsResp?.getData()?.emailIcon
                } else {
                    settingsResp?.getData()?.verifyOtpIcon
                }
            // A blank value or the literal text "null" counts as absent. For example, " null "
            // trims to "null", so the settings API is called instead of loading an animation.
            if (!TextUtils.isEmpty(lottieUrl?.trim()) && !TextUtils.equals(lottieUrl?.trim(), "null")) {
                loadLottieAnimation(binding.buyerId as LottieAnimationView, lottieUrl)
            } else {
                callSettingsApi()
            }
            // Sets the heading and the description by mode, and any other mode keeps the layout's
            // text. The companyId text set here is replaced right after by showOtpSentMessage.
            if (TextUtils.equals(emailOrMobile, "mobile")) {
                (binding.sellerKey as TextView).setText("Let's Confirm Your Mobile Number.")
                (binding.companyId as TextView).setText("You'll receive a 4-digit code for your mobile number verification.")
            } else if (TextUtils.equals(emailOrMobile, "email")) {
                (binding.sellerKey as TextView).setText("Let's Confirm Your Email ID.")
                (binding.companyId as TextView).setText("You'll receive a 4-digit code for your Email ID verification.")
            }
            // The progress dialog is only created here. Nothing in this class shows it.
            loadingDialog = ActivityUtils.createProgressDialog(mActivity)
            setupInputListeners()
            showOtpSentMessage()
            // The observer is tied to the fragment's view lifecycle, so it is removed when this
            // view is destroyed.
            verifyOtpViewModel.otpResult.observe(viewLifecycleOwner, LiveDataObserver(this, 12))
            // Click listeners are attached after the observer, and the resend timer is started
            // last, once the resend view has its listener.
            setClickListeners()
            // All three host types start the timer the same way, so the timer runs whichever of
            // them hosts the fragment.
            if (mActivity is SignInNewDesignActivity) {
                startResendTimer()
            } else if (mActivity is SignupNewDesignActivity) {
                startResendTimer()
            } else if (mActivity is SignupStepsActivity) {
                startResendTimer()
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, "VOTPFrag_Mvk$123", "onViewCreated")
        }
    }

    /**
     * All three views share OtpClickListener and differ only by index: companyInputLayout gets 0,
     * roomKey gets 1 and buyerKey gets 2. roomKey is the view that startResendTimer disables.
     */
    fun setClickListeners() {
        (binding.companyInputLayout as TextView).setOnClickListener(
            OtpClickListener(this, 0),
        )

        (binding.roomKey as TextView).setOnClickListener(
            OtpClickListener(this, 1),
        )

        (binding.buyerKey as TextView).setOnClickListener(
            OtpClickListener(this, 2),
        )
    }

    /**
     * The liveData builder runs NoArgFetchBlock on the IO dispatcher once it has an active
     * observer. The result is delivered while mActivity is started and goes to callback index 0.
     */
    fun callSettingsApi() {
        Log.d("VOTPFrag_Mvk$123", "calling SettingsApi")
        liveData(IoDispatchers.io, block = NoArgFetchBlock(verifyOtpViewModel, null))
            .observe(mActivity, CallbackWrapper(13, OtpResponseCallback(this, 0)))
    }

    /**
     * Builds a "signup_app" request with the terms flag set to "true" and sends it through
     * VerifyOtpBlock on the IO dispatcher. The observer's owner is the host cast to
     * SignupNewDesignActivity, so calling this under another host throws ClassCastException. The
     * result goes to callback index 1.
     */
    fun verifyOtpForSignupApp(otp: String) {
        val mParams: HashMap<String, String> = HashMap()
        mParams["type"] = "signup_app"
        mParams["flag"] = this.emailOrMobile
        mParams["mob_email"] = this.mobileEmail
        mParams["otp"] = otp
        mParams["accept_terms"] = "true"
        AppUtils.logMap(
            mParams,
            StringBuilder("callVerifyGlobalSendBuyerOtp:Req:"),
            "message",
            "VOTPFrag_Mvk$123",
        )
        liveData(IoDispatchers.io, block = VerifyOtpBlock(verifyOtpViewModel, mParams, null))
            .observe(
                activity as SignupNewDesignActivity,
                CallbackWrapper(
                    13,
                    OtpResponseCallback(
                        this,
                        1,
                    ),
                ),
            )
    }

    /**
     * The local mActivity shadows the field and is cast to SignupStepsActivity, so this only works
     * under that host. This path also sends the stored access token, and its LiveData comes
     * straight from verifyOtp instead of the liveData builder. The result goes to callback index
     * 2.
     */
    fun verifyOtpForEmailSignup(otp: String) {
        val mParams: HashMap<String, String> = HashMap()
        val mActivity: SignupStepsActivity = activity as SignupStepsActivity
        val mAuthToken: String = AppPreferences.getAccessToken(mActivity).toString()
        mParams["type"] = "signup"
        mParams["flag"] = this.emailOrMobile
        mParams["mob_email"] = this.mobileEmail
        mParams["otp"] = otp

        AppUtils.logMap(
            mParams,
            StringBuilder("callGlobalVerifyBuyerOtpApiForEmailSignup:Req:"),
            "message",
            "VOTPFrag_Mvk$123",
        )
        verifyOtpViewModel
            .verifyOtp(mAuthToken, mParams)
            .observe(mActivity, CallbackWrapper(13, OtpResponseCallback(this, 2)))
    }

    /**
     * Sign-in sends the fixed token "empty-token" instead of a stored one and observes on the host
     * cast to SignInNewDesignActivity. The result goes to callback index 3.
     */
    fun verifyOtpForSignIn(otp: String) {
        val mParams: HashMap<String, String> = HashMap()
        mParams["type"] = "signin"
        mParams["flag"] = this.emailOrMobile
        mParams["mob_email"] = this.mobileEmail
        mParams["otp"] = otp
        AppUtils.logMap(
            mParams,
            StringBuilder("callGlobalVerifyBuyerOtpApiForSignIn:Req:"),
            "message",
            "VOTPFrag_Mvk$123",
        )
        verifyOtpViewModel
            .verifyOtp(
                "empty-token",
                mParams,
            ).observe(
                activity as SignInNewDesignActivity,
                CallbackWrapper(13, OtpResponseCallback(this, 3)),
            )
    }

    /**
     * The caller chooses type and flag, so one method serves every flow. The result goes to
     * callback index 4, observed on mActivity.
     */
    fun resendOtp(
        type: String,
        flag: String,
        mobileOrEmail: String,
    ) {
        val params: HashMap<String, String> = HashMap()
        params["type"] = type
        params["flag"] = flag
        params["mob_email"] = mobileOrEmail

        AppUtils.logMap(
            params,
            StringBuilder("callResendGlobalSendBuyerOtp:Req:"),
            "message",
            "VOTPFrag_Mvk$123",
        )
        liveData(IoDispatchers.io, block = ResendOtpBlock(verifyOtpViewModel, params, null))
            .observe(mActivity, CallbackWrapper(13, OtpResponseCallback(this, 4)))
    }

    fun initViewModel() {
        // Only the sign-in host takes its view model from the activity's ViewModelStore. The two
        // sign-up hosts hand over their own verifyOtpViewModel property.
        if (mActivity is SignInNewDesignActivity) {
            // The view model lives in the activity's store so the activity shares it
            val owner = requireActivity()
            val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.initializers))
            val provider =
                ViewModelProviderImpl(
                    owner.viewModelStore,
                    factory,
                    owner.defaultViewModelCreationExtras,
                )
            // The key follows the ViewModelProvider default-key format of prefix plus qualified
            // name. qualifiedName is null for local and anonymous classes, which makes this throw.
            val modelClass = VerifyOtpViewModel::class
            val canonicalName =
                modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            verifyOtpViewModel =
                provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
        } else if (mActivity is SignupNewDesignActivity) {
            verifyOtpViewModel = (mActivity as SignupNewDesignActivity).verifyOtpViewModel
        } else if (mActivity is SignupStepsActivity) {
            verifyOtpViewModel = (mActivity as SignupStepsActivity).verifyOtpViewModel
        }

        // This view model comes from the fragment's own store, so it is scoped to this fragment,
        // not to the activity.
        val firebaseTokenFactory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.initializers))
        val firebaseTokenProvider =
            ViewModelProviderImpl(
                viewModelStore,
                firebaseTokenFactory,
                defaultViewModelCreationExtras,
            )
        val firebaseTokenClass = FirebaseTokenRegViewModel::class
        val firebaseTokenClassName =
            firebaseTokenClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val mFirebaseTokenViewModel =
            firebaseTokenProvider.getViewModel(
                firebaseTokenClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$firebaseTokenClassName",
            )
    }

    fun showOtpSentMessage() {
        val fullText = "We have sent an OTP to $mobileEmail"
        val startText = "We have sent an OTP to "

        (binding.companyId as TextView).setText(fullText)

        val spannableString = SpannableStringBuilder(fullText)
        val startIndex = 0
        val endIndex = startText.length
        val secondStartIndex = endIndex
        val lastIndex = endIndex + mobileEmail.length

        val grayColor = Color.GRAY
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a span does not take its
        // color.
        spannableString
            .setSpan(
                ForegroundColorSpan(grayColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

        spannableString
            .setSpan(
                ForegroundColorSpan(Color.BLACK),
                secondStartIndex,
                lastIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

        (binding.companyId as TextView).text = spannableString
    }

    /**
     * The four digit fields get a text watcher and a key listener with the same index, 0 to 3 in
     * order: contentLayout, emailField, userId, otherCompanyId.
     */
    fun setupInputListeners() {
        (binding.contentLayout as EditText).addTextChangedListener(OtpTextWatcher(this, 0))
        (binding.emailField as EditText).addTextChangedListener(OtpTextWatcher(this, 1))
        (binding.userId as EditText).addTextChangedListener(OtpTextWatcher(this, 2))
        (binding.otherCompanyId as EditText).addTextChangedListener(OtpTextWatcher(this, 3))

        (binding.contentLayout as EditText).setOnKeyListener(OtpKeyListener(this, 0))
        (binding.emailField as EditText).setOnKeyListener(OtpKeyListener(this, 1))
        (binding.userId as EditText).setOnKeyListener(OtpKeyListener(this, 2))
        (binding.otherCompanyId as EditText).setOnKeyListener(OtpKeyListener(this, 3))
    }

    /**
     * Both null or empty and "typing" clear and hide the status view. Any other text is shown.
     */
    fun setStatusText(status: String?) {
        if (TextUtils.isEmpty(status)) {
            (binding.fcmToken as TextView).setText("")
            (binding.fcmToken as TextView).setVisibility(View.GONE)
        } else if (TextUtils.equals(status, "typing")) {
            (binding.fcmToken as TextView).setText("")
            (binding.fcmToken as TextView).setVisibility(View.GONE)
        } else {
            (binding.fcmToken as TextView).setText(status)
            (binding.fcmToken as TextView).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Falls back to the verifyOtpIcon setting only when animationUrl is null. Playback starts only
     * when animationUrl passes the same blank or "null" check used in onViewCreated, and then it
     * loops forever from progress 0. Any exception, including one from loading settings, is logged
     * and not rethrown.
     */
    fun loadLottieAnimation(
        mLottieView: LottieAnimationView,
        animationUrl: String?,
    ) {
        try {
            val mDataManager = AppPreferences.currentState
            val settingsResp: SignupConfigResponse? = AppPreferences.getSettings(mActivity)
            // Get fallback URL if needed
            val defaultAnimationUrl: String? = settingsResp?.getData()?.verifyOtpIcon
            val gifUrl: String = animationUrl ?: defaultAnimationUrl.toString()

            if (!TextUtils.isEmpty(animationUrl?.trim()) && !TextUtils.equals(animationUrl?.trim(), "null")) {
                mLottieView.addAnimatorUpdateListener(LottieUpdateListener(0))
                mLottieView.setAnimationFromUrl(gifUrl)
                mLottieView.setProgress(0f)
                mLottieView.setRepeatCount(LottieDrawable.INFINITE)
                mLottieView.setRepeatMode(LottieDrawable.RESTART)
                mLottieView.playAnimation()
            }
        } catch (e: Exception) {
            AppUtils.logErrorMessage(
                e,
                StringBuilder("Exception:"),
                "message",
                "VOTPFrag_Mvk$123",
            )
        }
    }

    /**
     * Starting the timer also disables the resend view, dims it to 0.2 alpha and shows chatKey.
     * Nothing in this class re-enables the resend view.
     */
    fun startResendTimer() {
        resendTimer.start()
        (binding.roomKey as TextView).isEnabled = false
        (binding.roomKey as TextView).alpha = 0.2f
        (binding.chatKey as TextView).visibility = View.VISIBLE
    }

    /**
     * Records this fragment as the host's current step. The marker is stepList[1] or
     * fragmentTags[1], and "VOF" is written to previousStep or pendingType. A list with fewer than
     * two entries throws IndexOutOfBoundsException, which is caught and logged.
     * SignupStepsActivity is left untouched.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (mActivity is SignupNewDesignActivity) {
                val mSteps = (mActivity as SignupNewDesignActivity).stepList
                (mActivity as SignupNewDesignActivity).currentStep = mSteps[1]
                (mActivity as SignupNewDesignActivity).previousStep = "VOF"
            } else if (mActivity is SignInNewDesignActivity) {
                val mSteps = (mActivity as SignInNewDesignActivity).fragmentTags
                (mActivity as SignInNewDesignActivity).currentFragmentTag = mSteps[1]
                (mActivity as SignInNewDesignActivity).pendingType = "VOF"
            }
            Log.d("VOTPFrag_Mvk$123", "onResume")
        } catch (e: Exception) {
            ErrorLogger.log(e, "VOTPFrag_Mvk$123", "onResume")
        }
    }

    /**
     * Clears the "VOF" marker set in onResume by writing a single space, for the same two host
     * types.
     */
    override fun onStop() {
        super.onStop()
        if (mActivity is SignInNewDesignActivity) {
            (mActivity as SignInNewDesignActivity).pendingType = " "
        } else if (mActivity is SignupNewDesignActivity) {
            (mActivity as SignupNewDesignActivity).previousStep = " "
        }
    }

    /**
     * onStart follows onViewCreated, so mActivity is already set here. Under the sign-in host, the
     * broadcast receiver is unregistered and then registered again on every start.
     */
    override fun onStart() {
        super.onStart()
        if (mActivity is SignInNewDesignActivity) {
            (mActivity as SignInNewDesignActivity).unRegisterBroadcastReceiver()
            (mActivity as SignInNewDesignActivity).registerBroadcastReceiver()
        }
    }

    /** The sign-in or sign-up activity this fragment is shown in (set in onViewCreated). */
    val hostActivity: BuyerBaseActivity get() = mActivity
}
