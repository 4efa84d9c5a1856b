/*
 * Completion callback that only logs the finished task's string form under a tag chosen by type.
 * It never checks whether the task succeeded.
 */
package app.chat.callbacks

import android.util.Log
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskLogListener(val type: Int) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        // Type 1 gets its own tag, types 0 and 2 share one, and every other value uses a fourth.
        if (type != 1) {
            if (type != 2) {
                val logMsg = "" + task.toString()
                when (type) {
                    0 -> {
                        ChattingActivityNew.DEFAULT_TYPE
                        Log.d("ChattingActivity", logMsg)
                    }

                    else -> Log.d("SendInquiryToChat_Acme$123", logMsg)
                }
            } else {
                Log.d("ChattingActivity", "" + task.toString())
            }
        } else {
            ChattingActivityNew.DEFAULT_TYPE
            Log.d("ChatActivity_Acme$123", "" + task.toString())
        }
    }
}
