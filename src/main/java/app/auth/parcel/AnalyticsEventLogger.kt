package app.auth.parcel

import android.os.Bundle

/** Logs an analytics event: origin, name and parameters. */
interface AnalyticsEventLogger {
    fun logEvent(s: String?, s1: String?, bundle: Bundle?)
}
