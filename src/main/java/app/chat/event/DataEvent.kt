package app.chat.event

import app.chat.sync.EventRegistration
import com.google.firebase.database.DataSnapshot

/**
 * An event ready for its registration: the type, the snapshot to hand over and, for child
 * events, the key of the previous child.
 */
class DataEvent(
    val eventType: Int,
    val registration: EventRegistration,
    val snapshot: DataSnapshot,
    val previousName: String?
) {
    companion object {
        // The codes the registrations switch on (ChildEventRegistration.fireEvent).
        const val CHILD_REMOVED = 0
        const val CHILD_ADDED = 1
        const val CHILD_MOVED = 2
        const val CHILD_CHANGED = 3
        const val VALUE = 5
    }
}
