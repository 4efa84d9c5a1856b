package supportchat

import android.net.Uri
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.raldarel.melsalia.data.model.supportchat.SupportChatMessage
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity

/**
 * Ends an image send of the support chat (ActionClickListener3, action 20): once the picture is
 * uploaded, its download address goes into the message, which the activity then writes.
 * kind and flag are kept as the caller passes them (21, false).
 */
class SupportChatSendCallback(
    @JvmField val message: SupportChatMessage,
    @JvmField val activity: SupportChatActivity,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean
) : OnCompleteListener<Uri> {

    override fun onComplete(task: Task<Uri>) {
        if (task.isSuccessful) {
            message.filePath = task.result.toString()
            activity.pushMessage(message)
            // The picked image's send dialog (ActivityResultLauncherCallback kind 21) closes once it is sent.
            activity.alertDialog?.cancel()
        } else {
            // A failed upload writes no message.
            Log.d("SupportChat_Shp\$123", "sendImageMessage:upload failed:" + task.exception)
        }
    }
}
