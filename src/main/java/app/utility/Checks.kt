package app.utility

/** The check a PendingCheck waits on: whether there is a subject with content to work on. */
object Checks {
    @JvmStatic
    fun evaluate(subject: Any?): Boolean = when (subject) {
        null -> false
        is CharSequence -> subject.isNotBlank()
        is Collection<*> -> subject.isNotEmpty()
        is Map<*, *> -> subject.isNotEmpty()
        else -> true
    }
}
