/*
 * Handles clicks for an RfqDetailFragment, chosen by action. 0 finishes the RfqListActivity host.
 * 1 opens a delete-confirmation bottom sheet whose Yes goes to ActionClickListener3 with code 27
 * and whose No goes to DismissClickListener with 24. 2 asks the owner to confirm "approved", and
 * any other value "rejected".
 */
package app.rfq3

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.listeners.ActionClickListener3
import app.signin.DismissClickListener
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class RfqListClickListener2(val owner: RfqDetailFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (owner.activity as RfqListActivity).finish()
            }
            1 -> {
                // Passed on unchecked, so it may be null here, unlike actions 2 and above, where
                // !! throws on a null id.
                val rfqId = owner.viewModel.rfqId

                    val dialog = BottomSheetDialog(owner.activity as RfqListActivity, R.style.FullScreenDialog)
                    dialog.setContentView(R.layout.confirmation_dialog)
                    dialog.setCanceledOnTouchOutside(false)

                    val dialogTitle = dialog.findViewById<TextView>(R.id.dialogTitle)!!
                    val dialogMessage = dialog.findViewById<TextView>(R.id.dialogMessage)!!
                    val yesBtn = dialog.findViewById<Button>(R.id.yesBtn)!!
                    val noBtn = dialog.findViewById<Button>(R.id.noBtn)!!

                    dialogTitle.text = "Delete"

                    dialogMessage.text = "Are you sure, Do you want to Delete this RFQ?"
                    yesBtn.text = "Yes"


                yesBtn.setOnClickListener(ActionClickListener3(dialog, owner, rfqId,27))

                    noBtn.setOnClickListener(DismissClickListener(dialog,24))

                    // No show() is called here, so the sheet appears only if this helper shows it.
                    AppUtils.showColoredDialog(Color.TRANSPARENT,dialog.window!!,dialog)
                }

            2 -> {
                // Throws NullPointerException when the view model has no id yet.
                val roomId = owner.viewModel.rfqId!!
                owner.showConfirmDialog(roomId, "approved")
            }
            else -> {
                val roomId = owner.viewModel.rfqId!!
                owner.showConfirmDialog(roomId, "rejected")
            }
        }
    }


}
