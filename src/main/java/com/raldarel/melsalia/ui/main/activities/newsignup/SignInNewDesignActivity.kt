/*
 * Runs the buyer sign-in screen. onCreate builds the layout, three view models, the Truecaller,
 * Google and Facebook clients and the SMS receiver, then shows the mobile sign-in fragment; the
 * show*Fragment methods swap fragments in one container under tags taken from fragmentTags.
 * Sign-in results come back through LiveData observers and activity results. A logged-in
 * UserAccount goes through checkDeletedAccount, then the terms dialog when terms are not agreed,
 * then handleLoginResponse, which either opens home or passes the e-mail to
 * getDeviceFirebaseToken. The forgot-password and OTP bottom sheets attach their own observers and
 * drop them on dismiss, and the SMS receiver is registered in onStart and unregistered in onStop.
 */
package com.raldarel.melsalia.ui.main.activities.newsignup

import app.dialog.DialogOwner as AccountDialogs
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.liveData
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.callback.CacheHolder
import app.adapters2.MultiActionClickListener
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.DeleteRequest
import com.raldarel.melsalia.data.model.user.LoginRequest
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.MultiLayoutBinding
import com.google.gson.Gson
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope
import databinding.ActivitySignUpNewDesignBinding
import app.listeners3.InputValidationWatcher
import app.listeners3.PasswordFormBinding
import app.listeners3.ResetDialogObserver
import app.listeners3.StringObserver
import dialogs.TextWatcherAdapter
import app.coroutines.IoDispatchers
import com.facebook.FacebookException
import fblogin.CallbackManagerImpl
import app.bradaren.ui.BradaRenFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.logging.LogHelper
import display.WindowInsetsHelper
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import app.listeners.ActionClickListener
import app.listeners.ActionClickListener2
import app.listeners.ActivityBackCallback
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger
import app.repository.flow.OtpViewModel
import app.repository.flow.SignInViewModel
import loginviewmodel.SocialLoginBlock
import app.repository.flow.VerifyOtpViewModel
import app.signin2.SignInFragment
import app.network.AppPreferences
import app.network.LinkSpan
import app.company.contacts.CompanyProfileFragment
import dialogs.ActivityUtils
import api.ViewModelInitializer
import api.ViewModelInitializers
import data.DataHolder
import app.signin.ApiResponseHandler
import app.signin.DismissClickListener
import app.signin.LazyActionInvoker
import helpers.ReceiverHelper as ReceiverRegistrar
import signin.ResponseMessageAction
import signin.ResponseMessageObserver
import app.signin.SignInNewDesignLambda
import app.signin.SignInResultHandler
import app.signin.SignInTermsAgreeAction
import signin.SmsConsentFailureListener
import signin.SmsConsentSuccessListener
import smsretriever.SmsRetrieverReceiver
import com.google.android.material.snackbar.Snackbar
import app.bridge.MultiHandler
import truecaller.SmsMessageListener
import app.util2.AppUtils
import utils.FacebookCallback
import views.ViewFinder
import app.loader.FetchWithMapState
import responses.ApiResponseHandler2
import app.listeners4.ActivityWishListBinding
import app.listeners4.ViewModelProviderImpl

/**
 * Holds sign-in state shared by the screen's fragments and dialogs. The lateinit binding and view
 * models are set in onCreate, so any method that touches them must run after it.
 */
class SignInNewDesignActivity : BuyerBaseActivity() {

    /**
     * Inflated and set as content in onCreate; showErrorMessage anchors its snackbar to its root.
     */
    lateinit var binding: ActivitySignUpNewDesignBinding
    /**
     * Created in onCreate by ActivityUtils. checkDeletedAccount dismisses it before it shows the
     * delete-request dialog or the terms dialog.
     */
    var loadingDialog: AlertDialog? = null
    /**
     * Built by configureGoogleSignIn with the e-mail scope; it stays null until that method runs.
     */
    var googleSignInClient: GoogleSignInClient? = null
    /**
     * Created once in onCreate and reused. onStart registers this same instance and onStop
     * unregisters it, so each unregister matches the object that was registered.
     */
    var smsReceiverHelper: SmsRetrieverReceiver? = null
    /**
     * Holds the Facebook result callbacks keyed by request code. onActivityResult dereferences it
     * with !!, so a non-Truecaller result that arrives before initFacebookCallback has run throws.
     */
    var callbackManager: CacheHolder? = null
    /**
     * Non-null only after onCreate gets far enough to build it; registerBroadcastReceiver and
     * unRegisterBroadcastReceiver both treat null as nothing to do.
     */
    var intentFilter: IntentFilter? = null
    /**
     * Kept so showVerifyOtpDialog can dismiss the forgot-password sheet when the OTP step opens.
     */
    var forgotPasswordDialog: BottomSheetDialog? = null
    /**
     * The OTP sheet shown last. showVerifyOtpDialog dismisses the previous one before replacing
     * it, so that method never leaves two of them open.
     */
    var verifyOtpDialog: BottomSheetDialog? = null
    lateinit var loginNewViewModel: SignInViewModel
    lateinit var verifyOtpViewModel: VerifyOtpViewModel
    private lateinit var verifyOtpDialogViewModel: OtpViewModel
    /**
     * Set by showMobileFragment. When it is non-null, onNewIntent writes the new mobile number
     * into its input.
     */
    var mobileFragment: SignInFragment? = null
    /**
     * Set from the Google account's e-mail in firebaseAuthWithGoogle; a null e-mail becomes the
     * text "null" there.
     */
    var googleEmail: String = ""
    /**
     * onCreate fills this in a fixed order: 0 signin_with_mobile, 1 verify_otp_mobile, 2
     * signin_with_password, 3 signin_with_email_password. The show*Fragment methods read it by
     * index, so calling them before it is filled throws IndexOutOfBoundsException.
     */
    val fragmentTags = ArrayList<String>()
    var pendingValue: String = ""
    var pendingType: String = ""

