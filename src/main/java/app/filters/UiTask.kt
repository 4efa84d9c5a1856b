package app.filters

import android.util.Log

/**
 * A step the event dialog's host runs on the main thread (TaskRunnable kind 25). It carries only
 * its kind, no screen, so all it can do is report that the step ran.
 */
class UiTask(private val kind: Int) : Runnable {

    override fun run() {
        Log.d("UiTask_Mvk\$123", "run:$kind")
    }
}
