/*
 * Shows a bottom sheet for entering a four-digit one-time code sent to a contact. In another role,
 * the same class hands results to an executor and opens asset streams. showAlert inflates the
 * layout, checks that its views exist and wraps them in a VerificationBinding, then builds the
 * dialog. It then wires per-digit watchers and key listeners, click listeners chosen by the host
 * activity's type and LiveData observers on the view model, and shows the sheet last. State lives
 * in untyped fields whose meaning depends on the constructor or setup path used, so each cast
 * works only on the matching path.
 */
package app.otp

import android.content.res.AssetManager
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel

import app.auth.BuyerBaseActivity
import app.binding.VerificationBinding
import app.data.DataItem
import app.listeners3.OtpClickListener
import app.listeners3.OtpDigitObserver
import app.listeners3.OtpObserver
import app.listeners3.PinKeyListener
import app.listeners3.PinTextWatcher
import app.options.OptionSet
import app.repository.flow.OtpViewModel
import app.result.ResultCallback
import app.result.ResultDispatchTask
import app.result.SdkVersionBytes
import app.ui.adapter.ResendCountDownTimer
import views.ViewFinder
import app.view.ViewSpec
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor

// The fields are shared by the roles set up by the three constructors;
// the OTP bottom sheet uses them as their names say.
class OtpVerificationDialog {

    /**
     * Holds a ViewSpec (second constructor), a File (asset constructor) or an OtpViewModel once
     * showAlert receives one; showAlert leaves it untouched for any other ViewModel.
     */
    @JvmField
    var mViewModel: Any? = null
    /**
     * Holds a DataItem, the ResultCallback that openAssetStream notifies, or the
     * VerificationBinding that showAlert assigns before any requireBindingGlobal call.
     */
    @JvmField
    var bindingGlobal: Any? = null
    /**
     * Holds a DataItem, the SDK-selected byte array (possibly null) or the host activity;
     * showAlert sets it before the first requireActivity call.
     */
    @JvmField
    var mActivity: Any? = null
    /**
     * Holds an OptionSet, the Executor used by runOnExecutor or, after showAlert, the
     * BottomSheetDialog; each use casts it to the type it expects.
     */
    @JvmField
    var alertDialog: Any? = null
    /**
     * Only set by constructors: false by default and from the asset constructor, or the flag
     * passed to the second constructor.
     */
    @JvmField
    var isEnable = false
    /**
     * Set once by every constructor; showAlert places it after the fixed prefix of the sent-code
     * message.
     */
    @JvmField
    val contact: String?
    @JvmField
    var type: Serializable? = null
    /**
     * Only the contact constructor stores a ResendCountDownTimer here; startResendTimer needs
     * that, since its cast throws on any other non-null value, such as the String stored by the
     * second constructor.
     */
    @JvmField
    var ResendTimer: Any? = null

    /**
     * Sets up the bottom-sheet role: type holds the contact kind that showAlert compares with
     * "email", and contact holds the address or number.
     */
    constructor(mobileOrEmailType: String, mobileOrEmailValue: String) {
        this.contact = mobileOrEmailValue
        this.type = mobileOrEmailType
        ResendTimer = ResendCountDownTimer(this, 1)
    }

    /**
     * Stores each argument unchanged in a shared field, so no field here holds the dialog, binding
     * or timer that showAlert and startResendTimer expect.
     */
    constructor(
        viewSpec: ViewSpec?,
        firstItem: DataItem?,
        secondItem: DataItem?,
        options: OptionSet?,
        flag: Boolean,
        firstText: String?,
        secondText: String?,
        thirdText: String?
    ) {
        mViewModel = viewSpec
        bindingGlobal = firstItem
        mActivity = secondItem
        alertDialog = options
        isEnable = flag
        contact = firstText
        type = secondText
        ResendTimer = thirdText
    }