    /**
     * Taken from the "default_mobile" extra, or empty when the extra is absent, both on create and
     * on each new intent.
     */
    var mobileNumber: String = ""

    /**
     * Tag of the fragment placed in the container last; each show*Fragment method picks it from
     * fragmentTags.
     */
    var currentFragmentTag: String = ""

    /**
     * Passed as the result callback to the Truecaller SDK scope that initTruecallerSdk builds.
     */
    val truecallerCallback = MultiHandler(this, 5)

    /**
     * The launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started. The two launchers differ only in the index given to
     * SignInResultHandler.
     */
    val googleSignInLauncher = registerForActivityResult(StartActivityForResult(), SignInResultHandler(this, 0))

    val emailSignInLauncher = registerForActivityResult(StartActivityForResult(), SignInResultHandler(this, 1))

    companion object Helpers {

        private const val TAG = "SinInNewDAct_Mvk$123"

        // Builds the exception that every dialog builder here throws when an expected child view
        // is absent. The message carries the resource name of the missing ID, so the layout entry
        // at fault can be found.
        private fun missingViewException(view: View, id: Int): NullPointerException {
            return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        @JvmStatic
        fun openSignupScreen(activity: SignInNewDesignActivity) {
            // Passes an empty default_mobile extra and does not finish this activity, so this
            // activity stays on the back stack behind sign-up.
            val intent = Intent(activity, SignupNewDesignActivity::class.java)
            intent.putExtra("default_mobile", "")
            activity.startActivity(intent)
        }

        @JvmStatic
        fun goToHomeAndFinish(activity: SignInNewDesignActivity) {
            // Hides the keyboard while the window still has focus, then opens home and finishes.
            // The progress dialog is dismissed last; this still works because finish only
            // schedules destruction.
            activity.hideKeyBoard()
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
            activity.hideProgressDialog()
        }

        @JvmStatic
        fun showMessageDialog(activity: SignInNewDesignActivity, message: String) {
            // ActivityWishListBinding serves here as the holder for a message sheet; its fields
            // are cast to the root layout, the two buttons and the message text.
            val binding = ActivityWishListBinding.inflate(activity.layoutInflater)
            val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)

            dialog.setContentView(binding.type as LinearLayout)
            // With the cancel button hidden below, the Ok button is the only control inside the
            // sheet that closes it. A back press can still cancel the sheet, because only outside
            // touches are turned off.
            dialog.setCanceledOnTouchOutside(false)

            val okButton = binding.bindingGlobal as Button
            okButton.text = "Ok"
            val cancelButton = binding.dialog as Button
            cancelButton.text = "Cancel"
            cancelButton.visibility = View.GONE
            (binding.activity as TextView).text = message
            // Both buttons get a DismissClickListener on the same dialog; the second argument
            // tells the two apart.
            okButton.setOnClickListener(DismissClickListener(dialog, 0))
            cancelButton.setOnClickListener(DismissClickListener(dialog, 1))

            val window = dialog.window
            // Shows the sheet through AppUtils.showBottomDialog, which receives the dialog's
            // window.
            AppUtils.showBottomDialog(
                0,
                window!!,
                dialog
            )
        }

        @JvmStatic
        fun showVerifyOtpDialog(activity: SignInNewDesignActivity, mobile: String, otp: String) {

            // Closes any earlier OTP sheet and the forgot-password sheet first, so moving from the
            // forgot-password step to OTP entry leaves only one sheet on screen.
            activity.verifyOtpDialog?.dismiss()
            activity.forgotPasswordDialog?.dismiss()

            // Here PasswordFormBinding carries the form state: the mobile and the OTP passed in,
            // two empty passwords, the activity, the OTP view model and, set below, the sheet and
            // the view binding.
            val passwordForm = PasswordFormBinding()
            passwordForm.mobile = mobile
            passwordForm.otp = otp
            passwordForm.password = ""
            passwordForm.newPassword = ""
            val otpViewModel = activity.getVerifyOtpDialogViewModel()

            // Each lookup below fails fast with missingViewException if the inflated layout lacks
            // that ID. Lookups whose result is not kept still require the view to exist.
            val view = LayoutInflater.from(activity).inflate(2131558547, null, false)
            val progressBar = ViewFinder.findChildViewById(view, 2131363060) as ProgressBar?
                ?: throw missingViewException(view, 2131363060)
            val otpInput = ViewFinder.findChildViewById(view, 2131363467) as TextInputEditText?
                ?: throw missingViewException(view, 2131363467)
            val passwordInput = ViewFinder.findChildViewById(view, 2131363476) as TextInputEditText?
                ?: throw missingViewException(view, 2131363476)
            ViewFinder.findChildViewById(view, 2131363495) as TextInputLayout?
                ?: throw missingViewException(view, 2131363495)
            ViewFinder.findChildViewById(view, 2131363508) as TextInputLayout?
                ?: throw missingViewException(view, 2131363508)
            val submitView = ViewFinder.findChildViewById(view, 2131363687) as TextView?
                ?: throw missingViewException(view, 2131363687)
            val resendView = ViewFinder.findChildViewById(view, 2131363732) as TextView?
                ?: throw missingViewException(view, 2131363732)
            val timerView = ViewFinder.findChildViewById(view, 2131363741) as TextView?
                ?: throw missingViewException(view, 2131363741)
            ViewFinder.findChildViewById(view, 2131363802) as TextView?
                ?: throw missingViewException(view, 2131363802)
            ViewFinder.findChildViewById(view, 2131363814) as TextView?
                ?: throw missingViewException(view, 2131363814)

            // The inflated root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val rootLayout = view as ConstraintLayout
            val binding = MultiLayoutBinding(rootLayout, progressBar, otpInput, passwordInput, submitView, resendView, timerView)

            passwordForm.activity = activity
            passwordForm.otpViewModel = otpViewModel
            // The sheet is created from the activity stored in the form, so it belongs to this
            // activity.
            val bottomSheetDialog = BottomSheetDialog(passwordForm.getActivity(), R.style.BottomSheetDialogTheme)
            passwordForm.alertDialog = bottomSheetDialog
            bottomSheetDialog.setContentView(rootLayout)

            passwordForm.bindingGlobal = binding
            (passwordForm.getBindingGlobal().a as ProgressBar).visibility = View.GONE

            // The integer chooses which LiveData each ResetDialogObserver serves: 0 for the
            // response message, 1 for status and 2 for progress, matching the three observe calls
            // below.
            val responseObserver = ResetDialogObserver(passwordForm, 0)
            val statusObserver = ResetDialogObserver(passwordForm, 1)
            val progressObserver = ResetDialogObserver(passwordForm, 2)

            (passwordForm.otpViewModel as OtpViewModel?)?.responseMessage
                ?.observe(passwordForm.getActivity(), responseObserver)

            (passwordForm.otpViewModel as OtpViewModel?)?.status
                ?.observe(passwordForm.getActivity(), statusObserver)

            (passwordForm.otpViewModel as OtpViewModel?)?.showProgress
                ?.observe(passwordForm.getActivity(), progressObserver)

            // The observers are bound to the activity's lifecycle, not the sheet's. Without this
            // removal, every reopening would add another set of observers that react to the same
            // view model.
            bottomSheetDialog.setOnDismissListener {
                otpViewModel.responseMessage.removeObserver(responseObserver)
                otpViewModel.status.removeObserver(statusObserver)
                otpViewModel.showProgress.removeObserver(progressObserver)
            }

            (passwordForm.getBindingGlobal().c as TextInputEditText).addTextChangedListener(TextWatcherAdapter(passwordForm, binding))
            (passwordForm.getBindingGlobal().b as TextInputEditText).addTextChangedListener(TextWatcherAdapter(binding, passwordForm))

            (passwordForm.getBindingGlobal().d as TextView).setOnClickListener(MultiActionClickListener(4, passwordForm, binding))

            Log.d("D_R_P_Mvk$123", "showAlert")

            (passwordForm.alertDialog as Dialog).show()
            // Stored only after the sheet is shown, so the next call can dismiss it.
            activity.verifyOtpDialog = bottomSheetDialog
        }

        @JvmStatic
        fun clearFacebookCache(activity: SignInNewDesignActivity) {
            // Clears the Facebook SDK's saved token and profile preference files, then logs out
            // through LoginManager, so a later Facebook login does not start from the previous
            // account.
            Log.d("SinInNewDAct_Mvk$123", "clearFacebookCache")
            activity.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()
            activity.getSharedPreferences("com.facebook.ProfileManager.SharedPreferences", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()

            LoginManager.getInstance()
                .logOut()
        }
    }

    fun initFacebookCallback() {
        // A fresh CacheHolder replaces any earlier one, which drops any callbacks registered
        // before.
        callbackManager = CacheHolder()
        val loginManager = LoginManager.getInstance()
        val manager = callbackManager
        val facebookCallback = CallbackManagerImpl(this@SignInNewDesignActivity)
        if (manager == null) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        // The Facebook callback is filed under the request code that LogHelper derives from 1;
        // onActivityResult looks it up by that code.
        val requestCode = LogHelper.toRequestCode(1)
        val callback = FacebookCallback(loginManager, facebookCallback)
        manager.callbacks.put(requestCode, callback)
    }

    /**
     * Google sign-in asks for the default profile plus the e-mail, which the social login sends.
     */
    fun configureGoogleSignIn() {
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions)
    }

