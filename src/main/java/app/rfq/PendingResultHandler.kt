package app.rfq

import androidx.activity.result.ActivityResult
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Activity result callback for [PostRfqActivity]; also serves as a token task continuation. */
class PendingResultHandler(owner: Any?, type: Boolean) : i.a_2<Any?>, Continuation<Any?, Task<h6.a_2>> {
    val owner: Any? = owner
    val type: Boolean = type

    override fun c(output: Any?) {
        val result = output as ActivityResult
        val activity = owner as PostRfqActivity
        // Only a result code of -1 (RESULT_OK) is processed; cancelled results are ignored.
        if (result.resultCode == -1) {
            activity.processResult(activity.pendingResult, type)
        }
    }

    override fun then(task: Task<Any?>): Task<h6.a_2> {
        val type = this.type
        val tokenSource = owner as h6.b
        // When type is true the stored token is never reused.
        if (!type) {
            val token = tokenSource.j
            if (token != null) {
                // The expiry is the sum of the token's two stored values; reuse needs more than
                // 300000 ms left.
                val expiresAt = token.a + token.b
                // Reuse the stored token while it stays valid for more than five minutes.
                if (expiresAt - System.currentTimeMillis() > 300000L) {
                    return Tasks.forResult(h6.a_2.a(tokenSource.j))
                }
            }
        }
        // With no reusable token, the task still succeeds, carrying a fixed placeholder and this
        // error.
        val error = b6.k_2("No AppCheckProvider installed.")
        return Tasks.forResult(h6.a_2("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", error))
    }
}
