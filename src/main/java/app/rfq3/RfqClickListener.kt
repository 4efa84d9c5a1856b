/*
 * One click listener serves several buttons, and action picks the branch. Actions 1 and 0 open
 * RfqListActivity with type "rfqs" or "quotes". They only do so when the matching count text is
 * not "0"; otherwise they show a toast. Action 2 and the default branch hide the overlay and
 * keyboard, then ask PostRfqActivity for an RFQ view, empty or "name" with the product text.
 * Action 3 opens the image picker, whose chosen Intent goes through RfqCallback to
 * fragment.activityLauncher. Action 4 marks DataHolder.productSearchText and finishes the
 * activity.
 */
package app.rfq3

import app.imagepicker.CompoundButtonHelper
import provider.ImagePickerMode
import app.logging.ErrorLogger
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import data.DataHolder

class RfqClickListener(val fragment: RequestPageFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                // The test compares text, so only exactly "0" is treated as none; an empty string
                // or "00" still opens the list.
                if (fragment.binding.requestsCountTxt.text.toString() != "0") {
                    val intent = Intent(
                        (fragment.activity as PostRfqActivity),
                        RfqListActivity::class.java
                    )
                    intent.putExtra("type", "rfqs")
                    fragment.startActivity(intent)
                } else {
                    Toast.makeText(
                        (fragment.activity as PostRfqActivity),
                        "No Requests",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            0 -> {
                if (fragment.binding.quotesCountTxt.text.toString() != "0") {
                    val intent = Intent(
                        (fragment.activity as PostRfqActivity),
                        RfqListActivity::class.java
                    )
                    intent.putExtra("type", "quotes")
                    fragment.startActivity(intent)
                } else {
                    Toast.makeText(
                        (fragment.activity as PostRfqActivity),
                        "No Quotes",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            2 -> {
                fragment.binding.overlayLayout.visibility = View.GONE
                (fragment.activity as PostRfqActivity).hideKeyBoard()
                (fragment.activity as PostRfqActivity).showRfqFragment(
                    "", ""
                )
            }

            3 -> {
                try {
                    Log.d("FragReqPage_Mvk\$123", "Picking image file")
                    val imagePicker = CompoundButtonHelper(
                        (fragment.activity as PostRfqActivity)
                    )
                    // Cropping is on with a free aspect, and ImagePickerMode.BOTH is passed as the
                    // image source.
                    imagePicker.crop = true
                    imagePicker.cropFreeStyle = true
                    imagePicker.imageProvider = ImagePickerMode.BOTH
                    // RfqCallback with action 4 falls into its else branch, which casts the value
                    // passed back to Intent and launches it.
                    imagePicker.showSourceDialog(
                        RfqCallback(fragment, 4)
                    )
                } catch (e: Exception) {
                    // A failure is only logged; the user sees no message.
                    ErrorLogger.logError(e, "FragReqPage_Mvk\$123", "pickImageFile")
                }
            }
            4 -> {
                (fragment.activity as PostRfqActivity).hideKeyBoard()
                // Sets the same marker that RfqCallback action 2 sets before finishing.
                DataHolder.productSearchText = "PostRfqActivity"
                (fragment.activity as PostRfqActivity).finish()

            }
            else -> {
                // The product text is read before any view changes and is passed on as the "name"
                // view's text.
                val productText = fragment.binding.productNameEdt.text.toString()
                fragment.binding.overlayLayout.visibility = View.GONE

                (fragment.activity as PostRfqActivity).hideKeyBoard()
                (fragment.activity as PostRfqActivity).showRfqFragment(
                    "name",
                    productText
                )
            }
        }
    }
}