    /**
     * Any exception from building or starting the SDK scope is logged and not rethrown, so the
     * rest of onCreate still runs without Truecaller.
     */
    fun initTruecallerSdk() {
        try {
            val trueScope = TruecallerSdkScope.Builder(this, truecallerCallback)
                .consentMode(128)
                .loginTextPrefix(0)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .privacyPolicyUrl("https://seller.marketland.example/html/v2/get-privacy-policy")
                .termsOfServiceUrl("https://seller.marketland.example/html/v2/get-tc-info")
                .footerType(64)
                .consentTitleOption(0)
                .sdkOptions(16)
                .build()

            TruecallerSDK.init(trueScope)
        } catch (ex: Exception) {
            AppUtils.logException(ex, StringBuilder("initTruecallerSdk"), "SinInNewDAct_Mvk$123", null)
        }
    }

    fun observeViewModels() {
        // Each sign-in LiveData gets its own SignInNewDesignLambda index: 0 to 7 here and 8 to 10
        // in observeLoginViewModel. All of these observers follow the activity's lifecycle.
        getLoginViewModel().googleSignInResponse.observe(this, ObserverWrapper(2, SignInNewDesignLambda(this, 0)))

        getLoginViewModel().emailSignInResponse.observe(this, ObserverWrapper(2, SignInNewDesignLambda(this, 1)))

        getLoginViewModel().mobileSignInResponse.observe(this, ObserverWrapper(2, SignInNewDesignLambda(this, 2)))

        getLoginViewModel().tcDialogStatus.observe(this, ObserverWrapper(2, SignInNewDesignLambda(this, 3)))

        getLoginViewModel().tcAgreeStatus.observe(this, ObserverWrapper(2, SignInNewDesignLambda(this, 4)))

        // firebaseTokenRegViewModel comes from the base activity and may be null; when it is,
        // these three token observers are not attached.
        firebaseTokenRegViewModel?.tokenResponse
            ?.observe(this, ObserverWrapper(2, SignInNewDesignLambda(this, 5)))

        firebaseTokenRegViewModel?.responseMessage
            ?.observe(this, ObserverWrapper(2, SignInNewDesignLambda(this, 6)))

        firebaseTokenRegViewModel?.status
            ?.observe(this, ObserverWrapper(2, SignInNewDesignLambda(this, 7)))
    }

