/*
 * Records session entries for a controller or updates the shared session snapshot for a context,
 * depending on type. Type 0 hands a type 1 copy of itself to the controller's worker, so the
 * actual write runs there. Type 1 writes the timestamp and metadata unless a session job is busy.
 * The context form tracks sessions in SessionTracker: it starts, extends or rolls over the
 * snapshot and persists it through SessionStorage.
 */
package telemetry

import android.content.Context
import app.callback.SessionConfigProvider
import app.diagnostics.SessionStorage
import app.diagnostics.SessionTracker
import app.startup.BackEvent
import sdk.FacebookSdk
import sessionlog.SessionWriter

class SessionRunnable : Runnable {
    val type: Int
    val timestamp: Long
    val metadata: String
    val target: Any

    /**
     * The context constructor always sets type 2, which run handles in its else branch.
     */
    constructor(timestamp: Long, metadata: String, context: Context) {
        type = 2
        this.timestamp = timestamp
        this.metadata = metadata
        target = context
    }

    constructor(controller: EventClickListener, timestamp: Long, metadata: String, type: Int) {
        this.type = type
        target = controller
        this.timestamp = timestamp
        this.metadata = metadata
    }

    override fun run() {
        when (type) {
            0 -> {
                val controller = target as EventClickListener
                controller.handler.worker.submit(SessionRunnable(controller, timestamp, metadata, 1))
            }

            1 -> {
                val controller = target as EventClickListener
                val session = controller.`$controller`.session
                if (session == null || !session.busy.get()) {
                    val writer = controller.`$controller`.writer.store as SessionWriter
                    writer.writeEntry(timestamp, metadata)
                }
            }

            else -> {
                val context = target as Context
                val snapshot = SessionTracker.snapshot

                // lastTimestamp is read before any change is made. If a snapshot exists but has no
                // last event time, neither branch below runs, and only the last-time update and
                // finish step apply.
                val lastTimestamp: Long? = snapshot?.lastEventTime as Long?
                val currentSnapshot = SessionTracker.snapshot

                if (currentSnapshot == null) {
                    SessionTracker.snapshot = BackEvent(timestamp, null)
                    SessionStorage.persistStart(context, metadata, SessionTracker.sessionTag)
                } else if (lastTimestamp != null) {
                    val delta = timestamp - lastTimestamp
                    val config = SessionConfigProvider.getSettings(FacebookSdk.getAppId())
                    // The timeout is in milliseconds. With no settings, 60 seconds gives 60000, so
                    // a delta of 90000 starts a new session, a delta of 5000 increments count, and
                    // a delta of 500 changes only the last event time.
                    val timeout = (config?.sessionTimeoutSeconds ?: 60) * 1000

                    // Start a new session once the previous one has timed out
                    if (delta > timeout) {
                        val snap = SessionTracker.snapshot
                        SessionStorage.flushSnapshot(metadata, snap, SessionTracker.sessionTag)
                        SessionStorage.persistStart(context, metadata, SessionTracker.sessionTag)
                        SessionTracker.snapshot = BackEvent(timestamp, null)
                    } else if (delta > 1000) {
                        val countedSnapshot = SessionTracker.snapshot
                        if (countedSnapshot != null) {
                            countedSnapshot.count++
                        }
                    }
                }

                val updatedSnapshot = SessionTracker.snapshot
                updatedSnapshot?.lastEventTime = timestamp

                val finalSnapshot = SessionTracker.snapshot
                finalSnapshot?.finish()
            }
        }
    }
}
