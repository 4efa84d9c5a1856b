package app.chat.node

/**
 * The data at one location: a String, Long, Double, Boolean, a sorted map of child nodes, or
 * null when nothing is stored there.
 */
class IndexedNode(@JvmField val node: Any?) {

    /** The child nodes by key; empty for a plain value or no data. */
    val children: Map<String, Any?>
        get() {
            @Suppress("UNCHECKED_CAST")
            return (node as? Map<String, Any?>) ?: emptyMap()
        }
}
