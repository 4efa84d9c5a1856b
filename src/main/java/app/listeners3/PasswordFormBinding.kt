/*
 * Keeps eight untyped slots that different screens fill with different things. Three constructors
 * and two inflate factories store views or styles, the password-reset sheet stores its host
 * activity and strings, and named getters and aliases read the slots back under each screen's
 * names. For that sheet, validateNewPassword and validateConfirmPassword check the entered
 * passwords, show results through setNewPasswordError and setConfirmError, and on success start
 * the update request through the host's view model. getBinding, getBindingGlobal and getActivity
 * cast their slot to the type their caller needs and throw when it is empty.
 */
package app.listeners3

import com.google.android.material.bottomsheet.BottomSheetDialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.resources.MaterialAttributes
import app.auth.BuyerBaseActivity as BaseActivity
import app.callbacks.DialogResultCallback
import app.coroutines.IoDispatchers as DispatcherProvider
import app.listeners.ObserverWrapper
import app.ui.binding.ShimmerListBinding as LoadingBinding
import app.model.EnquiryDetail
import app.regex.StringHelper
import com.google.android.material.resources.MaterialResources
import app.supplier.ContactSupplierDialogBinding
import com.google.android.material.R
import app.styles.ItemStyle
import app.util2.AppUtils
import app.viewmodel.UpdatePasswordBlock
import views.ViewFinder
import com.raldarel.melsalia.data.model.user.ForgotPasswordReq
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import java.util.regex.Pattern

class PasswordFormBinding {
    /**
     * What a slot holds depends on how the instance was made; the password checks read password,
     * newPassword, mobile and otp as Strings, so for that use they must be set to text first.
     */
    @JvmField
    var binding: Any? = null
    @JvmField
    var bindingGlobal: Any? = null
    @JvmField
    var mActivity: Any? = null
    @JvmField
    var password: Any? = null
    @JvmField
    var newPassword: Any? = null
    @JvmField
    var paint: Any? = null
    @JvmField
    var mobile: Any? = null
    @JvmField
    var otp: Any? = null

    /**
     * The reset-password sheet (SignInNewDesignActivity.showVerifyOtpDialog) keeps its bottom sheet
     * in alertDialog and its view model in otpViewModel; the forgot-password sheet keeps its
     * progress bar and bottom view in them.
     */
    @JvmField
    var alertDialog: Any? = null
    @JvmField
    var otpViewModel: Any? = null

    /** The name the sign-in screen assigns the host by; getActivity() reads the same field. */
    var activity: Any?
        @JvmName("activityField") get() = mActivity
        set(value) {
            // Writing activity writes mActivity, which getActivity() reads; the getter is renamed
            // on the JVM so it does not clash with getActivity() below.
            mActivity = value
        }

    /** The product or company enquired about, when this holds the contact-supplier sheet (BuyerBaseActivity). */
    lateinit var productEnquiryModel: EnquiryDetail

    /**
     * Resolves a theme attribute (resolveOrThrow throws when the theme lacks it), reads the
     * MaterialCalendar styleable from the style it names, and fills seven slots with ItemStyle
     * objects built from the resource IDs at several indexes; an unset index passes ID 0.
     */
    constructor(context: Context) {
        val calendarStyle =
            MaterialAttributes.resolveOrThrow(context, 2130969433, com.google.android.material.datepicker.MaterialCalendar::class.java.canonicalName)
        val obtainStyledAttributes: TypedArray =
            context.obtainStyledAttributes(calendarStyle, R.styleable.MaterialCalendar)
        this.mobile = ItemStyle.create(context, obtainStyledAttributes.getResourceId(4, 0))
        this.mActivity = ItemStyle.create(context, obtainStyledAttributes.getResourceId(2, 0))
        this.otp = ItemStyle.create(context, obtainStyledAttributes.getResourceId(3, 0))
        this.password = ItemStyle.create(context, obtainStyledAttributes.getResourceId(5, 0))
        // The !! throws if index 7 holds no colour list; its default colour becomes the Paint's
        // colour below.
        val colorStateList: ColorStateList = MaterialResources.getColorStateList(context, obtainStyledAttributes, 7)!!
        this.newPassword = ItemStyle.create(context, obtainStyledAttributes.getResourceId(9, 0))
        this.binding = ItemStyle.create(context, obtainStyledAttributes.getResourceId(8, 0))
        this.bindingGlobal = ItemStyle.create(context, obtainStyledAttributes.getResourceId(10, 0))
        val paint2 = Paint()
        this.paint = paint2
        paint2.setColor(colorStateList.defaultColor)
        // Every read from the TypedArray is done above, so it can be recycled here.
        obtainStyledAttributes.recycle()
    }

