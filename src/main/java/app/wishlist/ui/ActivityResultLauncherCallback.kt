package app.wishlist.ui

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageView
import app.chat.callbacks.ChatClickListener
import app.chat.callbacks.SupportChatClickListener
import app.listeners.ActionClickListener3
import com.raldarel.melsalia.R
import com.bumptech.glide.Glide
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import android.view.View
import app.io.StreamUtils
import app.logging.ErrorLogger
import app.productdetails.callbacks2.RecommendedProductsFragment
import app.ranking.TopRankCatFragment
import app.ranking.TopSupListFragment
import app.rfq3.PostRfqFragment
import app.rfq3.PostRfqStep2Fragment
import app.rfq3.UpdateRfqFragment
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * One class for several callbacks; kind picks the branch and the owner is cast to the screen that
 * created it (a wrong pairing throws ClassCastException).
 * Activity results: 4, 7 and 8 reload the screen when NoInternetActivity comes back with RESULT_OK;
 * 25, 28 and 29 copy a picked file into the cache and add it to the RFQ attachments; 20 (chat) and 21 (support
 * chat) show a picked image with its send icon; others only log. Scroll: 3 only logs. Search close: 17 puts
 * the blogs toolbar title back.
 */
class ActivityResultLauncherCallback(private val owner: Any, private val kind: Int) :
    ActivityResultCallback<ActivityResult>, NestedScrollView.OnScrollChangeListener,
    SearchView.OnCloseListener {

    override fun onActivityResult(result: ActivityResult) {
        try {
            when (kind) {
                4 -> {
                    val fragment = owner as RecommendedProductsFragment
                    if (result.resultCode == RESULT_OK) {
                        fragment.fetchRecommendedProducts(fragment.skip)
                    }
                }
                7 -> {
                    val fragment = owner as TopSupListFragment
                    if (result.resultCode == RESULT_OK) {
                        // Index 0 restarts from the first page, as in onViewCreated.
                        fragment.fetchCompanyRanking(0, fragment.type, fragment.catId?.toString() ?: "")
                    }
                }
                8 -> {
                    val fragment = owner as TopRankCatFragment
                    if (result.resultCode == RESULT_OK) {
                        fragment.fetchProducts(0, "${fragment.catId}", fragment.mainFilter)
                    }
                }
                25 -> {
                    val fragment = owner as PostRfqStep2Fragment
                    val attachment = copyPickedFile(result, fragment.requireContext().cacheDir, fragment.attachments!!.size)
                    if (attachment != null) {
                        fragment.addAttachment(attachment)
                    }
                }
                28 -> {
                    val fragment = owner as UpdateRfqFragment
                    val attachment = copyPickedFile(result, fragment.requireContext().cacheDir, fragment.attachments.size)
                    if (attachment != null) {
                        fragment.addAttachment(attachment)
                    }
                }
                29 -> {
                    // Step 1 of posting an RFQ: the file goes with the RFQ and shows in its list.
                    val fragment = owner as PostRfqFragment
                    val attachment = copyPickedFile(result, fragment.requireContext().cacheDir, fragment.documents.size)
                    if (attachment != null) {
                        fragment.attachments.add(attachment.file!!)
                        fragment.addAttachment(attachment)
                    }
                }
                21 -> {
                    // The support chat's image pick: its send icon uploads the picked file (ActionClickListener3
                    // kind 20); the dialog is the screen's alertDialog, which its close kind cancels.
                    val activity = owner as SupportChatActivity
                    Log.d(TAG, "imagePicked:" + result.resultCode + " " + result.data?.data)
                    val uri = result.data?.data
                    if (result.resultCode == RESULT_OK && uri != null) {
                        val view = imageSendView(activity, uri)
                        view.findViewById<View>(R.id.chat_image_close).setOnClickListener(SupportChatClickListener(activity, 4))
                        val file = File.createTempFile("chat_image_", ".jpg", activity.cacheDir)
                        activity.contentResolver.openFileDescriptor(uri, "r")?.use {
                            FileInputStream(it.fileDescriptor).use { input ->
                                FileOutputStream(file).use { output -> StreamUtils.copy(input, output) }
                            }
                        }
                        view.findViewById<View>(2131362545).setOnClickListener(ActionClickListener3(view, activity, file, 20))
                        activity.alertDialog = AlertDialog.Builder(activity).setView(view).show()
                    }
                }
                20 -> {
                    // The chat screen's image pick, as 21: the send icon uploads it (ActionClickListener3 kind 19),
                    // and the dialog (errorDialog) closes once the image message is sent (ChatTaskListener kind 1).
                    val activity = owner as ChattingActivityNew
                    Log.d(TAG, "imagePicked:" + result.resultCode + " " + result.data?.data)
                    val uri = result.data?.data
                    if (result.resultCode == RESULT_OK && uri != null) {
                        val view = imageSendView(activity, uri)
                        view.findViewById<View>(R.id.chat_image_close).setOnClickListener(ChatClickListener(activity, 0))
                        view.findViewById<View>(2131362545).setOnClickListener(ActionClickListener3(view, activity, uri, 19))
                        activity.errorDialog = AlertDialog.Builder(activity).setView(view).show()
                    }
                }
                else -> Log.d(TAG, "onActivityResult:kind $kind:" + result.resultCode)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onActivityResult:$kind")
        }
    }

    /**
     * Copies the picked content into the app cache as rfq_file_<count + 1>.jpg and returns it as an
     * attachment. A cancelled pick, a missing URI or an empty copy give null.
     */
    private fun copyPickedFile(result: ActivityResult, cacheDir: File, count: Int): EnquiryRfqAttachmentModel? {
        if (result.resultCode != RESULT_OK) return null
        val uri = result.data?.data ?: return null
        val context = (owner as androidx.fragment.app.Fragment).requireContext()
        val descriptor = context.contentResolver.openFileDescriptor(uri, "r") ?: return null
        val file = File(cacheDir, "rfq_file_" + (count + 1) + ".jpg")
        descriptor.use {
            FileInputStream(it.fileDescriptor).use { input ->
                FileOutputStream(file).use { output -> StreamUtils.copy(input, output) }
            }
        }
        if (file.length() <= 0) return null
        val attachment = EnquiryRfqAttachmentModel()
        attachment.fileLocalPath = file.absolutePath
        attachment.fileUri = uri
        attachment.file = file
        return attachment
    }

    /** The picked image in the send dialog's layout. */
    private fun imageSendView(context: Context, uri: Uri): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_image_send, null)
        Glide.with(context).load(uri).into(view.findViewById<ImageView>(R.id.chat_image_preview))
        return view
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Kind 3 (product overview): nothing in the screen reads the scroll position, so it is
        // only logged.
        Log.d(TAG, "onScrollChange:kind $kind:$scrollY")
    }

    override fun onClose(): Boolean {
        if (kind == 17) {
            // Undoes BlogsListClickListener kind 1 (search opened): the title comes back, the
            // actions stay as onCreate left them.
            val activity = owner as BlogsListActivity
            (activity.toolbarBinding.certificates as View).visibility = View.VISIBLE
            (activity.toolbarBinding.separator as View).visibility = View.GONE
            (activity.toolbarBinding.preferences as View).visibility = View.GONE
        }
        // false lets the SearchView clear and collapse itself.
        return false
    }

    companion object {
        private const val TAG = "ActResultCb_Mvk\$123"
    }
}
