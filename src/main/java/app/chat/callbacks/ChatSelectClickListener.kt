/*
 * Shows the string held in the shared reference as a full-size image in the chat activity's dialog
 * when a chat item is clicked. The adapter's context must be that activity, or the cast throws.
 */
package app.chat.callbacks

import android.view.View
import app.chat.ChatInquiryAdapter
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import kotlin.jvm.internal.Ref

class ChatSelectClickListener(
    val adapter: ChatInquiryAdapter,
    val model: Ref.ObjectRef<*>,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (type != 0) {
            val activity = adapter.context as ChattingActivityNew
            activity.showFullViewImageInDialog(model.element as String)
        } else {
            val activity = adapter.context as ChattingActivityNew
            activity.showFullViewImageInDialog(model.element as String)
        }
    }
}