    constructor(
        group: ViewGroup,
        view: View,
        view2: View,
        view3: View,
        view4: View,
        view5: View,
        view6: View,
        view7: View
    ) {
        // The root group and seven views fill the slots in the order mobile, otp, password,
        // newPassword, binding, bindingGlobal, mActivity, paint; the aliases near the end read
        // them back under row names.
        this.mobile = group
        this.otp = view
        this.password = view2
        this.newPassword = view3
        this.binding = view4
        this.bindingGlobal = view5
        this.mActivity = view6
        this.paint = view7
    }

    constructor(
        group: ViewGroup,
        view: View,
        view2: View,
        view3: View,
        view4: View,
        view5: View,
        textView: TextView,
        textView2: TextView,
        textView3: TextView
    ) {
        // view through view5, then the three text views, fill the same eight slots in the same
        // order.
        this.mobile = view
        this.otp = view2
        this.password = view3
        this.newPassword = view4
        this.binding = view5
        this.bindingGlobal = textView
        this.mActivity = textView2
        this.paint = textView3
    }

    /**
     * Leaves every slot null, so getBinding(), getBindingGlobal() and getActivity() throw until
     * the matching slot is set.
     */
    constructor()

    /**
     * Throws UninitializedPropertyAccessException when binding is null, and ClassCastException
     * when it holds anything other than a ContactSupplierDialogBinding.
     */
    fun getBinding(): ContactSupplierDialogBinding = (binding as ContactSupplierDialogBinding?)
        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")

    fun getBindingGlobal(): com.google.firebase.storage.MultiLayoutBinding =
        (bindingGlobal as com.google.firebase.storage.MultiLayoutBinding?)
            ?: throw UninitializedPropertyAccessException("lateinit property bindingGlobal has not been initialized")

    /**
     * The slot is cast to SignInNewDesignActivity, not to the BaseActivity return type, so a host
     * of any other class throws ClassCastException.
     */
    fun getActivity(): BaseActivity =
        (mActivity as SignInNewDesignActivity?)
            ?: throw UninitializedPropertyAccessException("lateinit property mActivity has not been initialized")

