/*
 * Gathers callbacks from several screens into one class. The constructor's target is cast to
 * whichever screen the fired method expects, and kind chooses the branch where one method serves
 * two screens. Each interface override either hands off to a named method or handles its event
 * directly. The handled events are an OTP intent launch, a storage-permission request, category
 * selection, RFQ question insertion or attachment removal, a splash version fetch, chat profile
 * creation and blog paging. A target whose type does not match the method that fires throws a
 * ClassCastException at the cast.
 */
package app.callback2

import androidx.core.app.ActivityCompat

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.adapter.ItemClickListener
import app.attachments.AttachmentActionListener
import smsretriever.BroadcastCallback
import app.inquiry.model.CategoryModel
import app.logging.ErrorLogger
import app.message.UserProfile
import app.network.NetworkUtils
import app.paging.LoadMoreCallback
import app.permission.ResultCallback as PermissionCallback
import app.rfq3.PostRfqFragment
import app.rfq3.UpdateRfqFragment
import app.signin.DismissClickListener
import app.rfq2.TreeSelectListener
import app.ui.adapter.MultiTypeAdapter
import splash.CompanyDetails
import app.chat.util.ChatUtils as TimeUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.SplashActivity
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import data.DataHolder

/** Shared callback implementation; [kind] selects the body where one method serves several screens. */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    PermissionCallback, LoadMoreCallback, D6.m, CompanyDetails, TreeSelectListener, AttachmentActionListener,
    BroadcastCallback {

    // The kinds that were copies of library internals (an emoji TextView wrapper, reCAPTCHA's task chain, Crashlytics'
    // start-up report send, material AppBarLayout's insets, Gson's EnumMap constructor and a K.d_2 result factory):
    // nothing in the app builds them.

    override fun onOtpIntent(intent: Intent?) {
        // A null intent is ignored; otherwise the target must be a MyProfileActivity, whose
        // launcher starts the intent.
        if (intent != null) {
            Log.d("MyProfileAct_Mvk$123", "onSuccess")
            Log.d("MyProfileAct_Mvk$123", "registerBroadcastReceiver")
            (this.target as MyProfileActivity).launchOtpReceiver.launch(intent)
        }
    }

    fun onEmptyIndex(pos: Int) {}

    override fun onOtpReceived(otp: String?) {
        Log.d("MyProfileAct_Mvk$123", "onOTPReceived")
    }

    /**
     * Both storage permissions are requested together under request code 100, so the activity's
     * permission result handler sees that code for the pair.
     */
    override fun onResult() {
        val activity = this.target as SupportChatActivity
        ActivityCompat.requestPermissions(
            activity,
            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"),
            100
        )
    }

    override fun onTreeItemSelected(item: CategoryModel, position: Int, isSelected: Boolean) =
        onItemSelected(item, position, isSelected)

    fun onItemSelected(item: CategoryModel, pos: Int, isChecked: Boolean) {
        Log.d("CSA_Mvk$123", "" + item.name)
        // Kind 12's target is the category adapter: its source holds the categories, its state the child adapter.
        val categoryItems = target as MultiTypeAdapter
        // The cast is unchecked, so a non-category element fails only when it is read in the loop.
        @Suppress("UNCHECKED_CAST")
        val items = categoryItems.source as List<CategoryModel>
        // Every category is cleared first, so at most the item at pos stays selected.
        for (category in items) {
            category.isSelected = false
        }
        if (isChecked) {
            items[pos].isSelected = true
        }
        // The final state at pos always equals isChecked. For example, with three categories and
        // pos 1 checked, only item 1 ends selected; with it unchecked, none are.
        items[pos].isSelected = isChecked
        (categoryItems.state as MultiTypeAdapter).notifyDataSetChanged()
    }

    override fun h(error: com.google.firebase.database.DatabaseError) {
        Log.d("ChatActivity_Mvk$123", "Database Error:" + error.b)
    }

    override fun onAttachmentClick(position: Int) = onItemRemoved(position)

    fun onItemRemoved(pos: Int) {
        // Kind 15 means the target is a PostRfqFragment; every other kind treats it as an
        // UpdateRfqFragment.
        when (kind) {
            15 -> {
                val frag = target as PostRfqFragment
                val questionItems = frag.questions
                val question = questionItems!![pos].question
                val binding = frag.binding
                val text = binding.searchText.text.toString()
                // The question is appended only if the text does not already contain it. A newline
                // separates it from existing text: "A" plus "B" gives "A\nB", and empty text gives
                // just "B". The cursor then moves to the end.
                if (!text.contains(question!!)) {
                    val builder = StringBuilder(text)
                    builder.append(if (text.isEmpty()) "" else "\n").append(questionItems[pos].question)
                    val newQuestion = builder.toString()
                    binding.searchText.setText(newQuestion)
                    binding.searchText.setSelection(newQuestion.length)
                    binding.searchText.requestFocus()
                }
            }
            else -> {
                val frag = target as UpdateRfqFragment
                val attachments = frag.attachments
                val url = attachments?.get(pos)?.fileUrl
                // Only attachments with a fileUrl that is neither blank nor the literal "null" go
                // through the confirmation dialog. Any other attachment is removed at once in the
                // else branch.
                if (!url.isNullOrBlank() && !url.equals("null", ignoreCase = true)) {
                    val activity = frag.activity as PostRfqActivity
                    val dialog = BottomSheetDialog(activity, R.style.wide_dialog)
                    dialog.setContentView(R.layout.custom_dialog)
                    dialog.setCanceledOnTouchOutside(false)
                    val tv = dialog.findViewById<View>(R.id.fileTitle) as TextView
                    val text = dialog.findViewById<View>(R.id.fileDescription) as TextView
                    val button = dialog.findViewById<View>(R.id.continueBtn) as Button
                    val cancelBtn = dialog.findViewById<View>(R.id.cancelBtn) as Button
                    button.text = frag.getString(R.string.delete)
                    tv.text = "Delete"
                    text.text = "Are you sure, You want to delete attachment?"
                    cancelBtn.text = "No"
                    cancelBtn.setOnClickListener(DismissClickListener(dialog, 27))
                    button.setOnClickListener(ItemClickListener(dialog, frag, pos, 16))
                    val window = dialog.window!!
                    // ColorDrawable(0) makes the window background fully transparent.
                    window.setBackgroundDrawable(ColorDrawable(0))
                    dialog.show()
                } else {
                    if (attachments != null) {
                        attachments.removeAt(pos)
                    }
                    // The activity's file list is trimmed at the same index. Any exception there,
                    // such as an index out of range, is logged and the UI update still runs.
                    try {
                        frag.baseActivity.attachedInquiryFiles.removeAt(pos)
                    } catch (e: Exception) {
                        Log.d("UpdateRfqFrag_Mvk$123", "Exception:" + e.message)
                    }
                    // A null list counts as 0. The check row is hidden at three or more
                    // attachments. For example, 4 minus one leaves 3, so the row stays hidden; 3
                    // minus one leaves 2, so it is shown.
                    val size = attachments?.size ?: 0
                    if (size >= 3) {
                        frag.binding.checkRow.visibility = View.GONE
                    } else {
                        frag.binding.checkRow.visibility = View.VISIBLE
                    }
                    frag.documentsAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    fun onItemMoved(pos: Int) {}

    override fun k(z: Boolean) = onDeviceInfoUpdated(z)

    /**
     * The success flag is only logged; the version fetch runs either way.
     */
    fun onDeviceInfoUpdated(success: Boolean) {
        Log.d("Splash_Mvk$123", "Device Info Updated:$success")
        (target as SplashActivity).fetchAppVersionInfo("onboarding")
    }

    /**
     * A timeout is handled exactly like a failure, which here only logs.
     */
    override fun onTimeout() = onFailure()

    fun onFailure() {
        Log.d("MyProfileAct_Mvk$123", "onFailure")
    }

    override fun n(task: com.google.firebase.database.DataSnapshot) {
        val value = task.t()
        val activity = target as ChattingActivityNew
        // A non-null snapshot value only marks the chat as online. A missing value leads to a
        // fresh profile built from DataHolder's user and the activity's ids.
        if (value != null) {
            activity.setOnlineStatus(true)
        } else {
            //Creating new entry
            val companyName = DataHolder.user?.mobFirstName
            val userName = DataHolder.user?.mobUserSchoolName
            val image = DataHolder.user?.mobUserAvatar
            val userProfile = UserProfile()
            // currentTime is read twice, so createAt and activeTime may differ slightly.
            userProfile.createAt = TimeUtils.currentTime()
            userProfile.activeNow = true
            userProfile.activeTime = TimeUtils.currentTime()
            userProfile.profilePhoto = image
            // userName takes mobFirstName while companyName takes mobUserSchoolName, exactly as
            // assigned here.
            userProfile.userName = companyName
            userProfile.userId = activity.buyerId
            userProfile.fcmRegToken = activity.fcmToken
            userProfile.companyName = userName
            userProfile.companyId = activity.buyerCompanyId
            userProfile.userType = 1
            activity.getBuyerDetailsRef().g(userProfile)
        }
    }

    fun onProgressChanged(position: Int, progress: Float) {}

    fun onEmptyEvent() {}

    /**
     * Pages hold 3 items. The next page is requested only when nothing is loading and pos is the
     * last index of the loaded pages. For example, with paginationPage 2 the offset is 6, so pos 5
     * triggers a load starting at offset 6.
     */
    override fun onBottomReached(pos: Int) {
        ErrorLogger.log("BlogsListAct_Mvk$123", "onBottomReached:$pos")
        val me = target as BlogsListActivity
        ErrorLogger.log("BlogsListAct_Mvk$123", "isLoading:" + me.isLoading)
        ErrorLogger.log("BlogsListAct_Mvk$123", "LIMIT:3")
        ErrorLogger.log("BlogsListAct_Mvk$123", "pageNo:" + me.paginationPage)
        ErrorLogger.log("BlogsListAct_Mvk$123", "pos:$pos")
        if (!me.isLoading) {
            val offset = me.paginationPage * 3
            ErrorLogger.log("BlogsListAct_Mvk$123", "posi:$offset")
            if (pos == offset - 1) {
                // isLoading is set before the network check, so further bottom events are ignored
                // while a load is pending.
                me.isLoading = true
                if (NetworkUtils.isNetworkAvailable(me)) {
                    BlogsListActivity.selectedPosition = offset
                    me.loadBlogsPage(offset, me.selectedCategory)
                } else {
                    val adapter = me.blogsAdapter!!
                    try {
                        // The last adapter item is dropped when offline. On an empty list the
                        // index is -1, which throws; the exception is printed and isLoading is
                        // still reset.
                        adapter.removeItem(adapter.items.size - 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    me.isLoading = false
                }
            }
        }
    }

}
