/*
 * Opens the RFQ screen for a tapped row. The click type and the adapter's list type together
 * choose which fragment it shows, and the RFQ id goes along as the rfq_id extra.
 */
package app.rfq2

import android.content.Intent
import android.view.View
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import app.inquiry.model.RfqListItem

class RfqListClickListener(
    val rfqListItem: RfqListItem,
    val adapter: RfqListAdapter,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Type 0 is the row container, and every other value takes the action path.
        when (clickType) {
            0 -> {
                handleContainerClick()
            }
            else -> {
                handleActionClick()
            }
        }
    }

    private fun handleContainerClick() {
        val context = adapter.context
        val rfqId = rfqListItem.rfqId

        val intent = Intent(context, RfqListActivity::class.java)
        // Only the list type rfq-lists gets the details view; any other list type opens the draft
        // details.
        if (adapter.listType == "rfq-lists") {
            intent.putExtra("displayFragment", "RFQ Details")
        } else {
            intent.putExtra("displayFragment", "RFQ Draft Details")
        }
        intent.putExtra("rfq_id", rfqId)
        context.startActivity(intent)
    }

    private fun handleActionClick() {
        val context = adapter.context
        val rfqId = rfqListItem.rfqId

        val intent = Intent(context, RfqListActivity::class.java)
        // This is the only difference from the container path: rfq-lists opens RFQ Details Old,
        // while other list types still open the draft details.
        if (adapter.listType == "rfq-lists") {
            intent.putExtra("displayFragment", "RFQ Details Old")
        } else {
            intent.putExtra("displayFragment", "RFQ Draft Details")
        }
        intent.putExtra("rfq_id", rfqId)
        context.startActivity(intent)
    }
}