    /**
     * Must run after initViewModels, because getLoginViewModel reads a lateinit property.
     */
    fun observeLoginViewModel() {
        // responseMessage is observed twice, here and by ResponseMessageAction below, so every
        // message reaches both observers.
        getLoginViewModel().responseMessage.observe(this, ResponseMessageObserver(this, 0))
        getLoginViewModel().showProgress.observe(this, ObserverWrapper(2, SignInNewDesignLambda(this, 8)))
        getLoginViewModel().newFirebaseToken.observe(this, ObserverWrapper(2, SignInNewDesignLambda(this, 9)))
        getLoginViewModel().newFirebaseTokenEmail.observe(this, ObserverWrapper(2, SignInNewDesignLambda(this, 10)))
        getLoginViewModel().responseMessage.observe(this, ObserverWrapper(2, ResponseMessageAction.INSTANCE))
    }

    fun showErrorMessage(message: String?) {
        try {
            // The keyboard is hidden first so it does not cover the snackbar. A null message falls
            // back to a generic text, and any failure goes to AppUtils.showError instead of being
            // thrown.
            hideKeyBoard()

            val rootView = binding.root as ConstraintLayout
            val snackbar = Snackbar.make(rootView, message ?: "An error occurred", Snackbar.LENGTH_SHORT)
            snackbar.show()
        } catch (e: Exception) {
            AppUtils.showError(BuyerBaseActivity.Companion, "showErrorMessage", e)
        }
    }

    fun showForgotPasswordDialog(mobileOrEmail: String, value: String) {

        // ActivityWishListBinding holds the forgot-password form here: the chosen type, the mobile
        // and e-mail values, the activity, the sheet and the PasswordFormBinding of views.
        val forgotPasswordForm = ActivityWishListBinding(13, false)

        // mobileOrEmail overwrites this below, before any listener is attached.
        forgotPasswordForm.type = "mobile"
        val viewModel = getLoginViewModel()

        // Every required ID is checked the same way as in showVerifyOtpDialog; a missing one
        // throws missingViewException with its name.
        val view = LayoutInflater.from(this).inflate(2131558539, null, false)
        val emailInput = ViewFinder.findChildViewById(view, 2131362245) as EditText?
            ?: throw missingViewException(view, 2131362245)
        val mobileInput = ViewFinder.findChildViewById(view, 2131362259) as EditText?
            ?: throw missingViewException(view, 2131362259)
        ViewFinder.findChildViewById(view, 2131362729) as LinearLayout?
            ?: throw missingViewException(view, 2131362729)
        val mobileLayout = ViewFinder.findChildViewById(view, 2131362769) as LinearLayout?
            ?: throw missingViewException(view, 2131362769)
        val progressBar = ViewFinder.findChildViewById(view, 2131363053) as ProgressBar?
            ?: throw missingViewException(view, 2131363053)
        ViewFinder.findChildViewById(view, 2131363076) as RadioButton?
            ?: throw missingViewException(view, 2131363076)
        ViewFinder.findChildViewById(view, 2131363077) as RadioButton?
            ?: throw missingViewException(view, 2131363077)
        ViewFinder.findChildViewById(view, 2131363078) as RadioGroup?
            ?: throw missingViewException(view, 2131363078)
        ViewFinder.findChildViewById(view, 2131363472) as TextInputEditText?
            ?: throw missingViewException(view, 2131363472)
        ViewFinder.findChildViewById(view, 2131363503) as TextInputLayout?
            ?: throw missingViewException(view, 2131363503)
        val submitView = ViewFinder.findChildViewById(view, 2131363687) as TextView?
            ?: throw missingViewException(view, 2131363687)
        ViewFinder.findChildViewById(view, 2131363692) as TextView?
            ?: throw missingViewException(view, 2131363692)
        val titleView = ViewFinder.findChildViewById(view, 2131363731) as TextView?
            ?: throw missingViewException(view, 2131363731)
        val messageView = ViewFinder.findChildViewById(view, 2131363802) as TextView?
            ?: throw missingViewException(view, 2131363802)
        ViewFinder.findChildViewById(view, 2131363814) as TextView?
            ?: throw missingViewException(view, 2131363814)
        val bottomView = ViewFinder.findChildViewById(view, 2131364203)
            ?: throw missingViewException(view, 2131364203)

        val rootLayout = view as ConstraintLayout
        // PasswordFormBinding is reused as a view holder. mobile holds the root, otp the e-mail
        // input, password the mobile input, newPassword the mobile row, alertDialog the progress
        // bar, bindingGlobal the send button, activity the title and otpViewModel the last view;
        // the listeners below read these fields through casts.
        val binding = PasswordFormBinding()
        binding.mobile = rootLayout
        binding.otp = emailInput
        binding.password = mobileInput
        binding.newPassword = mobileLayout
        binding.alertDialog = progressBar
        // The send button's handler (ActionClickListener 27) shows the progress bar under this name.
        binding.binding = progressBar
        binding.bindingGlobal = submitView
        binding.activity = titleView
        binding.otpViewModel = bottomView

        forgotPasswordForm.activity = this@SignInNewDesignActivity
        forgotPasswordForm.dialog =
            BottomSheetDialog(
                forgotPasswordForm.getActivity(),
                R.style.BottomSheetDialogTheme
            )

        forgotPasswordForm.bindingGlobal = binding

        forgotPasswordForm.getDialog().setContentView(
            (forgotPasswordForm.bindingGlobal as PasswordFormBinding).mobile as ConstraintLayout
        )

        // Any value other than "mobile" takes the e-mail branch. For example, "email" shows the
        // e-mail input, prefills it with value and hides the mobile row.
        forgotPasswordForm.type = mobileOrEmail
        forgotPasswordForm.setMobile("")
        forgotPasswordForm.setEmail("")
        if (forgotPasswordForm.type == "mobile") {
            ((forgotPasswordForm.bindingGlobal as PasswordFormBinding).newPassword as LinearLayout).visibility = View.VISIBLE
            ((forgotPasswordForm.bindingGlobal as PasswordFormBinding).otp as EditText).visibility = View.GONE
            // The field is prefilled before the watchers below are attached, so this setText never
            // reaches InputValidationWatcher.
            mobileInput.setText(value)
            messageView.text =
                "Please provide your mobile number we will send an OTP to update new password"
        } else {
            ((forgotPasswordForm.bindingGlobal as PasswordFormBinding).newPassword as LinearLayout).visibility = View.GONE
            ((forgotPasswordForm.bindingGlobal as PasswordFormBinding).otp as EditText).visibility = View.VISIBLE
            emailInput.setText(value)
            messageView.text =
                "Please provide your email address we will send an OTP to update new password"
        }

        ((forgotPasswordForm.bindingGlobal as PasswordFormBinding).otp as EditText).addTextChangedListener(
            InputValidationWatcher(
                forgotPasswordForm,
                0
            )
        )
        ((forgotPasswordForm.bindingGlobal as PasswordFormBinding).password as EditText).addTextChangedListener(
            InputValidationWatcher(
                forgotPasswordForm,
                1
            )
        )

        ((forgotPasswordForm.bindingGlobal as PasswordFormBinding).bindingGlobal as TextView).setOnClickListener(
            ActionClickListener(
                forgotPasswordForm,
                27
            )
        )

        val forgotPasswordMessage = viewModel.forgotPasswordMessage
        // LiveData hands its current value to a new observer at once. Resetting it to empty first
        // stops a message from an earlier sheet from showing in this one.
        forgotPasswordMessage.setValue("")
        // StringObserver index 0 handles the message and index 1 handles the progress flag.
        val messageObserver = StringObserver(forgotPasswordForm, 0)
        val progressObserver = StringObserver(forgotPasswordForm, 1)
        forgotPasswordMessage.observe(forgotPasswordForm.getActivity(), messageObserver)

        viewModel.forgotPasswordProgress.observe(forgotPasswordForm.getActivity(), progressObserver)

        // Removing both observers on dismiss stops repeated openings from stacking observers on
        // the view model, which lives as long as the activity.
        forgotPasswordForm.getDialog().setOnDismissListener {
            forgotPasswordMessage.removeObserver(messageObserver)
            viewModel.forgotPasswordProgress.removeObserver(progressObserver)
        }

        forgotPasswordForm.getDialog().show()
        // Kept so showVerifyOtpDialog can close this sheet.
        forgotPasswordDialog = forgotPasswordForm.getDialog()
    }

