package app.analytics

import I3.e_2
import P3.b

/**
 * One [Runnable] that flavours on [kind]: 0 hands the event to [b];
 * any other kind wraps it in a list and sends it through V3.d_2.
 * Each step is skipped while its class is flagged, and any throwable is
 * reported instead of propagating.
 */
class EventLogTask(
    private val applicationId: String,
    private val event: e_2,
    private val kind: Int,
) : Runnable {

    override fun run() {
        // The sender is read before branching, so it is fetched even for kind 0.
        val sender = V3.d_2.a
        when (kind) {
            0 -> {
                // While b is flagged, the event is dropped with no report.
                if (!e4.a_2.b(b::class.java)) {
                    try {
                        b.a.a(applicationId, event)
                    } catch (e: Throwable) {
                        e4.a_2.a(e, b::class.java)
                    }
                }
            }
            else -> {
                if (!e4.a_2.b(V3.a_2::class.java)) {
                    try {
                        val events = U3.e_2.p(event)
                        // This nested guard means a send failure is reported against V3.d_2. A
                        // failure in p(event) is reported against V3.a_2.
                        if (!e4.a_2.b(V3.d_2::class.java)) {
                            try {
                                sender.b(2, applicationId, events)
                            } catch (e: Throwable) {
                                e4.a_2.a(e, V3.d_2::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                        e4.a_2.a(e, V3.a_2::class.java)
                    }
                }
            }
        }
    }
}
