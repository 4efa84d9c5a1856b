/*
 * Handles clicks on the all-connections screen, with the action fixed at construction choosing the
 * branch. The branches that navigate pass data to the next screen mostly through DataHolder fields
 * set just before it starts. Opening company details or a chat is refused when offline, and a
 * no-network dialog is shown instead.
 */
package app.ui.connections

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.message.ChatRoomDto
import app.network.NetworkUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.myconnects.AllConnectionsActivity
import data.DataHolder

class ConnectionsClickListener(
    private val activity: AllConnectionsActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // onBackPressed
                DataHolder.productSearchText = "AllConnectionsActivity"
                activity.finish()
            }
            1 -> { // searchAllConnections
                (activity.binding.ivSearch as ImageView).performClick()
            }
            2 -> { // openCompanyDetails
                if (NetworkUtils.isConnected(activity)) {
                    // String concatenation turns sellerId into a string, and a null sellerId
                    // becomes "null".
                    DataHolder.selectedCompany = "" + activity.sellerId
                    val intent = Intent(activity, CompanyDetailsActivity::class.java)
                    // The id is also sent as the "company_id" extra, and this screen finishes, so
                    // going back skips it.
                    intent.putExtra("company_id", activity.sellerId)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    activity.showNoNetworkDialog(false)
                }
            }
            else -> { // callInquiryActivity
                if (NetworkUtils.isConnected(activity)) {
                    // Both ids are stored as strings; the chat screen gets the DTO through
                    // DataHolder.rfqFilterState, not through an intent extra.
                    val inboxDto = ChatRoomDto()
                    inboxDto.companyId = "" + activity.companyId
                    inboxDto.userId = "" + activity.sellerId
                    inboxDto.companyLogo = activity.companyLogo
                    inboxDto.companyName = activity.companyName
                    DataHolder.rfqFilterState = inboxDto
                    activity.startActivity(Intent(activity, ChattingActivityNew::class.java))
                    // This runs right after startActivity, so the slide animation applies to this
                    // launch.
                    activity.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                } else {
                    activity.showNoNetworkDialog(false)
                }
            }
        }
    }
}
