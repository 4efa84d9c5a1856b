package app.auth.parcel

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The measurement service as an event logger uses it: t is its host (null until bound) and
 * zzl() the worker that events are logged on.
 */
class MeasurementService(@JvmField var t: j5.MeasurementHost?) {
    private val worker = Worker(Executors.newSingleThreadExecutor())

    fun zzl(): Worker = worker

    class Worker(private val executor: Executor) {
        fun v(task: Runnable) = executor.execute(task)
    }
}
