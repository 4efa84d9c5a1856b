package app.core

/** A piece of work handed to TaskRunnable (kind 3) to run later on the thread it is posted to. */
fun interface PendingTask {
    fun execute()
}
