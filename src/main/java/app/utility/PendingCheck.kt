package app.utility

/** A check of subject whose answer TaskRunnable kind 17 hands to callback. */
class PendingCheck(@JvmField val subject: Any?, @JvmField val callback: Callback) {
    fun interface Callback {
        fun onResult(result: Boolean)
    }
}
