/*
 * Turns an approve or reject tap on an RFQ row into a status request for the list screen. Action 0
 * sends "approved" and any other value sends "rejected". In both cases an RfqPositionModel carries
 * the RFQ id, the new buyer status and the row position captured at construction.
 */
package app.rfq2

import android.view.View
import app.inquiry.model.RfqListItem
import app.inquiry.model.RfqPositionModel
import app.ui.adapter.MultiTypeListAdapter
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity

class RfqStatusClickListener(
    private val rfq: RfqListItem,
    private val position: Int,
    private val pagerAdapter: MultiTypeListAdapter,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val rfq = rfq
                val adapter = pagerAdapter
                val model = RfqPositionModel()
                model.rfqId = rfq.rfqId
                model.buyerStatus = "approved"
                model.position = position
                (adapter.listener as RfqListActivity).inboxViewModel.buyerStatusUpdate.setValue(model)
            }

            else -> {
                val rfq = rfq
                val adapter = pagerAdapter
                val model = RfqPositionModel()
                model.rfqId = rfq.rfqId
                model.buyerStatus = "rejected"
                model.position = position
                (adapter.listener as RfqListActivity).inboxViewModel.buyerStatusUpdate.setValue(model)
            }
        }
    }
}