    fun navigateToHome() {
        // Resets the saved home tab to an empty value and marks the launch as coming from sign-in.
        // finish below keeps back navigation from returning here.
        AppPreferences.putString(
            this,
            "HOME_TAB_POSITION",
            ""
        )
        startActivity(
            Intent(
                this,
                HomeActivity::class.java
            ).apply {
                this.putExtra("FROM", "signin")
            }
        )
        finish()
    }

    fun showEmailFragment(email: String) {

        // Uses tag index 0, the same tag as the mobile fragment, so this fragment is stored under
        // "signin_with_mobile".
        currentFragmentTag = fragmentTags[0]

        val fragmentManager = supportFragmentManager
        LogHelper.beginTransaction(fragmentManager, fragmentManager).let {
            // The fragment receives this activity as its listener and the e-mail as its starting
            // input.
            val fragment = BradaRenFragment(1)
            fragment.listener = this
            fragment.inputValue = email
            it.replace(R.id.fragment_container_view, fragment, currentFragmentTag)
            it.commit()
        }
    }

    fun showSocialFragment(email: String) {

        // Tag index 3 is signin_with_email_password.
        currentFragmentTag = fragmentTags[3]

        val fragmentManager = supportFragmentManager
        LogHelper.beginTransaction(fragmentManager, fragmentManager).let {
            val fragment = CompanyProfileFragment(1)
            fragment.listener = this
            fragment.inputValue = email
            it.replace(R.id.fragment_container_view, fragment, currentFragmentTag)
            it.commit()
        }
    }

    fun showMobileFragment(mobileNumber: String) {

        currentFragmentTag = fragmentTags[0]

        Log.d("LWMNF_Mvk$123", "newInstance")
        // Each call replaces the static instance with a new SignInFragment. mobileFragment points
        // at the same object, so onNewIntent can update it.
        SignInFragment.instance = SignInFragment()
        val bundle = Bundle()
        // The fragment gets the number through its arguments under "default_mobile"; an empty
        // string is passed when the activity had no extra.
        bundle.putString("default_mobile", mobileNumber)
        SignInFragment.instance?.setArguments(bundle)
        mobileFragment = SignInFragment.instance!!

        val fragmentManager = supportFragmentManager
        LogHelper.beginTransaction(fragmentManager, fragmentManager).let {
            it.replace(R.id.fragment_container_view, mobileFragment!!, currentFragmentTag)
            it.commit()
        }
    }

    fun showPasswordFragment(mobileNumber: String) {

        // Tag index 2 is signin_with_password.
        currentFragmentTag = fragmentTags[2]

        val fragmentManager = supportFragmentManager
        LogHelper.beginTransaction(fragmentManager, fragmentManager).let {
            val fragment = BradaRenFragment(this, mobileNumber)
            it.replace(R.id.fragment_container_view, fragment, currentFragmentTag)
            it.commit()
        }
    }

