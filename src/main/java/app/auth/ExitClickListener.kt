/*
 * Dismisses the bottom sheet and finishes the activity on every tap; mode 1 also calls
 * moveTaskToBack(true), while every other mode, 0 and 2 included, does only the first two steps.
 */
package app.auth

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExitClickListener(
    private val dialog: BottomSheetDialog,
    private val activity: BuyerBaseActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                activity.finish()
            }
            1 -> {
                dialog.dismiss()
                activity.finish()
                activity.moveTaskToBack(true)
            }
            2 -> {
                dialog.dismiss()
                activity.finish()
            }
            else -> {
                dialog.dismiss()
                activity.finish()
            }
        }
    }
}
