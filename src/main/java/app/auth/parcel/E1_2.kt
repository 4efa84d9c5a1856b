package app.auth.parcel

import android.os.Bundle

/** Logs an analytics event: origin, name and parameters. */
interface E1_2 {
    fun d(s: String?, s1: String?, bundle: Bundle?)
}
