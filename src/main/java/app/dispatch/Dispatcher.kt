package app.dispatch

import java.util.ArrayDeque

/**
 * Queues Runnables and runs them in order when dispatched (TaskRunnable kind 28); a Runnable
 * queued while the queue is being run waits for the next dispatch.
 */
class Dispatcher {
    private val queue = ArrayDeque<Runnable>()

    fun post(runnable: Runnable) {
        synchronized(queue) { queue.add(runnable) }
    }

    companion object {
        @JvmStatic
        fun dispatch(dispatcher: Dispatcher) {
            val batch = synchronized(dispatcher.queue) {
                ArrayList(dispatcher.queue).also { dispatcher.queue.clear() }
            }
            for (runnable in batch) {
                runnable.run()
            }
        }
    }
}
