/*
 * Handles two buttons on the quotation details screen: kind 0 finishes the quotation activity and
 * any other kind either updates the quote status or opens the chat. Chat details reach the chat
 * screen through DataHolder rather than intent extras.
 */
package app.enquiry

import android.content.Intent
import android.view.View
import app.network.NetworkUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import data.DataHolder

class InquiryChatClickListener (
    val f: QuotationDetailsFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                    f.quotationActivity.finish()
                }
            else -> {
                // While respondStatus is "0" a click only calls updateQuoteStatus("Respond") and
                // no chat opens; only other statuses reach the network check.
                if (f.respondStatus == "0") {
                    f.updateQuoteStatus("Respond")
                } else if (NetworkUtils.isNetworkConnected(f.quotationActivity)) {
                    // The intent carries no extras, so companyInfo has to be stored in
                    // rfqFilterState before the chat screen starts.
                    DataHolder.rfqFilterState = f.companyInfo

                    val intent = Intent(f.activity, ChattingActivityNew::class.java)
                    f.quotationActivity.overridePendingTransition(R.anim.slide_up, R.anim.slide_up_m)
                    f.quotationActivity.startActivity(intent)
                } else {
                    f.quotationActivity.showNoNetworkDialog(false)
                }
            }
        }
    }
}
