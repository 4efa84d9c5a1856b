/*
 * Turns RFQ list callbacks into fragment calls, dialogs or screen launches; the integer action
 * fixed at construction picks the branch, and each branch expects a different type of data. Action
 * 0 pages in more rows, 1 flips the favourite flag, 2 asks for confirmation before a reject, and
 * any other value routes on buyerStatus to an approve dialog, the edit screen or a details screen.
 * Every branch that reaches the activity casts it to RfqListActivity, so the fragment must be
 * attached to that activity. Confirmed status changes are handed to StatusChangeClickListener, and
 * cancels are handed to DialogDismissClickListener.
 */
package app.rfq3

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.inquiry.model.EnquiryItem
import app.inquiry.model.RfqModel
import app.inquiry.model.RfqPositionModel
import app.network.NetworkUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import data.DataHolder
import enquiry.adapter.DialogDismissClickListener

/**
 * Implemented as a function value so one class can serve as several callbacks. The data argument
 * must be a Boolean for action 0, an EnquiryItem for action 1 and a RfqPositionModel for every
 * other action, or the cast fails.
 */
class RfqListActionHandler(
    private val fragment: RfqListFragment,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (action) {
            0 -> { // loadMore
                val bool = data as Boolean
                // Only true requests another page; false does nothing.
                if (bool) {
                    val activity = fragment.activity as RfqListActivity
                    if (NetworkUtils.isConnected(activity)) {
                        // The next page starts at the fragment's current pageOffset.
                        fragment.loadPage(fragment.pageOffset, true)
                    } else {
                        // When offline, no request is made and the adapter footer shows the error
                        // text instead, so the adapter must already be set.
                        fragment.adapter!!.setLoadingFooter("Network Error", true)
                    }
                }
            }
            1 -> { // onFavorite
                val item = data as EnquiryItem
                // Toggle: "1" becomes "0", and any other value, such as "0", becomes "1". A null
                // isFavourite throws.
                val newFavorite = if (!item.isFavourite!!.equals("1")) {
                    "1"
                } else {
                    "0"
                }
                // Passes the row position with the field name and new value, so the fragment can
                // update that row.
                fragment.updateRfq(item.position, item.id!!, "favourite", newFavorite)
            }
            2 -> { // onReject
                val data1 = data as RfqPositionModel
                val position = data1.buyerStatus!!
                // The dialog opens only when buyerStatus is exactly "rejected"; any other status
                // leaves this branch doing nothing.
                if (position.equals("rejected")) {
                    val position1 = data1.position
                    val rfqId = data1.rfqId!!
                    val status = data1.buyerStatus!!
                    val dialog = Dialog(fragment.activity as RfqListActivity, R.style.autoCompleteEditTextTheme).apply {
                        setContentView(R.layout.common_alert_dialog_box)
                        // Touches outside the dialog do not close it, so the user has to choose
                        // one of the two buttons.
                        setCanceledOnTouchOutside(false)
                        val tv_dialog_title = findViewById<View>(R.id.tv_dialog_title) as TextView
                        val tv_description = findViewById<View>(R.id.tv_description) as TextView
                        val btn_close = findViewById<View>(R.id.btn_close) as Button
                        val btn_yes = findViewById<View>(R.id.btn_yes) as Button
                        tv_dialog_title.text = "Reject RFQ!"
                        tv_description.text = "Are you sure, You want to reject this RFQ?"
                        btn_yes.text = "Reject"
                        btn_close.text = "Cancel"
                        // Confirm passes the dialog itself, the fragment and the row details to
                        // StatusChangeClickListener with code 0, and Cancel uses code 14.
                        btn_yes.setOnClickListener(StatusChangeClickListener(this, fragment, position1, rfqId, status, 0))
                        btn_close.setOnClickListener(DialogDismissClickListener(this, 14))
                        // The transparent window background replaces the default dialog frame, so
                        // only the layout's own background shows.
                        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        show()
                    }
                }
            }
            else -> { // onApprove
                val data1 = data as RfqPositionModel
                // The branch routes on buyerStatus: "approved" asks for confirmation, "edit" opens
                // the post screen, "view" opens a details screen, and any other value does
                // nothing.
                if (data1.buyerStatus!!.equals("approved")) {
                    val position = data1.position
                    val rfqId = data1.rfqId!!
                    val status = data1.buyerStatus!!
                    val dialog = Dialog(fragment.activity as RfqListActivity, R.style.autoCompleteEditTextTheme).apply {
                        setContentView(R.layout.common_alert_dialog_box)
                        setCanceledOnTouchOutside(false)
                        val tv_dialog_title = findViewById<View>(R.id.tv_dialog_title) as TextView
                        val tv_description = findViewById<View>(R.id.tv_description) as TextView
                        val btn_close = findViewById<View>(R.id.btn_close) as Button
                        val btn_yes = findViewById<View>(R.id.btn_yes) as Button
                        tv_dialog_title.text = "Approve RFQ!"
                        tv_description.text = "Are you sure, You want to approve this RFQ?"
                        btn_yes.text = "Approve"
                        btn_close.text = "Cancel"
                        // This is the same dialog as the reject branch, but it uses code 1 for
                        // confirm and 15 for cancel.
                        btn_yes.setOnClickListener(StatusChangeClickListener(this, fragment, position, rfqId, status, 1))
                        btn_close.setOnClickListener(DialogDismissClickListener(this, 15))
                        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        show()
                    }
                } else if (data1.buyerStatus!!.equals("edit")) {
                    // The post screen gets the RFQ id through DataHolder.sessionHelper and the
                    // mode through the static requestType, not through intent extras, so both are
                    // set before startActivity.
                    DataHolder.sessionHelper = RfqModel().also { it.rfqId = data1.rfqId }
                    val intent = Intent(fragment.activity as RfqListActivity, PostRfqActivity::class.java)
                    PostRfqActivity.requestType = "update_rfq_request"
                    fragment.startActivity(intent)
                    return
                } else if (data1.buyerStatus!!.equals("view")) {
                    val rfqId = data1.rfqId
                    // The new RfqListActivity gets the screen label through the static
                    // displayFragment and the id through the "rfq_id" extra.
                    RfqListActivity.displayFragment = "RFQ Details Old"
                    val intent2 = Intent(fragment.activity as RfqListActivity, RfqListActivity::class.java)
                    intent2.putExtra("rfq_id", rfqId)
                    (fragment.activity as RfqListActivity).startActivity(intent2)
                }
            }
        }
    }
}
