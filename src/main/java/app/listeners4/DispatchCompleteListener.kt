package app.listeners4

import android.content.Intent
import android.util.Log
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.ScheduledFuture

/**
 * One listener serves several tasks; action selects how target is cast, so a mismatched target
 * type throws ClassCastException.
 */
class DispatchCompleteListener(val target: Any, val action: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val target = target
        when (action) {
            0 -> ProductListViewModel.handleIntent(target as Intent)
            1-> (target as FragmentClickListener). taskCompletionSource.trySetResult(null)
            2-> (target as ScheduledFuture<*>).cancel(false)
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
