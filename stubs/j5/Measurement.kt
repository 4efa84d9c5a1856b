// Stand-in for the measurement SDK (play-services-measurement, not served by any registry): the
// minified names under which androidx.lifecycle.MultiKindCallback reaches the SDK's service and its logger.
package j5

import android.app.Service
import android.content.Context
import app.auth.parcel.MeasurementLogger

/** The measurement service host: q is its logger. */
class i0_2(@JvmField val context: Context) {
    @JvmField
    val q = MeasurementLogger()

    companion object {
        @Volatile
        private var instance: i0_2? = null

        /** The one host of the process, made on first use from the service's application. */
        @JvmStatic
        fun a(service: Service, options: Any?, id: Long?): i0_2 =
            instance ?: synchronized(this) {
                instance ?: i0_2(service.applicationContext).also { instance = it }
            }

        /** A component read from the host must have been made. */
        @JvmStatic
        fun d(component: Any?) {
            if (component == null) {
                throw IllegalStateException("Component not created")
            }
        }
    }
}

/** A client of the host whose logger is zzj(). */
open class b0(@JvmField val host: i0_2) {
    fun zzj(): MeasurementLogger = host.q
}

/** Where a consent setting came from; a is the character it is written as. */
enum class g_2(@JvmField val a: Char) {
    UNSET('0'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    API('5'),
    TCF('7'),
}
