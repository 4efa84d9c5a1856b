package app.timers

import android.os.Handler
import android.os.Looper
import app.supplier.list.BannerFragment
import app.tasks.TaskRunnable
import java.util.TimerTask

/**
 * Timer task of a banner section's auto-scroll. The timer runs on its own thread, so each tick
 * only posts the scroll step (TaskRunnable 24) to the main thread.
 */
class AutoScrollTask(private val owner: BannerFragment, private val kind: Int) : TimerTask() {
    override fun run() {
        when (kind) {
            else -> Handler(Looper.getMainLooper()).post(TaskRunnable(owner, 24))
        }
    }
}
