package app.runnables

import android.app.Application
import app.compat.LifecycleCheckCallbacks

/**
 * A Runnable over two values, posted around an activity recreate (TaskRunnable kind 4):
 * kind 11 hands the activity's token to the callbacks, kind 12 unregisters the callbacks from
 * the application.
 */
class PairRunnable(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (first as LifecycleCheckCallbacks).currentlyRecreatingToken = second
            else -> (first as Application).unregisterActivityLifecycleCallbacks(second as LifecycleCheckCallbacks)
        }
    }
}