    /**
     * Sets up the asset role: the executor backs runOnExecutor, the callback receives
     * compressed-asset notices, and the assets argument itself is not kept.
     */
    constructor(assets: AssetManager?, executor: Executor?, callback: ResultCallback?, name: String?, file: File?) {
        isEnable = false
        alertDialog = executor
        bindingGlobal = callback
        contact = name
        mViewModel = file
        // For example, SDK 29 picks FOR_SDK_28 and SDK 33 picks FOR_SDK_31, while 23 or lower and
        // 35 or higher match no branch and leave null.
        val sdk = Build.VERSION.SDK_INT
        var versionBytes: ByteArray? = null
        // Pick the byte table that matches the running SDK level; newer levels get none.
        if (sdk <= 34) {
            when (sdk) {
                24, 25 -> versionBytes = SdkVersionBytes.FOR_SDK_24
                26 -> versionBytes = SdkVersionBytes.FOR_SDK_26
                27 -> versionBytes = SdkVersionBytes.FOR_SDK_27
                28, 29, 30 -> versionBytes = SdkVersionBytes.FOR_SDK_28
                31, 32, 33, 34 -> versionBytes = SdkVersionBytes.FOR_SDK_31
            }
        }
        mActivity = versionBytes
    }

    /**
     * Behaves like a lateinit getter: null means showAlert has not run yet, and a non-dialog value
     * set by a constructor makes the cast throw instead.
     */
    fun requireAlertDialog(): BottomSheetDialog =
        alertDialog as BottomSheetDialog?
            ?: throw UninitializedPropertyAccessException("lateinit property alertDialog has not been initialized")

    fun requireBindingGlobal(): VerificationBinding =
        bindingGlobal as VerificationBinding?
            ?: throw UninitializedPropertyAccessException("lateinit property bindingGlobal has not been initialized")

    fun requireActivity(): BuyerBaseActivity =
        mActivity as BuyerBaseActivity?
            ?: throw UninitializedPropertyAccessException("lateinit property mActivity has not been initialized")

    /**
     * Returns null on any FileNotFoundException, while other IOExceptions propagate to the caller.
     */
    @Throws(IOException::class)
    fun openAssetStream(assets: AssetManager, fileName: String): FileInputStream? {
        return try {
            assets.openFd(fileName).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            // Android's openFd cannot map assets stored compressed and says so in its message, so
            // only that case is reported; this needs bindingGlobal to hold the asset constructor's
            // ResultCallback.
            if (message != null && message.contains("compressed")) {
                (bindingGlobal as ResultCallback).onCompressedAsset()
            }
            null
        }
    }


    /**
     * A null, empty or "typing" status clears and hides the status text, and any other value is
     * shown as is, so typing never leaves an old message visible.
     */
    fun setStatusMessage(status: String?) {
        if (TextUtils.isEmpty(status)) {
            (requireBindingGlobal().statusText as TextView).text = ""
            (requireBindingGlobal().statusText as TextView).visibility = View.GONE
        } else if (status == "typing") {
            (requireBindingGlobal().statusText as TextView).text = ""
            (requireBindingGlobal().statusText as TextView).visibility = View.GONE
        } else {
            (requireBindingGlobal().statusText as TextView).text = status
            (requireBindingGlobal().statusText as TextView).visibility = View.VISIBLE
        }
    }


    /**
     * Needs alertDialog to still hold the asset constructor's Executor; the code and result are
     * handed to ResultDispatchTask to run there.
     */
    fun runOnExecutor(code: Int, result: Serializable?) {
        (alertDialog as Executor).execute(ResultDispatchTask(this@OtpVerificationDialog, code, result, 0))
    }

    fun showAlert(activity: BuyerBaseActivity?, viewModel: ViewModel) {
        Log.d("D_V_OTP_Mvk\$123", "DialogVerifyOtp:showAlert")
        val layoutInflater: LayoutInflater = LayoutInflater.from(activity)
        val popupView =
            layoutInflater.inflate(R.layout.otp_verification_bottom_sheet_layout, null, false)

        // Every view of the layout is required; a missing one is reported by its resource name.
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(id))

