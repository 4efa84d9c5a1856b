package app.auth.parcel

import android.util.Log

/**
 * The measurement logger: one [P_2] per level. o, p and q are errors (service, monitor, other),
 * r, s and t warnings, u info, v debug and w verbose.
 */
class N_2 {
    @JvmField val o = P_2(Log.ERROR)
    @JvmField val p = P_2(Log.ERROR)
    @JvmField val q = P_2(Log.ERROR)
    @JvmField val r = P_2(Log.WARN)
    @JvmField val s = P_2(Log.WARN)
    @JvmField val t = P_2(Log.WARN)
    @JvmField val u = P_2(Log.INFO)
    @JvmField val v = P_2(Log.DEBUG)
    @JvmField val w = P_2(Log.VERBOSE)
}
