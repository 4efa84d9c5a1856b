package app.chat.event

import app.chat.node.IndexedNode

/**
 * One change the database found at a listened location: the event type (see DataEvent), the child
 * it concerns (null for a value event), that child's data, and the key of the child before it.
 */
class EventSpec(
    val eventType: Int,
    val childKey: String?,
    val indexedNode: IndexedNode,
    val previousKey: String?
)
