package app.auth.parcel

import android.util.Log

/**
 * One level of the measurement logger: writes the message and its arguments to the log at
 * [priority].
 */
class MeasurementLogLevel(@JvmField val priority: Int) {
    fun a(s: String?) = log(s)

    fun b(s: String?, o1: Any?) = log(s, o1)

    fun c(s: String?, o1: Any?, o2: Any?) = log(s, o1, o2)

    fun d(s: String?, o1: Any?, o2: Any?, o3: Any?) = log(s, o1, o2, o3)

    private fun log(s: String?, vararg args: Any?) {
        val message = if (args.isEmpty()) s.toString() else s + ": " + args.joinToString(", ")
        Log.println(priority, "FA", message)
    }
}
