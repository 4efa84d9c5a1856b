package app.task

/**
 * The outcome of a background load and the listeners waiting on it; TaskRunnable kind 26 tells
 * them once the result is in.
 */
class AsyncResultTask {
    /** A value, or the exception that stopped the load. */
    class Result(@JvmField val value: Any?, @JvmField val exception: Throwable?)

    fun interface Listener<T> {
        fun onResult(result: T)
    }

    @Volatile
    @JvmField
    var result: Result? = null
    @JvmField
    val successListeners = LinkedHashSet<Listener<Any>>()
    @JvmField
    val failureListeners = LinkedHashSet<Listener<Throwable?>>()
}
