/*
 * Runs a row action from the RFQ list, receiving the row's item as an untyped argument. With kind
 * 0 the argument must be an EnquiryItem, and the handler flips its favourite flag through
 * fragment.updateRfq. Any other kind expects an RfqPositionModel and branches on its buyerStatus
 * text. "approved" asks for confirmation in a dialog. "edit" opens PostRfqActivity. "view" opens a
 * new RfqListActivity. The edit and view paths hand data over through static fields, so those
 * fields must be set before startActivity.
 */
package app.rfq3

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.TextView
import app.inquiry.model.EnquiryItem
import app.inquiry.model.RfqModel
import app.inquiry.model.RfqPositionModel
import app.listeners3.DialogActionClickListener
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import data.DataHolder
import enquiry.adapter.DialogDismissClickListener

class RfqActionHandler(private val fragment: RfqListFragment2, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            // Favourite Action
            0 -> {
                // A wrong item type fails this cast with an exception.
                val item = p1 as EnquiryItem
                // Comparing a Boolean to false gives 1 for true and 0 for false, so the flag is
                // inverted: isFavourite "1" sends "0", and any other value sends "1". A null
                // isFavourite throws.
                val flag = (item.isFavourite!! != "1").compareTo(false)
                val position = item.position
                val id = item.id!!
                fragment.updateRfq(position, id, "favourite", flag.toString())
            }

            // Buyer status actions: approve, edit, view
            else -> {
                val item = p1 as RfqPositionModel
                // A null buyerStatus throws. Values other than the three below do nothing.
                when {
                    // Change Buyer Status as Approved
                    item.buyerStatus!! == "approved" -> {
                        val position = item.position
                        val rfqId = item.rfqId!!
                        val buyerStatus = item.buyerStatus!!
                        // Casting the activity fails if the fragment is detached or is hosted by
                        // another activity.
                        val dialog = Dialog(fragment.activity as RfqListActivity, R.style.AppThemeDialog)
                        dialog.setContentView(R.layout.dialog_error_single_action)
                        // Touching outside does not close the dialog, so it only closes through
                        // the two buttons.
                        dialog.setCanceledOnTouchOutside(false)

                        val title = dialog.findViewById<TextView>(R.id.title)
                        val message = dialog.findViewById<TextView>(R.id.message)
                        val btnNo = dialog.findViewById<Button>(R.id.no)
                        val btnYes = dialog.findViewById<Button>(R.id.yes)

                        title.text = "Approve RFQ!"
                        message.text = "Are you sure, You want to approve this RFQ?"
                        btnYes.text = "Approve"
                        btnNo.text = "Cancel"

                        // Approve hands the dialog, fragment, row position, id and status to
                        // DialogActionClickListener. Cancel only dismisses.
                        btnYes.setOnClickListener(DialogActionClickListener(dialog, fragment, position, rfqId, buyerStatus, 7))
                        btnNo.setOnClickListener(DialogDismissClickListener(dialog, 16))
                        // Makes the dialog window background transparent, so only the layout's own
                        // drawing shows.
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.show()
                    }

                    // Bidding Edit Action
                    item.buyerStatus!! == "edit" -> {
                        val filter = RfqModel()
                        filter.rfqId = item.rfqId
                        // The RFQ id reaches PostRfqActivity only through this shared holder,
                        // since the intent carries no extras.
                        DataHolder.sessionHelper = filter
                        val intent = Intent(fragment.activity as RfqListActivity, PostRfqActivity::class.java)
                        // A static field read by PostRfqActivity, set before launch so that the
                        // screen opens in update mode.
                        PostRfqActivity.requestType = "update_rfq_request"
                        fragment.startActivity(intent)
                    }

                    // Bidding View Action
                    item.buyerStatus!! == "view" -> {
                        val rfqId = item.rfqId
                        // A static field set before the new RfqListActivity starts; the id travels
                        // separately as the "rfq_id" extra.
                        RfqListActivity.displayFragment = "RFQ Details Old"
                        val intent = Intent(fragment.activity as RfqListActivity, RfqListActivity::class.java)
                        intent.putExtra("rfq_id", rfqId)
                        (fragment.activity as RfqListActivity).startActivity(intent)
                    }
                }
            }
        }
    }
}
