package app.rfq

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity

/** Activity result callback for [PostRfqActivity]. */
class PendingResultHandler(owner: Any?, type: Boolean) : ActivityResultCallback<ActivityResult> {
    val owner: Any? = owner
    val type: Boolean = type

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as PostRfqActivity
        // Only a result code of -1 (RESULT_OK) is processed; cancelled results are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.processResult(activity.pendingResult, type)
        }
    }

    // The task-continuation role was Firebase App Check code (token reuse); nothing in the app builds it.
}
