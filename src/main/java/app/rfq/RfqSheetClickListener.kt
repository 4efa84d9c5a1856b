/*
 * Handles taps in a bottom sheet over PostRfqActivity. Both branches dismiss the sheet and set
 * DataHolder.productSearchText, then type 0 finishes the activity with a custom transition, while
 * any other type sets the request type and pops the fragment back stack.
 */
package app.rfq

import android.view.View
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import data.DataHolder

class RfqSheetClickListener(sheet: BottomSheetDialog, activity: PostRfqActivity, i: Int) : View.OnClickListener {
    val type: Int = i
    val sheet: BottomSheetDialog = sheet
    val owner: PostRfqActivity = activity

    override fun onClick(v: View?) {
        val activity: PostRfqActivity = owner
        // Only 0 has its own branch; every other value, such as 1, takes the back-stack branch.
        when (type) {
            0 -> {
                sheet.dismiss()
                DataHolder.productSearchText = "PostRfqActivity"
                activity.finish()
                activity.overridePendingTransition(2130772026, 2130772031)
                return
            }
            else -> {
                sheet.dismiss()
                DataHolder.productSearchText = "PostRfqActivity"
                PostRfqActivity.requestType = "rfq_request_page"
                activity.supportFragmentManager.popBackStack()
                return
            }
        }
    }
}
