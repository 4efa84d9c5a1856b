package app.listeners4

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.auth.BuyerBaseActivity
import app.listeners3.PasswordFormBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity

/**
 * Two things under one name, as the code uses it. inflate() gives the views of MyWishListActivity
 * (activity_wish_list: back, title, progress, the fragments' container). The constructors taking a kind make
 * a dialog holder: the dialog it shows (dialog), the activity that shows it (mActivity) and the
 * dialog's own views (bindingGlobal), read by the listeners of app.listeners3; kind 10 is the
 * delete-account sheet of Settings (showDeleteAccountDialog, written beside
 * SettingsResponseHandler so that this class does not wait on the Settings screen).
 */
class ActivityWishListBinding {
    @JvmField
    val kind: Int

    @JvmField
    val flag: Boolean

    // MyWishListActivity's views, set by inflate().
    lateinit var root: View
    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var progressBar: ProgressBar

    // The message line under the toolbar (WishListActionHandler kind 6).
    lateinit var textView: TextView

    // Dialog holder state.
    lateinit var dialog: BottomSheetDialog
    lateinit var mActivity: Activity

    @JvmField
    var bindingGlobal: Any? = null

    @JvmField
    var dialogTitle: String = ""

    @JvmField
    var userInput: String = ""

    // The profile-photo holder (ProfileViewModel) whose photoAction gets "delete_photo".
    @JvmField
    var photoCallback: Any? = null

    constructor(kind: Int) : this(kind, false)

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.flag = flag
    }

    fun dialog(): Dialog = dialog

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWishListBinding {
            val view = inflater.inflate(R.layout.activity_wish_list, null, false)
            val binding = ActivityWishListBinding(0)
            binding.root = view
            binding.ivBack = view.findViewById(R.id.iv_back)
            binding.tvTitle = view.findViewById(R.id.tvTitle)
            binding.progressBar = view.findViewById(R.id.wl_progress)
            binding.textView = view.findViewById(R.id.wl_message)
            return binding
        }

        /** A blog as a list row (kind 27): root the RelativeLayout, image its picture, title its title. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ActivityWishListBinding {
            val view = inflater.inflate(R.layout.item_blog_row, parent, false)
            val binding = ActivityWishListBinding(27)
            binding.root = view
            binding.image = view.findViewById(R.id.blogRowImage)
            binding.title = view.findViewById(R.id.blogRowTitle)
            return binding
        }
    }

    // A row holder of the school profile's summary lists (app.adapters.MultiTypeAdapter): kind 25
    // is a room row (description, quantity, room name), kind 26 a staff strength row (the row
    // layout itself, the staff name, the strength).
    @JvmField
    var firstView: Any? = null

    @JvmField
    var secondView: Any? = null

    @JvmField
    var thirdView: Any? = null

    constructor(root: View, firstView: View?, secondView: View?, thirdView: View?, kind: Int) : this(kind) {
        this.root = root
        this.firstView = firstView
        this.secondView = secondView
        this.thirdView = thirdView
    }

    // The forgot-password sheet of sign-in (kind 13): bindingGlobal holds its views in a
    // PasswordFormBinding (otp the e-mail input, password the mobile input).

    /** The activity that shows the dialog, as the sheet's watchers use it. */
    fun hostActivity(): BuyerBaseActivity = mActivity as BuyerBaseActivity

    /**
     * The e-mail field's state, three-way like the reset sheet's fields
     * (PasswordFormBinding.setConfirmError): "" is the plain field, "typing" marks it as being
     * typed, any other text is an error shown on the field.
     */
    fun showEmailState(state: String) {
        showFieldState((bindingGlobal as PasswordFormBinding).otp as EditText, state)
    }

    /** The mobile field's state, as showEmailState. */
    fun showMobileState(state: String) {
        showFieldState((bindingGlobal as PasswordFormBinding).password as EditText, state)
    }

    private fun showFieldState(field: EditText, state: String) {
        if (TextUtils.isEmpty(state)) {
            field.setBackgroundResource(2131230878)
            field.error = null
        } else if (state == "typing") {
            field.setBackgroundResource(2131230879)
            field.error = null
        } else {
            field.setBackgroundResource(2131230880)
            field.error = state
        }
    }

    /** The forgot-password sheet's sign-in kind, "mobile" or "email" (set by SignInNewDesignActivity). */
    @JvmField
    var type: String? = null

    // The blog row (kind 27, inflate(inflater, parent)): its picture and title, and the same views
    // under the names MultiTypeAdapter's recommended-blog rows read.
    lateinit var image: ImageView
    lateinit var title: TextView
    val blogImage: Any? get() = image
    val titleText: Any? get() = title
    val rootLayout: Any? get() = root
    /**
     * The host as the sign-in screen assigns it (forgot-password sheet, kind 13); the same field as
     * mActivity, which hostActivity() and the sheet's listeners read.
     */
    var activity: Any?
        @JvmName("activityField") get() = if (this::mActivity.isInitialized) mActivity else null
        set(value) {
            mActivity = value as Activity
        }

    /** The host cast to the base screen, as getActivity() is read by the sign-in sheets. */
    fun getActivity(): BuyerBaseActivity = mActivity as BuyerBaseActivity

    /** The sheet itself, as the sign-in screen reads it. */
    @JvmName("sheetDialog")
    fun getDialog(): BottomSheetDialog = dialog

    // The forgot-password sheet's values; each opening clears them before filling one.
    @JvmField
    var mobile: String = ""

    @JvmField
    var email: String = ""

    fun setMobile(value: String) {
        mobile = value
    }

    fun setEmail(value: String) {
        email = value
    }

    /**
     * The reason sheet of Settings (kind 12). A blank reason is refused (with a prompt when it is
     * submitted); a filled one is sent as the delete-account request when submit is true.
     */
    fun validateInput(data: String, submit: Boolean) {
        val reason = data.trim()
        if (TextUtils.isEmpty(reason)) {
            if (submit) {
                Toast.makeText(mActivity, R.string.dar_reason_required, Toast.LENGTH_SHORT).show()
            }
            return
        }
        if (submit) {
            (mActivity as SettingsActivity).requestAccountDeletion(dialog, reason)
        }
    }
}
