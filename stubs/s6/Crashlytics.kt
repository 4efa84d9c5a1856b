// Stand-in for the Crashlytics SDK (not served by any registry): the classes through which
// androidx.lifecycle.MultiKindCallback hands analytics events to Crashlytics as breadcrumbs.
package s6

import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Where breadcrumbs go: a is the core that logs them. */
class BreadcrumbHandler(@JvmField val a: CrashlyticsCore)

/** The Crashlytics core: d is its start time, o its workers. */
class CrashlyticsCore(@JvmField val d: Long) {
    @JvmField
    val o = CrashlyticsWorkers(CrashlyticsWorker(Executors.newSingleThreadExecutor()))

    /** Keeps one breadcrumb line, timestamped relative to the start time. */
    fun log(timestamp: Long, message: String) {
        Log.d("FirebaseCrashlytics", "$timestamp $message")
    }
}

/** The core's workers: a runs the common tasks. */
class CrashlyticsWorkers(@JvmField val a: CrashlyticsWorker)

/** A worker that runs each task on its executor, one at a time. */
class CrashlyticsWorker(private val executor: Executor) {
    fun a(task: Runnable) = executor.execute(task)
}

/** Kind 0: logs [message] on [core] at [timestamp]. */
class CrashlyticsLogTask(
    @JvmField val core: CrashlyticsCore,
    @JvmField val timestamp: Long,
    @JvmField val message: String,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() = core.log(timestamp, message)
}