        // Each required child is looked up in turn, and the first missing one aborts showAlert
        // before any field changes.
        val submitButton = ViewFinder.findChildViewById(popupView, 2131361966) as Button?
            ?: throw missingView(2131361966)
        val codeInput1 = ViewFinder.findChildViewById(popupView, 2131362255) as EditText?
            ?: throw missingView(2131362255)
        val codeInput2 = ViewFinder.findChildViewById(popupView, 2131362256) as EditText?
            ?: throw missingView(2131362256)
        val codeInput3 = ViewFinder.findChildViewById(popupView, 2131362257) as EditText?
            ?: throw missingView(2131362257)
        val codeInput4 = ViewFinder.findChildViewById(popupView, 2131362258) as EditText?
            ?: throw missingView(2131362258)
        if ((ViewFinder.findChildViewById(popupView, 2131362779) as LinearLayout?) == null) {
            throw missingView(2131362779)
        }
        if ((ViewFinder.findChildViewById(popupView, 2131362800) as LinearLayout?) == null) {
            throw missingView(2131362800)
        }
        val progress = ViewFinder.findChildViewById(popupView, 2131363060) as ProgressBar?
            ?: throw missingView(2131363060)
        val label1 = ViewFinder.findChildViewById(popupView, 2131363731) as TextView?
            ?: throw missingView(2131363731)
        val label2 = ViewFinder.findChildViewById(popupView, 2131363802) as TextView?
            ?: throw missingView(2131363802)
        if ((ViewFinder.findChildViewById(popupView, 2131363814) as TextView?) == null) {
            throw missingView(2131363814)
        }
        val label3 = ViewFinder.findChildViewById(popupView, 2131363886) as TextView?
            ?: throw missingView(2131363886)
        val label4 = ViewFinder.findChildViewById(popupView, 2131363905) as TextView?
            ?: throw missingView(2131363905)
        val label5 = ViewFinder.findChildViewById(popupView, 2131363994) as TextView?
            ?: throw missingView(2131363994)

