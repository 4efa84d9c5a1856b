// Stand-in for the measurement SDK (play-services-measurement, not served by any registry): the
// internal names under which androidx.lifecycle.MultiKindCallback receives the SDK's log calls.
package com.google.android.gms.internal.measurement

/** Log levels of the SDK's internal log calls, in the order their ordinals are read. */
enum class zzs { DEBUG, ERROR, INFO, VERBOSE, WARN }

/** Receives one internal log call: level, message, up to three arguments and two flags. */
interface zzv {
    fun zza(zzs1: zzs, s: String?, list: List<*>, z: Boolean, z1: Boolean)
}
