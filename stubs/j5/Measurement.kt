// Stand-in for the measurement SDK (play-services-measurement, not served by any registry): the
// classes through which androidx.lifecycle.MultiKindCallback reaches the SDK's service and its logger.
package j5

import android.app.Service
import android.content.Context
import app.auth.parcel.MeasurementLogger

/** The measurement service host: q is its logger. */
class MeasurementHost(@JvmField val context: Context) {
    @JvmField
    val q = MeasurementLogger()

    companion object {
        @Volatile
        private var instance: MeasurementHost? = null

        /** The one host of the process, made on first use from the service's application. */
        @JvmStatic
        fun a(service: Service, options: Any?, id: Long?): MeasurementHost =
            instance ?: synchronized(this) {
                instance ?: MeasurementHost(service.applicationContext).also { instance = it }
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
open class MeasurementClient(@JvmField val host: MeasurementHost) {
    fun zzj(): MeasurementLogger = host.q
}

/** Where a consent setting came from; a is the character it is written as. */
enum class ConsentSource(@JvmField val a: Char) {
    UNSET('0'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    API('5'),
    TCF('7'),
}