    companion object {
        // Held by the class rather than by each instance, so all instances see the same sheet.
        @JvmField
        var bottomSheetDialog: BottomSheetDialog? = null

        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): PasswordFormBinding {
            val inflate: View = layoutInflater.inflate(2131558434, null, false)
            // i2 is updated before each lookup, so when one returns null the nested checks stop
            // and the exception below names the first missing view.
            var i2 = 2131362033
            if ((ViewFinder.findView(inflate, 2131362033) as MaterialCardView?) != null) {
                i2 = 2131362411
                val view1: View? = ViewFinder.findView(inflate, 2131362411)
                if (view1 != null) {
                    i2 = 2131362503
                    val imageView: ImageView? = ViewFinder.findView(inflate, 2131362503) as ImageView?
                    if (imageView != null) {
                        i2 = 2131362645
                        if ((ViewFinder.findView(inflate, 2131362645) as LinearLayout?) != null) {
                            i2 = 2131363168
                            if ((ViewFinder.findView(inflate, 2131363168) as RecyclerView?) != null) {
                                i2 = 2131363548
                                val toolbar: MaterialToolbar? =
                                    ViewFinder.findView(inflate, 2131363548) as MaterialToolbar?
                                if (toolbar != null) {
                                    i2 = 2131363731
                                    val textView: TextView? =
                                        ViewFinder.findView(inflate, 2131363731) as TextView?
                                    if (textView != null) {
                                        i2 = 2131363834
                                        val imageView2: ImageView? =
                                            ViewFinder.findView(inflate, 2131363834) as ImageView?
                                        if (imageView2 != null) {
                                            i2 = 2131363858
                                            val textView2: TextView? =
                                                ViewFinder.findView(inflate, 2131363858) as TextView?
                                            if (textView2 != null) {
                                                i2 = 2131364112
                                                if ((ViewFinder.findView(inflate, 2131364112) as TextView?) != null) {
                                                    i2 = 2131364113
                                                    val textView3: AppCompatTextView? =
                                                        ViewFinder.findView(inflate, 2131364113) as AppCompatTextView?
                                                    if (textView3 != null) {
                                                        // The root must be a LinearLayout or this cast
                                                        // throws; the card, the linear layout, the recycler
                                                        // view and one text view are only checked for
                                                        // presence, and the other seven views go to the
                                                        // constructor.
                                                        return PasswordFormBinding(
                                                            inflate as LinearLayout,
                                                            view1,
                                                            imageView,
                                                            toolbar,
                                                            textView,
                                                            imageView2,
                                                            textView2,
                                                            textView3
                                                        )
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
            // getResourceName turns the failing ID into its resource name for the message; a
            // NullPointerException is thrown instead of returning a partial binding.
            val resourceName: String = inflate.getResources().getResourceName(i2)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun inflateList(layoutInflater: LayoutInflater): PasswordFormBinding {
            val inflate: View = layoutInflater.inflate(2131558473, null, false)
            // Same pattern as inflate, but for another layout with a RelativeLayout root; the card
            // and image view are only checked for presence.
            var i2 = 2131362136
            val linearLayout: LinearLayout? = ViewFinder.findView(inflate, 2131362136) as LinearLayout?
            if (linearLayout != null) {
                i2 = 2131362321
                if ((ViewFinder.findView(inflate, 2131362321) as MaterialCardView?) != null) {
                    i2 = 2131362570
                    if ((ViewFinder.findView(inflate, 2131362570) as ImageView?) != null) {
                        i2 = 2131362771
                        val relativeLayout: RelativeLayout? =
                            ViewFinder.findView(inflate, 2131362771) as RelativeLayout?
                        if (relativeLayout != null) {
                            i2 = 2131363053
                            val progressBar: ProgressBar? =
                                ViewFinder.findView(inflate, 2131363053) as ProgressBar?
                            if (progressBar != null) {
                                i2 = 2131363099
                                val recyclerView: RecyclerView? =
                                    ViewFinder.findView(inflate, 2131363099) as RecyclerView?
                                if (recyclerView != null) {
                                    i2 = 2131363141
                                    val recyclerView2: RecyclerView? =
                                        ViewFinder.findView(inflate, 2131363141) as RecyclerView?
                                    if (recyclerView2 != null) {
                                        i2 = 2131363314
                                        val relativeLayout2: RelativeLayout? =
                                            ViewFinder.findView(inflate, 2131363314) as RelativeLayout?
                                        if (relativeLayout2 != null) {
                                            i2 = 2131363873
                                            val textView: TextView? =
                                                ViewFinder.findView(inflate, 2131363873) as TextView?
                                            if (textView != null) {
                                                // Here otp gets the linear layout, newPassword the
                                                // progress bar, binding and bindingGlobal the two
                                                // recycler views, and paint the text view.
                                                return PasswordFormBinding(
                                                    inflate as RelativeLayout,
                                                    linearLayout,
                                                    relativeLayout,
                                                    progressBar,
                                                    recyclerView,
                                                    recyclerView2,
                                                    relativeLayout2,
                                                    textView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName: String = inflate.getResources().getResourceName(i2)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Hides the loader, shows the content and stops the shimmer animation; binding must hold a
     * ContactSupplierDialogBinding.
     */
    fun showContent() {
        getBinding().loaderLayout.visibility = View.GONE
        getBinding().contentScroll.visibility = View.VISIBLE
        getBinding().loaderBinding.shimmer.stopShimmer()
    }

    /**
     * Three states drive the confirm field: "" gives the first background and hides the error, the
     * marker "typing" gives the second background and hides it, and any other text gives the third
     * background and shows that text as the error.
     */
    fun setConfirmError(error: String) {
        if (TextUtils.isEmpty(error)) {
            (getBindingGlobal().b as TextInputEditText).setBackgroundResource(2131230878)
            (getBindingGlobal().e as TextView).text = ""
            (getBindingGlobal().e as TextView).visibility = View.GONE
            return
        } else if (error == "typing") {
            (getBindingGlobal().b as TextInputEditText).setBackgroundResource(2131230879)
            (getBindingGlobal().e as TextView).text = ""
            (getBindingGlobal().e as TextView).visibility = View.GONE
            return
        } else {
            (getBindingGlobal().b as TextInputEditText).setBackgroundResource(2131230880)
            (getBindingGlobal().e as TextView).text = error
            (getBindingGlobal().e as TextView).visibility = View.VISIBLE
            return
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty or "null", then the pattern, then
     * the length; only a password that passes all three clears the error.
     */
    fun validateNewPassword(pwd: String, z: Boolean) {
        Log.d("D_R_P_Mvk\$123", "validateNPassword")
        if (TextUtils.isEmpty(
                StringHelper.trimText(pwd).toString()
            ) || AppUtils.equalsTrimmed(pwd, "null")
        ) {
            setNewPasswordError("Please enter new password")
        } else {
            // The pattern needs a digit, a capital, a small letter, one of @#$%^&+=!, no
            // whitespace and at least four characters; "Abc1@xy" matches but is caught by the
            // length check below, "Abcd1@xy" passes both, and "abcd1@xyz" fails for lack of a
            // capital.
            val matcher = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[@#\$%^&+=!])(?=\\S+\$).{4,}\$")
                .matcher(pwd)
            // The password itself is never written to the log.
            Log.d("Mvk", AppUtils.appendStrings("pwd:", "***", ":::").append(matcher.matches()).toString())
            if (matcher.matches()) {
                if (pwd.length < 8) {
                    setNewPasswordError("Password length not less than 8")
                } else {
                    setNewPasswordError("")
                    // With z true, the newPassword slot is passed to validateConfirmPassword with
                    // the request enabled, so it is compared with the password slot and, if all
                    // checks pass, the update is sent; newPassword must hold a String here or the
                    // cast throws.
                    if (z) {
                        validateConfirmPassword(newPassword as String, true)
                    }
                }
            } else {
                setNewPasswordError(
                    "Password is not valid, It should contain at least one Small letter, one Capital letter, Special Symbol & Number"
                )
            }
        }
    }

    /**
     * Works like setConfirmError, but for the new-password field and its error text.
     */
    fun setNewPasswordError(error: String) {
        if (TextUtils.isEmpty(error)) {
            (getBindingGlobal().c as TextInputEditText).setBackgroundResource(2131230878)
            (getBindingGlobal().f as TextView).text = ""
            (getBindingGlobal().f as TextView).visibility = View.GONE
            return
        } else if (error == "typing") {
            (getBindingGlobal().c as TextInputEditText).setBackgroundResource(2131230879)
            (getBindingGlobal().f as TextView).text = ""
            (getBindingGlobal().f as TextView).visibility = View.GONE
            return
        } else {
            (getBindingGlobal().c as TextInputEditText).setBackgroundResource(2131230880)
            (getBindingGlobal().f as TextView).text = error
            (getBindingGlobal().f as TextView).visibility = View.VISIBLE
            return
        }
    }

    /**
     * Checks stop at the first failure: empty or "null", mismatch with the password slot,
     * isValidPassword, then length under 8; for example, "Abcd1@xz" against a stored "Abcd1@xy"
     * gets the mismatch message.
     */
    fun validateConfirmPassword(ConfirmPassword: String, isApicall: Boolean) {
        val Tag = "D_R_P_Mvk\$123"
        Log.d(Tag, "validateCNPassword")
        if (TextUtils.isEmpty(
                StringHelper.trimText(ConfirmPassword).toString()
            ) || AppUtils.equalsTrimmed(ConfirmPassword, "null")
        ) {
            setConfirmError("Please enter confirm password")
        } else if (ConfirmPassword != password as String?) {
            setConfirmError("Passwords did not matched")
        } else if (!com.bumptech.glide.ValidationUtils.isValidPassword(ConfirmPassword)) {
            setConfirmError(
                "Password is not valid, It should contain at least one Small letter, one Capital letter, Special Symbol & Number"
            )
        } else if (ConfirmPassword.length < 8) {
            setConfirmError("Password length not less than 8")
        } else {
            setConfirmError("")
            if (isApicall) {
                // The request is built from the mobile, password and otp slots, which must hold
                // Strings or null for these casts.
                val forgotPasswordReq: ForgotPasswordReq = ForgotPasswordReq()
                forgotPasswordReq.setMobile(mobile as String?)
                forgotPasswordReq.setPassword(password as String?)
                forgotPasswordReq.setOtp(otp as String?)
                getActivity()
                val activity: SignInNewDesignActivity = getActivity() as SignInNewDesignActivity
                // On this path alertDialog must hold the bottom sheet that is handed to the callback.
                // A null alertDialog throws before any request is sent.
                val alertDialog = this.alertDialog as BottomSheetDialog?
                    ?: throw UninitializedPropertyAccessException("lateinit property alertDialog has not been initialized")
                // The request carries the password and OTP, so only the call is logged.
                Log.d("SinInNewDAct_Mvk\$123", "callUpdateBuyerPassword:Req")
                val viewModel = activity.getVerifyOtpDialogViewModel()
                // The liveData builder runs UpdatePasswordBlock on the background dispatcher once
                // the LiveData gets an active observer, so the request starts only after observe()
                // below and while the activity is at least started.
                val liveData = liveData(DispatcherProvider.background, block = UpdatePasswordBlock(viewModel, forgotPasswordReq, null))
                val callback = DialogResultCallback(3, activity, alertDialog)
                // DialogResultCallback receives the activity and the bottom sheet read above, and
                // the observer is tied to the activity's lifecycle.
                liveData.observe(activity, ObserverWrapper(2, callback))
            }
        }
    }

    // The room row of MultiTypeAdapter (kind 1, layout spinner_custom_view, the group-and-seven-views
    // constructor) reads its views by these names.
    val minusButton: Any? get() = otp
    val plusButton: Any? get() = password
    val dropdownLayout: Any? get() = newPassword
    val dropdownText: Any? get() = binding
    val quantityText: Any? get() = bindingGlobal
    val nameText: Any? get() = mActivity
    /**
     * These aliases hold no state of their own; with the group-and-seven-views constructor,
     * minusButton through selectedCountText return view through view7 in order.
     */
    val selectedCountText: Any? get() = paint
    /**
     * The company contacts screen keeps its contact button in binding; ActionClickListener3 (action
     * 11) reads the same view as tvContact.
     */
    val tvContact: Any?
        get() = binding

    // The room row's drop-down click (ItemClickListener 10) reads the quantity label as countText
    // and anchors its pop-up on the drop-down text as selectedText.
    val countText: Any? get() = bindingGlobal
    /**
     * tvContact, dropdownText and selectedText all read the binding slot, so one assignment
     * changes all three.
     */
    val selectedText: Any? get() = binding
}
