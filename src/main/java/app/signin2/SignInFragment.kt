/*
 * Shows the mobile-number sign-in screen and wires its controls to SignInClickListener. onCreate
 * takes a preset number from the arguments, onCreateView inflates the layout and builds the
 * binding, and onViewCreated takes the activity and view model from the host, prefills the number,
 * attaches the listeners and sets the social icons from stored settings. That order matters
 * because binding, mActivity and viewModel are lateinit, and each later step reads what an earlier
 * one set. showMobileNumberError drives the field's error styling, and the companion builds a
 * sign-up bottom sheet.
 */
package app.signin2

import com.raldarel.melsalia.data.model.user.SignupFormConfig
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.bradaren.ui.TextChangeListener
import app.network.AppPreferences
import app.repository.flow.SignInViewModel
import app.signin.DismissClickListener
import app.util2.AppUtils
import dialogs.ActivityUtils
import bindings.CallListBinding
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.SignupConfigResponse
import com.raldarel.melsalia.data.model.user.SignupConfigResponse as SignupConfigResult
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import app.adapters2.MultiActionClickListener
import app.logging.ErrorLogger
import views.ViewFinder

class SignInFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so any access before that throws.
     */
    lateinit var binding: CallListBinding
    /**
     * Null until onViewCreated creates it through ActivityUtils.
     */
    var loadingDialog: AlertDialog? = null
    lateinit var mActivity: SignInNewDesignActivity
    /**
     * Filled from the default_mobile argument in onCreate and overwritten by a password-login tap.
     * Because onViewCreated copies it into the field when it is non-empty, a recreated view shows
     * the last value.
     */
    var phoneNumber: String = ""
    /**
     * Taken from the host activity's getLoginViewModel rather than created here; the click
     * listeners write their flags to it.
     */
    lateinit var viewModel: SignInViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is another activity, mActivity stays unset, but the cast below throws first,
        // so past that cast mActivity is always set.
        if (activity is SignInNewDesignActivity) {
            mActivity = activity as SignInNewDesignActivity
        }
        viewModel = (activity as SignInNewDesignActivity).getLoginViewModel()
        loadingDialog = ActivityUtils.createLoadingDialog(mActivity)
        Log.d(
            "LWMNF_Mvk\$123",
            "onViewCreated:phoneNumber:$phoneNumber"
        )
        if (!TextUtils.isEmpty(phoneNumber)) {
            binding.mobileNumberEditText.setText(phoneNumber)
        }
        // The indexes select SignInClickListener branches: 0 is password login, 1 email login, 2
        // send OTP, 3 sign-up, 4 the Facebook icon, 5 the Google icon and 6 the Truecaller icon.
        binding.passwordLoginText.setOnClickListener(SignInClickListener(this, 0))
        binding.emailLoginText.setOnClickListener(SignInClickListener(this, 1))
        binding.sendOtpButton.setOnClickListener(SignInClickListener(this, 2))
        binding.signUpText.setOnClickListener(SignInClickListener(this, 3))
        binding.facebookIcon.setOnClickListener(SignInClickListener(this, 4))
        binding.googleIcon.setOnClickListener(SignInClickListener(this, 5))
        binding.truecallerIcon.setOnClickListener(SignInClickListener(this, 6))
        binding.mobileNumberEditText.addTextChangedListener(
            TextChangeListener(
                this, 5
            )
        )
        try {
            Log.d(
                "LWMNF_Mvk\$123",
                "showSocialLogins"
            )
            // A null settings object, data or list leaves all three icons at their inflated
            // visibility.
            val signupConfigResult: SignupConfigResult? = AppPreferences.getSettings(mActivity)
            val signupConfigResponse: SignupFormConfig? = signupConfigResult?.data
            val socialLoginsList = signupConfigResponse?.socialLoginsList

            val str2 = "showSocialLogins data:" + Gson().toJson(socialLoginsList)
            Log.d(
                "LWMNF_Mvk\$123",
                str2
            )
            if (null != socialLoginsList) {
                val socialLoginOptionArr = socialLoginsList
                // Names other than the three handled ones are ignored, and if a name appears
                // twice, the later entry decides.
                for (socialLoginOption in socialLoginOptionArr) {
                    val option = socialLoginOption.name
                    if (option != null) {
                        // Each hash test is paired with an exact string comparison, so a matching
                        // hash alone never changes an icon, and the names are case-sensitive.
                        val hashCode = option.hashCode()
                        if (hashCode != 561774310) {
                            if (hashCode != 902485689) {
                                if (hashCode == 2138589785 && option == "Google") {
                                    // The icon's visibility follows the option's android flag, and
                                    // the same rule holds for the other two icons.
                                    binding.googleIcon.visibility = if (socialLoginOption.android) 0 else 8
                                }
                            } else if (option == "Truecaller") {
                                binding.truecallerIcon.visibility = if (socialLoginOption.android) 0 else 8
                            }
                        } else if (option == "Facebook") {
                            binding.facebookIcon.visibility = if (socialLoginOption.android) 0 else 8
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The exception is only logged. Icons already updated keep their state, and infoText
            // is still hidden below.
            val concat = "Exception:" + e.message
            Log.d("LWMNF_Mvk\$123", concat)
        }
        // Hidden on every view creation, whatever happened with the settings.
        binding.infoText.visibility = View.GONE
    }

    /**
     * The message selects one of three states. An empty message clears the error and uses the
     * normal background. The literal text typing uses a second background and no error text. Any
     * other text uses a third background and shows that text under the field; for example, "Please
     * enter valid mobile number" becomes visible.
     */
    fun showMobileNumberError(message: String) {
        Log.d(
            "LWMNF_Mvk\$123",
            "validateMobileNumberError"
        )
        if (TextUtils.isEmpty(message)) {
            binding.mobileNumberLayout.setBackgroundResource(2131230878)
            binding.errorText.text = ""
            binding.errorText.visibility = View.GONE
        } else if (message == "typing") {
            binding.mobileNumberLayout.setBackgroundResource(2131230879)
            binding.errorText.text = ""
            binding.errorText.visibility = View.GONE
        } else {
            binding.mobileNumberLayout.setBackgroundResource(2131230880)
            binding.errorText.text = message
            binding.errorText.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmField
        var instance: SignInFragment? = null

        @JvmStatic
        fun showSignUpAlert(context: SignInFragment, message: String) {
            try {
                val dialog = BottomSheetDialog(context.mActivity, 2132017456)
                dialog.setContentView(2131558537)
                // Touching outside does not close the sheet, so only the two buttons act.
                dialog.setCanceledOnTouchOutside(false)
                val title = dialog.findViewById<View>(2131363712) as TextView
                // The title is hidden, so only the message and the buttons show.
                title.visibility = View.GONE
                val text = dialog.findViewById<View>(2131363711) as TextView
                val buttonPositive = dialog.findViewById<View>(2131361980) as Button
                val buttonNegative = dialog.findViewById<View>(2131361959) as Button
                val positive = "Sign up"
                buttonPositive.text = positive
                val negative = "Cancel"
                buttonNegative.text = negative
                buttonNegative.visibility = View.VISIBLE
                text.text = message
                // The positive button hands the dialog and fragment to MultiActionClickListener;
                // the negative button gets DismissClickListener with the dialog.
                buttonPositive.setOnClickListener(
                    MultiActionClickListener(
                        12,
                        dialog,
                        context
                    )
                )
                buttonNegative.setOnClickListener(
                    DismissClickListener(
                        dialog,
                        10
                    )
                )
                val window = dialog.window!!
                // Colour 0 is fully transparent, so the window adds no background behind the
                // layout.
                window.setBackgroundDrawable(ColorDrawable(0))
                dialog.show()
            } catch (e: Exception) {
                ErrorLogger.log(e, "LWMNF_Mvk\$123", "showNorRegisteredAlert")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("LWMNF_Mvk\$123", "----------onCreate---------------")
        // Without arguments, phoneNumber keeps its empty default. A missing key also yields an
        // empty string through getString's default.
        if (arguments != null) {
            phoneNumber = requireArguments().getString("default_mobile", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater rather than the passed inflater, and not
        // attached to container; the fragment manager adds the returned root.
        val view: View = layoutInflater.inflate(2131558612, null, false)
        // i always holds the id of the lookup in progress. If, say, the facebook icon lookup
        // returns null, the nested checks fall through with i still on that id, and the exception
        // names it.
        var i = 2131361999
        val sendOtpButton = ViewFinder.findChildView(view, 2131361999) as TextView?
        if (sendOtpButton != null) {
            i = 2131362259
            val mobileNumberEditText = ViewFinder.findChildView(view, 2131362259) as EditText?
            if (mobileNumberEditText != null) {
                i = 2131362526
                val facebookIcon = ViewFinder.findChildView(view, 2131362526) as ShapeableImageView?
                if (facebookIcon != null) {
                    i = 2131362534
                    val googleIcon = ViewFinder.findChildView(view, 2131362534) as ShapeableImageView?
                    if (googleIcon != null) {
                        i = 2131362617
                        val truecallerIcon = ViewFinder.findChildView(view, 2131362617) as ShapeableImageView?
                        if (truecallerIcon != null) {
                            i = 2131362769
                            val mobileNumberLayout = ViewFinder.findChildView(view, 2131362769) as LinearLayout?
                            if (mobileNumberLayout != null) {
                                i = 2131362823
                                // Some views are only checked for presence and are not passed to
                                // the binding, yet their absence still fails the inflation.
                                if (ViewFinder.findChildView(view, 2131362823) as LinearLayout? != null) {
                                    i = 2131362825
                                    if (ViewFinder.findChildView(view, 2131362825) as LinearLayout? != null) {
                                        i = 2131363692
                                        if (ViewFinder.findChildView(view, 2131363692) as TextView? != null) {
                                            i = 2131363730
                                            val infoText = ViewFinder.findChildView(view, 2131363730) as TextView?
                                            if (infoText != null) {
                                                i = 2131363731
                                                val errorText = ViewFinder.findChildView(view, 2131363731) as TextView?
                                                if (errorText != null) {
                                                    i = 2131363802
                                                    if (ViewFinder.findChildView(view, 2131363802) as TextView? != null) {
                                                        i = 2131363814
                                                        if (ViewFinder.findChildView(view, 2131363814) as TextView? != null) {
                                                            i = 2131363830
                                                            val passwordLoginText = ViewFinder.findChildView(view, 2131363830) as TextView?
                                                            if (passwordLoginText != null) {
                                                                i = 2131364053
                                                                val emailLoginText = ViewFinder.findChildView(view, 2131364053) as TextView?
                                                                if (emailLoginText != null) {
                                                                    i = 2131364056
                                                                    val signUpText = ViewFinder.findChildView(view, 2131364056) as TextView?
                                                                    if (signUpText != null) {
                                                                        i = 2131364203
                                                                        val firstDivider = ViewFinder.findChildView(view, 2131364203)
                                                                        if (firstDivider != null) {
                                                                            i = 2131364212
                                                                            val secondDivider = ViewFinder.findChildView(view, 2131364212)
                                                                            if (secondDivider != null) {
                                                                                i = 2131364214
                                                                                val thirdDivider = ViewFinder.findChildView(view, 2131364214)
                                                                                if (thirdDivider != null) {
                                                                                    // The root must be a ConstraintLayout, or this cast
                                                                                    // throws.
                                                                                    val root = view as ConstraintLayout
                                                                                    binding = CallListBinding(
                                                                                        root, sendOtpButton, mobileNumberEditText,
                                                                                        facebookIcon, googleIcon, truecallerIcon,
                                                                                        mobileNumberLayout, infoText, errorText,
                                                                                        passwordLoginText, emailLoginText, signUpText,
                                                                                        firstDivider, secondDivider, thirdDivider
                                                                                    )
                                                                                    return root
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into a
        // readable name for the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(i)
            )
        )
    }

    /**
     * These lifecycle callbacks only log and change no state.
     */
    override fun onStart() {
        super.onStart()
        Log.d("LWMNF_Mvk\$123", "onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.d("LWMNF_Mvk\$123", "onResume")
    }

    override fun onStop() {
        super.onStop()
        Log.d("LWMNF_Mvk\$123", "onStop")
    }

    /**
     * The SMS retriever's consent intent, handed over by the sign-in screen while the OTP step is
     * shown; it is launched through the screen's consent launcher, as SmsMessageListener does.
     */
    fun onSmsReceived(intent: android.content.Intent) {
        Log.d("LWMNF_Mvk\$123", "onSmsReceived")
        // Reads mActivity, so calling this before onViewCreated has set it throws.
        mActivity.emailSignInLauncher.launch(intent)
    }
}
