package q6

import android.os.Bundle

/** Receives an analytics event: its name and parameters. */
interface AnalyticsEventReceiver {
    fun onEvent(s: String?, bundle: Bundle)
}
