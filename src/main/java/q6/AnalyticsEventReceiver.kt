package q6

import android.os.Bundle

/** Receives an analytics event: its name and parameters. */
interface AnalyticsEventReceiver {
    fun h(s: String?, bundle: Bundle)
}
