/*
 * Copies a file returned by another activity into the app cache and passes it to the RFQ screen.
 * The same object also watches scroll position so more items can be paged in. In onActivityResult,
 * a non-OK result goes back to the fragment. An OK result has its URI opened read-only and copied
 * to a cache file. A non-empty copy is added to fragment.rfqItems and stored in
 * DataHolder.enquiryAttachment before PostRfqActivity shows its "image" view. onScrollChange calls
 * fragment.fetchRfqDetails once the bottom of the content is in view.
 */
package app.rfq3

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.core.widget.NestedScrollView
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView.OnScrollChangeListener
import app.io.StreamUtils
import app.network.AppPreferences
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import com.google.gson.Gson
import data.DataHolder
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream

class RfqAttachmentListener(val fragment: RequestPageFragment) :
    ActivityResultCallback<ActivityResult>, OnScrollChangeListener {
    override fun onActivityResult(result: ActivityResult) {

        val stream: FileInputStream
        val uri: Uri
        try {
            // A cancelled or failed pick copies nothing, and the fragment decides what to do with
            // the result.
            if (result.resultCode != Activity.RESULT_OK) {
                fragment.handleActivityResult(result)
                return
            }
            // If the result has no URI, the !! throws; the catch below logs it and returns without
            // any toast.
            uri = result.data?.data!!
            val mode = "r"
            val descriptor =
                (fragment.activity as PostRfqActivity).contentResolver.openFileDescriptor(
                    uri, mode, null
                )
            val fdIn: FileDescriptor? = descriptor?.fileDescriptor
            // If openFileDescriptor gave null, fdIn is null and the FileInputStream constructor
            // throws NullPointerException, which ends up in the same catch.
            stream = FileInputStream(fdIn)
        } catch (e: Exception) {
            Log.d("FragReqPage_Mvk\$123", "profileLauncher:  : " + Gson().toJson(e))
            return
        }

        try {
            // The name comes from the current item count, with a fixed ".jpg" suffix whatever was
            // picked; with 2 items already it is rfq_file_3.jpg.
            val userImgFile =
                File((fragment.activity as PostRfqActivity).cacheDir,
                    "rfq_file_" + (fragment.rfqItems.size + 1) + ".jpg"
                )
            val outputStream = FileOutputStream(userImgFile)
            StreamUtils.copy(stream, outputStream)
            // An empty copy counts as a failure and shows the toast instead.
            if (userImgFile.length() > 0) {
                val accessToken = AppPreferences.getAccessToken(
                    (fragment.activity as PostRfqActivity)
                )
                // With no access token nothing is recorded and no message is shown.
                accessToken?.let {
                    val attachment = EnquiryRfqAttachmentModel()
                    attachment.fileLocalPath = userImgFile.absolutePath
                    attachment.fileUri = uri
                    attachment.file = userImgFile
                    // Adding to rfqItems makes the next pick use the next file number.
                    fragment.rfqItems.add(userImgFile)
                    // This shared field holds only the latest attachment, and each successful pick
                    // replaces it.
                    DataHolder.enquiryAttachment = attachment

                    val productText = fragment.binding.productNameEdt.text.toString()

                    (fragment.activity as PostRfqActivity).showRfqFragment(
                        "image",
                        productText
                    )
                }
            } else {
                Toast.makeText(
                    (fragment.activity as PostRfqActivity),
                    "File not created", Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            Log.d("FragReqPage_Mvk\$123", "profileLauncher:  : " + Gson().toJson(e))
            fragment.activity?.let {
                Toast.makeText(it, "File not created", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onScrollChange(nestedSP: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY == 0) {
            Log.i("FragReqPage_Mvk\$123", "TOP SCROLL")
        }
        // This exact-equality test only logs; the paging decision uses the comparison below.
        if (scrollY == (nestedSP.measuredHeight - nestedSP.getChildAt(0).measuredHeight)) {
            Log.d("FragReqPage_Mvk\$123", "BOTTOM SCROLL")
        }
        // The bottom of the scrolled content has come into view: load the next page
        val diff = nestedSP.getChildAt(0).bottom.compareTo(
            scrollY + fragment.binding.scrollContainer.height
        )
        // With the child bottom at 2000, scrollY at 1200 and a container height of 800, compareTo
        // gives 0, so the fetch runs.
        if (diff <= 0) {
            Log.d("FragReqPage_Mvk\$123", "End of NestedScrollView")
            if (fragment.pageNumber < 100) {
                // Requests stop once pageNumber reaches 100; pageNumber 3 gives 30. Nothing here
                // changes pageNumber, so repeated callbacks at the bottom pass the same value.
                val pageNo = fragment.pageNumber * 10
                fragment.fetchRfqDetails(pageNo)
            }
        }
    }
}
