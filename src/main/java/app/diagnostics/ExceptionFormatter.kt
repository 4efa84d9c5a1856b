package app.diagnostics

/** Exceptions as they are written into log messages: the whole stack trace as text. */
object ExceptionFormatter {
    @JvmStatic
    fun format(e: Throwable): String = e.stackTraceToString()
}
