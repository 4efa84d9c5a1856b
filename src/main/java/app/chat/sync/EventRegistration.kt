package app.chat.sync

import app.chat.event.DataEvent
import app.chat.event.EventSpec
import app.chat.event.QuerySpec
import com.google.firebase.database.DatabaseError
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A listener registered at a database location. The database (Repo) asks it which event types it
 * takes, builds each event through createEvent and hands it to fireEvent on the main thread.
 * Once cancelled is set, no more events reach the listener.
 */
abstract class EventRegistration {
    @JvmField
    val cancelled = AtomicBoolean(false)

    abstract fun withQuerySpec(spec: QuerySpec): EventRegistration

    abstract fun createEvent(eventSpec: EventSpec, spec: QuerySpec): DataEvent

    /** True when other stands for the same listener, so removing one removes the other. */
    abstract fun matchesEvent(other: EventRegistration): Boolean

    abstract fun fireEvent(eventData: DataEvent)

    abstract fun isEventTypeAccepted(eventType: Int): Boolean

    abstract fun getSpec(): QuerySpec

    abstract fun onCancelled(databaseError: DatabaseError)
}
