/*
 * Click handler that opens filepath in the full-view image dialog of SupportChatActivity, reached
 * through the adapter's context; both mode branches make the same call.
 */
package app.chat

import android.view.View
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity

/*****************************************************************************************
 * ChatFileClickListener
 ****************************************************************************************/
class ChatFileClickListener(val owner: ChatInquiryAdapter, val filepath: String, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // The cast throws ClassCastException if the adapter's context is not a
            // SupportChatActivity.
            0 -> (owner.context as SupportChatActivity).showFullViewImageInDialog(filepath)
            else -> (owner.context as SupportChatActivity).showFullViewImageInDialog(filepath)
        }
    }
}