    fun showTermsDialog(uar: UserAccount) {

        // Only the exact text "false" shows the dialog. A null user, a null value or any other
        // text goes straight to handleLoginResponse.
        if (DataHolder.user?.getTermsAgreed() == "false") {
            // SignInTermsAgreeAction index 0 backs the close icon, 1 the done button and 2 skip;
            // ActionClickListener2 pairs each one with the alert.
            val closeAction = SignInTermsAgreeAction(this, uar, 0)
            val termsAction = LazyActionInvoker(this, 0)
            val agreeAction = SignInTermsAgreeAction(this, uar, 1)
            val skipAction = SignInTermsAgreeAction(this, uar, 2)

            val v = LayoutInflater.from(this).inflate(2131558523, null, false)
            val btn_done = ViewFinder.findChildViewById(v, 2131361960) as Button?
                ?: throw missingViewException(v, 2131361960)
            val btn_skip = ViewFinder.findChildViewById(v, 2131361975) as TextView?
                ?: throw missingViewException(v, 2131361975)
            val buyerTnCcancel = ViewFinder.findChildViewById(v, 2131362495) as ImageView?
                ?: throw missingViewException(v, 2131362495)
            ViewFinder.findChildViewById(v, 2131362554) as ImageView?
                ?: throw missingViewException(v, 2131362554)
            ViewFinder.findChildViewById(v, 2131362732) as LinearLayout?
                ?: throw missingViewException(v, 2131362732)
            ViewFinder.findChildViewById(v, 2131363712) as TextView?
                ?: throw missingViewException(v, 2131363712)
            val buyerTnCtxvstd = ViewFinder.findChildViewById(v, 2131364109) as TextView?
                ?: throw missingViewException(v, 2131364109)

            // The alert is not cancelable, so back presses and outside touches do not close it;
            // one of its three controls has to be used.
            val alert: Dialog = AlertDialog.Builder(this)
                .setView(v as LinearLayout)
                .setCancelable(false)
                .create()
            alert.show()

            buyerTnCcancel.setOnClickListener(ActionClickListener2(7, closeAction, alert))

            val termsClick = LazyActionInvoker(termsAction, 1)
            val termsText: CharSequence = "Marketland's Terms of Use & Privacy Policies"
            val spannable: Spannable = SpannableString.valueOf(termsText)

            // Colours the first 13 characters dark grey: the opening word and the space after it.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            val linkColorSpan = ForegroundColorSpan(Color.BLUE)
            val underlineSpan = UnderlineSpan()
            val linkSpan = LinkSpan(termsClick, 0)
            // indexOf gives 13, and 44 is the full length of the text. The blue colour, the
            // underline and the click span therefore cover "Terms of Use & Privacy Policies" up to
            // the end, so changing the text means updating both numbers.
            val linkStart = termsText.indexOf("Terms of Use")
            spannable.setSpan(linkColorSpan, linkStart, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(underlineSpan, linkStart, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(linkSpan, linkStart, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            buyerTnCtxvstd.text = spannable
            // The click span only receives taps when LinkMovementMethod is set on the view.
            buyerTnCtxvstd.movementMethod = LinkMovementMethod.getInstance()

            btn_done.setOnClickListener(ActionClickListener2(8, agreeAction, alert))

            btn_skip.setOnClickListener(ActionClickListener2(9, skipAction, alert))
            // Returns here, so the login continues only through the dialog's buttons.
            return
        }
        handleLoginResponse(uar)
    }

    /**
     * Codes that are not listed, and code 2, show "Something went wrong"; code 1 shows "Network
     * Issue".
     */
    fun showTruecallerError(truecallerError: Int) {
        var errorMessage: String? = "Something went wrong"

        when (truecallerError) {
            1, 2 -> {
                errorMessage = if (truecallerError == 2) "Something went wrong" else "Network Issue"
            }
            3 -> errorMessage = "Incorrect Partner Kay"
            4, 10 -> errorMessage = "User not Verified on Truecaller"
            5 -> errorMessage = "Truecaller App Internal Error"
            13 -> errorMessage = "User pressed back while verification in process"
        }

        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }

    fun getOtpFromMessage(message: String?) {
        try {
            // find() takes the first four consecutive digits anywhere in the text; for "Your OTP
            // is 5821." the match is "5821".
            val otpPattern: Pattern = Pattern.compile("(|^)\\d{4}")
            // A null message leaves matcher null, so the !! throws and the catch logs it, and no
            // OTP is set.
            val matcher: Matcher? = message?.let { otpPattern.matcher(it) }
            if (matcher!!.find()) {
                // Both OTP view models receive the code, so the OTP screen and the OTP sheet each
                // see it; verifyOtpViewModel must already be initialised.
                verifyOtpViewModel.otp.setValue(matcher.group(0))
                getVerifyOtpDialogViewModel().otp.setValue(matcher.group(0))
            }
        } catch (e: Exception) {
            ErrorLogger.log(
                null,
                "SinInNewDAct_Mvk$123",
                "getOtpFromMessage Exception:$e"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 100 goes to the Truecaller SDK. Any other code goes to the Facebook
        // callbacks, first those of this manager and then the static ones.
        if (requestCode == 100) {

            TruecallerSDK
                .getInstance()
                .onActivityResultObtained(this@SignInNewDesignActivity, requestCode, resultCode, data)

        } else {
            // The !! throws if initFacebookCallback never ran, for example when onCreate failed
            // before reaching it.
            val manager = callbackManager!!
            val callback = manager.callbacks[requestCode]
            if (callback != null) {
                callback.onActivityResult(data, resultCode)
            } else {
                // Fall back to the callbacks registered for every callback manager
                val staticCallback = synchronized(CacheHolder.lock) {
                    CacheHolder.staticCallbacks[requestCode]
                }
                staticCallback?.onActivityResult(data, resultCode)
            }
        }
        // super is still called, so the base classes receive every result as well.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("SinInNewDAct_Mvk$123", "=============onCreate=============")
        try {
            // The binding must exist before setContentView and before any method that reads it.
            binding = ActivitySignUpNewDesignBinding.inflate(layoutInflater)

            setContentView(binding.root)

            // Light status bar appearance (dark status bar icons)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                val insetsController = window.insetsController
                if (insetsController != null) {
                    WindowInsetsHelper.setLightStatusBars(insetsController)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // Created here once and reused by checkDeletedAccount and the progress helpers.
            loadingDialog = ActivityUtils.createProgressDialog(this)
            mobileNumber = intent.getStringExtra("default_mobile") ?: ""
            // The filter matches the SMS Retriever broadcast. registerBroadcastReceiver, called
            // from onStart, skips registration while it is null.
            intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")

            // The order matters, because the show*Fragment methods read these tags by index.
            fragmentTags.add("signin_with_mobile")
            fragmentTags.add("verify_otp_mobile")
            fragmentTags.add("signin_with_password")
            fragmentTags.add("signin_with_email_password")
            // The callback is bound to this activity's lifecycle, so it only handles back presses
            // while the activity is started.
            onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 1))

            Log.d(TAG, "----------startSmsUserConsent----------")
            // Starts SMS user consent with a null sender, which accepts a message from any sender.
            // The success and failure results only go to the two listeners.
            SmsRetriever.getClient(this).startSmsUserConsent(null)
                .addOnSuccessListener(SmsConsentSuccessListener(0))
                .addOnFailureListener(SmsConsentFailureListener(0))
            // initViewModels has to run before the observe calls and before any view-model getter.
            initViewModels()
            initTruecallerSdk()
            configureGoogleSignIn()
            FirebaseAuth.getInstance()
            initFacebookCallback()
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

            Log.d(TAG, "---------initSMSRetrieverReceiver-----")
            if (smsReceiverHelper == null)
                smsReceiverHelper = SmsRetrieverReceiver()

            // Incoming SMS messages reach this activity through SmsMessageListener with index 5.
            smsReceiverHelper?.smsListener = SmsMessageListener(this, 5)

            observeViewModels()
            observeLoginViewModel()

            "Phone Number:$mobileNumber".also {
                Log.d(TAG, it)
            }

            // Opens the mobile sign-in fragment with the number from the intent, which is empty
            // when none was passed.
            showMobileFragment(mobileNumber)

        } catch (e3: java.lang.Exception) {
            ErrorLogger.log(e3, TAG, "onCreate")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The new intent replaces the stored number; it becomes "" when the extra is absent.
        mobileNumber = intent.getStringExtra("default_mobile") ?: ""
        LogHelper.appendAndLog(StringBuilder("onNewIntent:"), mobileNumber, "message", TAG)

        val fragment = mobileFragment
        if (fragment != null) {
            // Writes the number into the fragment's input and moves the cursor to its end; a
            // 10-digit number gives selection 10. Any exception, such as one from a fragment view
            // that is not bound yet, is logged.
            val phoneNumber = mobileNumber
            try {
                (fragment.binding.mobileInput as EditText).setText(phoneNumber)
                (fragment.binding.mobileInput as EditText).setSelection(phoneNumber.length)
            } catch (e: Exception) {
                ErrorLogger.log(e, "LWMNF_Mvk$123", "updateMobileNumber")
            }
        }
    }

    override fun onRestart() {
        Log.d(TAG, "onRestart()")

        super.onRestart()
        // Re-registers after a restart; onStart then does the same again.
        unRegisterBroadcastReceiver()
        registerBroadcastReceiver()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume()")
    }
    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart()")
        // Unregistering first keeps the receiver to a single registration. When none exists, the
        // unregister call throws and is caught.
        unRegisterBroadcastReceiver()
        registerBroadcastReceiver()
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop()")
        // Stops SMS broadcasts while the activity is not visible.
        unRegisterBroadcastReceiver()
    }

    fun handleLoginResponse(userResponseData: UserAccount) {

        Log.d("SinInNewDAct_Mvk$123", "callAfterLogin")
        hideKeyBoard()
        // 1: name or e-mail missing, 2: school or pincode missing, 3: profile complete
        val step =
            if (userResponseData.getMobFirstName().isNullOrEmpty() || userResponseData.getMobEmail().isNullOrEmpty())
                1
            else if (userResponseData.getMobUserSchoolName().isNullOrEmpty() || userResponseData.getUserPincode().isNullOrEmpty())
                2
            else
                3
        // Both incomplete-profile steps go straight home. For example, a profile with a first name
        // and an e-mail but no pincode is step 2.
        if ((step == 1 || step == 2)) {

            hideProgressDialog()
            Log.d("SinInNewDAct_Mvk$123", "callAfterLogin:: at step 1 or step2")
            hideProgressDialog()
            navigateToHome()
        } else {
            val email = userResponseData.getMobEmail() ?: ""
            // A complete profile still goes home directly when the e-mail is blank or the literal
            // text "null" in any case. Only a real address reaches getDeviceFirebaseToken with
            // true.
            if (email.isBlank() || email.equals("null", false)) {
                Log.d("SinInNewDAct_Mvk$123", "callAfterLogin::email is empty")
                hideProgressDialog()
                navigateToHome()
            } else {
                Log.d("SinInNewDAct_Mvk$123", "callAfterLogin::email not empty")
                // The !! holds because the check above has already ruled out a null e-mail.
                getDeviceFirebaseToken(userResponseData.getMobEmail()!!, true)
            }
        }
    }

    fun sendForgotPasswordOtp(
        mobileOrEmailType: String,
        mobileOrEmailValue: String,
        type: String
    ) {
        try {
            val token = AppPreferences.getToken(this)
            // Request fields: type is always "forgot", flag is the mobile-or-email type and
            // mob_email is the value. For example, ("mobile", "9876543210") sends flag=mobile and
            // mob_email=9876543210.
            val fields = HashMap<String, String>()
            fields.put("type", "forgot")
            fields.put("flag", mobileOrEmailType)
            fields.put("mob_email", mobileOrEmailValue)
            ("callGlobalSendBuyerOtpForForgotPassword:Req:" + Gson().toJson(fields)).also {
                Log.d(TAG, it)
            }

            val signupNewViewModel = getSignupNewViewModel()
            if (signupNewViewModel != null) {
                // token!! throws when no token is stored, and the catch below logs it. The
                // liveData block runs on the IO dispatcher once it is observed, and a null view
                // model means no request is made.
                val response = liveData(IoDispatchers.io, block = FetchWithMapState(signupNewViewModel, token!!, fields, null))
                response.observe(
                    this@SignInNewDesignActivity,
                    ObserverWrapper(2, ApiResponseHandler(this, mobileOrEmailValue, type, mobileOrEmailType, 0))
                )
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(
                e,
                TAG,
                "callGlobalSendBuyerOtp"
            )
        }
    }

    fun registerBroadcastReceiver() {
        Log.d(TAG, "registerBroadcastReceiver-----------")
        // Copied to a local so the null check and the registration use the same value.
        val filter = intentFilter
        if (filter != null) {
            // From API 33 the registration goes through ReceiverRegistrar; earlier versions call
            // registerReceiver directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                ReceiverRegistrar.register(this@SignInNewDesignActivity, smsReceiverHelper, filter)
            } else {
                this@SignInNewDesignActivity.registerReceiver(smsReceiverHelper, filter)
            }
        } else {
            Log.d(TAG, "Intent filter is null")
        }
    }

    fun startSocialLoginApi(uar_ss: LoginRequest) {
        ("startSocialLoginApi Input: " + Gson().toJson(uar_ss)).also {
            Log.d(TAG, it)
        }

        val viewModel = getLoginViewModel()
        // The social login request runs in a liveData block on the IO dispatcher and starts when
        // it is observed below; the response handler is given the request as well.
        val result = liveData(IoDispatchers.io, block = SocialLoginBlock(viewModel, uar_ss, null))

        result.observe(this, ObserverWrapper(2, ApiResponseHandler2(1, this, uar_ss)))
    }

    fun checkDeletedAccount(userData: UserAccount) {
        try {
            ("checkIsAccountDeletedRequestSent::" + userData.getSigupProcessCompleted()).also {
                Log.d(TAG, it)
            }

            val deleteRequest: DeleteRequest? = DataHolder.user?.getDeleteRequest()
            ("Delete request Data:" + Gson().toJson(deleteRequest)).also {
                Log.d("SettingsAct_Mvk$123", it)
            }

            // The checks run in order: a pending delete request comes first, then terms not
            // agreed, then the normal login path. The loading dialog is closed before either
            // dialog appears.
            if (DataHolder.user?.getDeleteRequest()?.getStatus() == "Pending") {
                loadingDialog?.dismiss()
                AccountDialogs(20).showDeleteRequestDialog(
                    this@SignInNewDesignActivity,
                    userData
                )
            } else {
                // This is the same "false" test that showTermsDialog makes, so the terms dialog is
                // shown there rather than skipped.
                if (DataHolder.user?.getTermsAgreed() == "false") {
                    loadingDialog?.dismiss()
                    showTermsDialog(userData)
                } else {
                    handleLoginResponse(userData)
                }

            }
        } catch (e: java.lang.Exception) {
            // After any exception the login still continues through handleLoginResponse, so a
            // failure while reading the delete-request data does not stop sign-in.
            ErrorLogger.log(e, TAG, "checkIsAccountDeletedRequestSent")
            handleLoginResponse(userData)
        }
    }

    fun unRegisterBroadcastReceiver() {
        Log.d(TAG, "---------------unRegisterBroadcastReceiver")
        // A non-null intentFilter shows that onCreate got this far. Unregistering a receiver that
        // was never registered throws IllegalArgumentException, which is logged here.
        if (intentFilter != null) {
            try {
                this@SignInNewDesignActivity.unregisterReceiver(smsReceiverHelper)
            } catch (e: java.lang.Exception) {
                "Exception:${e.message}".also {
                    Log.d(TAG, it)
                }
            }
        } else {
            Log.d(TAG, "Intent filter is null")
        }
    }

    fun initViewModels() {
        // Each of the three view models gets its own factory and provider over the activity's
        // viewModelStore.
        val initializers = ViewModelInitializers.instance

        val factory = ViewModelFactory(ViewModelInitializer(initializers))
        val provider = ViewModelProviderImpl(viewModelStore, factory, defaultViewModelCreationExtras)
        val loginClass = SignInViewModel::class
        // The key is the "DefaultKey:" prefix plus the canonical name, the same key
        // ViewModelProvider uses by default, so code that gets these classes from this store by
        // class receives the same instances. Local and anonymous classes have no canonical name,
        // hence the exception.
        val loginClassName = loginClass.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        loginNewViewModel = provider.getViewModel(
            loginClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + loginClassName
        )

        val factory2 = ViewModelFactory(ViewModelInitializer(initializers))
        val provider2 = ViewModelProviderImpl(viewModelStore, factory2, defaultViewModelCreationExtras)
        val verifyOtpClass = VerifyOtpViewModel::class
        val verifyOtpClassName = verifyOtpClass.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        verifyOtpViewModel = provider2.getViewModel(
            verifyOtpClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + verifyOtpClassName
        )

        val factory3 = ViewModelFactory(ViewModelInitializer(initializers))
        val provider3 = ViewModelProviderImpl(viewModelStore, factory3, defaultViewModelCreationExtras)
        val otpDialogClass = OtpViewModel::class
        val otpDialogClassName = otpDialogClass.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        verifyOtpDialogViewModel = provider3.getViewModel(
            otpDialogClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + otpDialogClassName
        )
    }

    fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        val email = acct.email
        LogHelper.appendAndLog(StringBuilder("firebaseAuthWithGoogle:===> "), email, "message", TAG)

        // The account's e-mail, which may be null, is passed with false and "social", unlike the
        // true that handleLoginResponse passes.
        getDeviceFirebaseToken(email, false, "social")
        // String concatenation turns a null e-mail into the text "null".
        googleEmail = "" + email
    }

    /**
     * Throws UninitializedPropertyAccessException if called before initViewModels.
     */
    fun getLoginViewModel(): SignInViewModel {
        return loginNewViewModel
    }

    /**
     * Throws UninitializedPropertyAccessException if called before initViewModels.
     */
    fun getVerifyOtpDialogViewModel(): OtpViewModel {
        return verifyOtpDialogViewModel
    }

    fun hideProgressDialog() {
        Log.d(TAG, "hideProgressDialog")
        // getProgressDialog comes from the base activity; a null dialog is skipped.
        val progressDialog: Dialog? = getProgressDialog()
        progressDialog?.dismiss()
    }
}
