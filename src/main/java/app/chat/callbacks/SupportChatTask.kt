/*
 * Runs one of two UI tasks for SupportChatActivity. Mode 0 hides the shimmer. Any other mode
 * writes a greeting into the chat data and clears the input box. The greeting reverses the usual
 * direction: from is the assist user and to is the chat id.
 */
package app.chat.callbacks

import android.widget.EditText
import app.chat.util.ChatUtils
import com.raldarel.melsalia.data.model.supportchat.SupportChatMessage
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity

/**
 * Tasks run for [SupportChatActivity]: mode 0 hides the shimmer, any other mode
 * posts the welcome message into the support chat.
 */
class SupportChatTask(
    val activity: SupportChatActivity,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                activity.hideShimmer()
            }
            else -> {
                // draftMessage is set to the sender name first, so the greeting text below
                // addresses the user by it.
                activity.draftMessage = SupportChatActivity.getSenderName()!!
                // One key from push() serves as both messageId and the child name under the chat
                // reference, so the stored message can be found by its own id.
                val key = ChatUtils.getReference().push().key
                val chatMessage = SupportChatMessage()
                chatMessage.seen = false
                chatMessage.seenTime = 0L
                chatMessage.assistName = activity.assistUserName
                chatMessage.time = ChatUtils.currentTime()
                chatMessage.message = "Thank you for contacting us, " + activity.draftMessage + ". Please let us know how can we help you."
                chatMessage.from = activity.assistUserId
                chatMessage.to = activity.chatId
                chatMessage.type = "text"
                chatMessage.messageId = key!!
                ChatUtils.getChatRef(
                    activity.senderId,
                    activity.companyChatId,
                    activity.chatId,
                    activity.userType
                ).child(key).setValue(chatMessage)
                (activity.binding.headerBinding as EditText).setText("")
            }
        }
    }
}
