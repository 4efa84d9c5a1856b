package app.dispatch

/** Holds at most one Runnable waiting to run; TaskRunnable kind 27 runs it and empties the slot. */
class RunnableSlot {
    @JvmField
    var pending: Runnable? = null
}
