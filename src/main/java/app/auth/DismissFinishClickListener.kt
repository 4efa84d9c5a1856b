/*
 * Closes the bottom sheet on every tap and, only when finishActivity was true at construction,
 * also finishes the activity.
 */
package app.auth

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissFinishClickListener(
    private val dialog: BottomSheetDialog,
    private val finishActivity: Boolean,
    private val activity: BuyerBaseActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        if (finishActivity) activity.finish()
    }
}
