package app.scope

/**
 * A registry of [AutoCloseable]s. Closeables added after the registry has been marked as closed
 * are closed immediately instead of being kept.
 */
class CloseableRegistry {
    @Volatile
    private var closed = false
    // A plain monitor: the lock only guards the set below.
    private val lock = Any()

    private val tags = mutableMapOf<String, Any>()
    private val closeables = mutableSetOf<AutoCloseable>()

    /**
     * Adds a [closeable] to the registry.
     * If the registry itself has already been closed, [closeable] will be closed immediately.
     */
    fun addCloseable(closeable: AutoCloseable) {
        // The volatile flag is read outside the lock. Once it is set, the closeable is closed at
        // once and never stored.
        if (closed) {
            closeQuietly(closeable)
        } else {
            synchronized(lock) {
                // Set semantics: adding the same closeable twice keeps a single entry.
                closeables += closeable
            }
        }
    }

    companion object {
        /** Closes [closeable] if present, rethrowing any failure as a [RuntimeException]. */
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
