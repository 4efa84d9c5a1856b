package D6

import android.os.Bundle
import android.util.Log

/**
 * Kind 6: logs one analytics event (origin, name, parameters) for [owner] on the measurement
 * worker. No measurement backend is here, so the event goes to the log.
 */
class LogEventRunnable(
    @JvmField val owner: Any?,
    @JvmField val origin: String?,
    @JvmField val name: String?,
    @JvmField val params: Bundle?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        Log.v("FA", "Logging event: origin=$origin, name=$name, params=$params")
    }
}
