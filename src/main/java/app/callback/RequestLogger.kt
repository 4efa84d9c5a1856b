package app.callback

import H3.r_2
import java.util.HashMap

/** Holds the tag and buffer used for Facebook SDK request logging.  */
class RequestLogger {
    private val tag: String
    private var buffer: StringBuilder

    init {
        NotificationsListFragment.requireNotEmpty("Request", "tag")
        // The tag is always "FacebookSDK.Request"; the check above runs on a constant, never on
        // caller input.
        this.tag = "FacebookSDK." + "Request"
        buffer = StringBuilder()
    }

    // Only takes the shared lock; nothing is recorded.
    fun logParameter(value: Any, key: String) {
        synchronized(r_2.b) {
        }
    }

    companion object {
        private val pendingLogs = HashMap<Any?, Any?>()
    }

}