        // The inflated root must itself be a ConstraintLayout, since it becomes both the binding
        // root and the dialog content.
        val rootLayout = popupView as ConstraintLayout
        val binding: VerificationBinding =
            VerificationBinding(
                rootLayout, submitButton, codeInput1, codeInput2, codeInput3, codeInput4,
                progress, label1, label2, label3, label4, label5, 8
            )
        mActivity = activity
        if (viewModel is OtpViewModel) {
            mViewModel = viewModel
        }
        // Must come after mActivity is set, since requireActivity throws while the field is null.
        alertDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetsDialogTheme)
        requireAlertDialog().setContentView(rootLayout)
        // With cancelable false, back and outside taps do not dismiss the sheet, so it stays open
        // until the code closes it.
        requireAlertDialog().setCancelable(false)
        bindingGlobal = binding

        (mViewModel as OtpViewModel?)?.statusMessage?.setValue("")

        (requireBindingGlobal().fourthDigitInput as EditText).setText("")
        (requireBindingGlobal().thirdDigitInput as EditText).setText("")
        (requireBindingGlobal().secondDigitInput as EditText).setText("")
        (requireBindingGlobal().firstDigitInput as EditText).setText("")
        (requireBindingGlobal().statusText as TextView).visibility = View.GONE
        (requireBindingGlobal().progressBar as ProgressBar).visibility = View.GONE
        // The four inputs are cleared before the text watchers are attached just below, so these
        // resets reach no PinTextWatcher.
        requireBindingGlobal()


        (requireBindingGlobal().firstDigitInput as EditText).addTextChangedListener(PinTextWatcher(this, 0))
        (requireBindingGlobal().secondDigitInput as EditText).addTextChangedListener(PinTextWatcher(this, 1))
        (requireBindingGlobal().thirdDigitInput as EditText).addTextChangedListener(PinTextWatcher(this, 2))
        (requireBindingGlobal().fourthDigitInput as EditText).addTextChangedListener(PinTextWatcher(this, 3))


        (requireBindingGlobal().firstDigitInput as EditText).setOnKeyListener(PinKeyListener(this, 0))
        (requireBindingGlobal().secondDigitInput as EditText).setOnKeyListener(PinKeyListener(this, 1))
        (requireBindingGlobal().thirdDigitInput as EditText).setOnKeyListener(PinKeyListener(this, 2))
        (requireBindingGlobal().fourthDigitInput as EditText).setOnKeyListener(PinKeyListener(this, 3))

        val resendOtp = "We have sent an OTP to \n$contact"
        val length: Int
        (requireBindingGlobal().messageText as TextView).text = resendOtp
        length = resendOtp.length
        val str = SpannableStringBuilder(resendOtp)
        str.setSpan(
            ForegroundColorSpan(Color.GRAY),
            0,
            23,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) // set color
        str.setSpan(
            ForegroundColorSpan(Color.BLACK),
            23,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (requireBindingGlobal().messageText as TextView).text = str

        // The countdown starts on every showAlert call, so resend is disabled as soon as the sheet
        // is built.
        startResendTimer()
        if (requireActivity() is MyProfileActivity) {
            (requireActivity() as MyProfileActivity).initSMSRetrieverReceiver()
        }

        // The host type picks the resend action: code 0 for SignInNewDesignActivity, 1 for email
        // or 2 otherwise on MyProfileActivity; any other host gets no resend listener.
        if (requireActivity() is SignInNewDesignActivity) {
            (requireBindingGlobal().resendText as TextView).setOnClickListener(OtpClickListener(this, 0))
        } else if (requireActivity() is MyProfileActivity) {
            // A null type or any value other than "email" takes code 2.
            if ((type as String?) == "email") {
                (requireBindingGlobal().resendText as TextView).setOnClickListener(OtpClickListener(this, 1))
            } else {
                (requireBindingGlobal().resendText as TextView).setOnClickListener(OtpClickListener(this, 2))
            }

        }

        (requireBindingGlobal().actionText as TextView).setOnClickListener(OtpClickListener(this, 3))
        (requireBindingGlobal().submitButton as Button).setOnClickListener(OtpClickListener(this, 4))


        (mViewModel as OtpViewModel?)?.emailVerification?.observe(requireActivity(), OtpObserver(this, 3))

        (mViewModel as OtpViewModel?)?.phoneVerification?.observe(requireActivity(), OtpObserver(this, 4))

        (mViewModel as OtpViewModel?)?.phoneEmailVerification?.observe(requireActivity(), OtpObserver(this, 5))

        (mViewModel as OtpViewModel?)?.resendOtp?.observe(requireActivity(), OtpObserver(this, 0))

        (mViewModel as OtpViewModel?)?.otpDigits?.observe(requireActivity(), OtpDigitObserver(this, binding))

        (mViewModel as OtpViewModel?)?.statusMessage?.observe(requireActivity(), OtpObserver(this, 1))

        (mViewModel as OtpViewModel?)?.networkError?.observe(requireActivity(), OtpObserver(this, 2))

        // Shown only after every listener and observer is attached, so no input or LiveData update
        // arrives before the sheet can handle it.
        requireAlertDialog().show()

    }


    /**
     * Starts the resend countdown and disables the resend action.
     */
    fun startResendTimer() {
        (ResendTimer as ResendCountDownTimer?)!!.start()
        (requireBindingGlobal().resendText as TextView).isEnabled = false
        (requireBindingGlobal().resendText as TextView).alpha = 0.3f
        (requireBindingGlobal().timerText as TextView).visibility = View.VISIBLE
    }


}
