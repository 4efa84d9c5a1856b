/*
 * Routes a click on a quotation or RFQ chat card by type. Types 2 and 3 open RFQ quotation details
 * through the adapter, and types 1 and 4 start activities directly with extras. Type 0 and any
 * other value open quotation details.
 */
package app.chat.callbacks

import android.content.Intent
import android.view.View
import app.chat.ChatInquiryAdapter
import app.inquiry.model.QuotationDetailsModel
import com.raldarel.melsalia.ui.main.activities.inquiry.QuotationDetailsActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity

class QuotationChatClickListener(
    val adapter: ChatInquiryAdapter,
    val model: QuotationDetailsModel,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // quotationId must be non-null here and in the type 2, type 3 and default branches, or
            // the !! throws.
            0 -> adapter.openQuotationDetails(model.quotationId!!)
            1 -> {
                val intent = Intent(adapter.context, RfqListActivity::class.java)
                intent.putExtra("displayFragment", "RFQ Details Old")
                intent.putExtra("rfq_id", model.rfqId)
                adapter.context!!.startActivity(intent)
            }

            2 -> adapter.openRfqQuotationDetails(model.quotationId!!)
            3 -> adapter.openRfqQuotationDetails(model.quotationId!!)
            4 -> {
                val quotationIntent = Intent(adapter.context, QuotationDetailsActivity::class.java)
                quotationIntent.putExtra("quotation_id", model.rfqId)
                adapter.context!!.startActivity(quotationIntent)
            }

            else -> adapter.openQuotationDetails(model.quotationId!!)
        }
    }
}
