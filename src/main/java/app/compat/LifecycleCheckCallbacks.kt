package app.compat

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Watches one activity while TaskRunnable kind 4 recreates it: once the old instance is destroyed
 * without having been started again, its stop is queued so that its state is saved.
 */
class LifecycleCheckCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
    /** The activity thread's token of the activity being recreated, set just before the relaunch. */
    @JvmField
    var currentlyRecreatingToken: Any? = null
    private var activity: Activity? = activity
    private val recreatingHashCode = activity.hashCode()
    private var started = false
    private var destroyed = false
    private var stopQueued = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (this.activity === activity) {
            started = true
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        if (destroyed && !stopQueued && !started && activity.hashCode() == recreatingHashCode) {
            val token = currentlyRecreatingToken
            if (ActivityRelauncher.queueOnStop(token, ActivityRelauncher.mainThreadField.get(activity))) {
                stopQueued = true
                currentlyRecreatingToken = null
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) {
            this.activity = null
            destroyed = true
        }
    }
}
