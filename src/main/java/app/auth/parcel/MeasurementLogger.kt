package app.auth.parcel

import android.util.Log

/**
 * The measurement logger: one [MeasurementLogLevel] per level. o, p and q are errors (service, monitor, other),
 * r, s and t warnings, u info, v debug and w verbose.
 */
class MeasurementLogger {
    @JvmField val o = MeasurementLogLevel(Log.ERROR)
    @JvmField val p = MeasurementLogLevel(Log.ERROR)
    @JvmField val q = MeasurementLogLevel(Log.ERROR)
    @JvmField val r = MeasurementLogLevel(Log.WARN)
    @JvmField val s = MeasurementLogLevel(Log.WARN)
    @JvmField val t = MeasurementLogLevel(Log.WARN)
    @JvmField val u = MeasurementLogLevel(Log.INFO)
    @JvmField val v = MeasurementLogLevel(Log.DEBUG)
    @JvmField val w = MeasurementLogLevel(Log.VERBOSE)
}
