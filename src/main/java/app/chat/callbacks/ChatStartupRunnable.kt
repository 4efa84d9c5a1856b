/*
 * Either switches the chat activity to its empty state or posts an automatic greeting, depending
 * on type. For type 0 it takes the signed-in user's first name and caches the shared chat database
 * node. It then writes a welcome message under the activity's chat messages reference and clears
 * the input field. Any exception during the write is logged and not rethrown.
 */
package app.chat.callbacks

import android.widget.EditText
import app.auth.BuyerBaseActivity
import app.chatref.ChatReferenceHolder
import app.chat.util.ChatUtils
import app.message.MessageRecord
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import data.DataHolder
import database.FirebaseDatabaseProvider

class ChatStartupRunnable(
    val activity: ChattingActivityNew,
    val type: Int
) : Runnable {

    override fun run() {
        if (type != 0) {
            ChattingActivityNew.DEFAULT_TYPE
            activity.showEmptyState()
        } else {
            ChattingActivityNew.DEFAULT_TYPE
            activity.draftText = DataHolder.user?.mobFirstName ?: ""
            
            try {
                // Lazily resolve the shared chat database node
                if (ChatReferenceHolder.chatDatabase == null) {
                    ChatReferenceHolder.chatDatabase =
                        FirebaseDatabaseProvider.getInstance().getReference().child("ChatModuleLive")
                }
                
                val chatDatabase = ChatReferenceHolder.chatDatabase!!
                // push() makes a new unique key on the client. That key is used as both the child
                // key and messageId, so the stored message can be found by its own id.
                val push = chatDatabase.push().getKey()
                
                val fileModel = MessageRecord()
                fileModel.seen = false
                fileModel.seenTime = 0L
                fileModel.time = ChatUtils.currentTime()
                fileModel.message = "Thank you for contacting us, ${activity.draftText}!. Please let us know how can we help you."
                fileModel.from = "Seller_All"
                fileModel.to = activity.buyerPath
                fileModel.type = "text"
                fileModel.messageId = push!!
                
                activity.getChatMessagesRef().child(push).setValue(fileModel)
                (activity.binding.messageInput as EditText).setText("")
                
            } catch (e: Exception) {
                AppUtils.logError(BuyerBaseActivity.Companion, "sendNotAvailableFirstMessage", e)
            }
        }
    }
}
