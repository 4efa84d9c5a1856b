package app.listeners4

import android.util.Log
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * One listener serves several tasks; action selects how target is cast, so a mismatched target
 * type throws ClassCastException.
 */
class DispatchCompleteListener(val target: Any, val action: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val target = target
        // Actions 0 to 2 were library callbacks merged into this class by the build (a messaging
        // intent hand-off, a task source's completion and a timeout's cancel); the libraries keep
        // their own, and their internal classes cannot be reached from the app.
        when (action) {
            else -> {
                val activity = target as SupportChatActivity
                // A failed token fetch logs a warning and leaves accessToken unchanged.
                if (!task.isSuccessful) {
                    task.exception
                    Log.w("SupportChat_Mvk\$123", "Fetching FCM registration token failed")
                    return
                }
                val token = task.result as String
                activity.accessToken = token
            }
        }
    }
}
