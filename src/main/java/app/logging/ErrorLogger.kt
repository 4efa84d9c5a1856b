package app.logging

import android.util.Log

/**
 * The app's one logger. Catch blocks report through logError/logException (exception, tag, where) and
 * traces through log/logDebug; everything goes to logcat. The first argument of the three-argument forms
 * is the exception, or null when there is none (then only the message is written).
 */
object ErrorLogger {

    @JvmStatic
    fun logError(e: Any?, tag: Any?, message: Any?) = write(Log.ERROR, e, tag, message)

    /**
     * Two-argument form: callers pass (where, exception), (message, tag) or (tag, message); an
     * exception is written with its stack trace, two texts as tag and message.
     */
    @JvmStatic
    fun logError(first: Any?, second: Any?) =
        if (second is Throwable) write(Log.ERROR, second, null, first) else write(Log.ERROR, null, second, first)

    /** (tag, where, exception) */
    @JvmStatic
    fun loge(tag: Any?, where: Any?, e: Any?) = write(Log.ERROR, e, tag, where)

    /** exception.logException(tag, where) */
    @JvmStatic
    @JvmName("logExceptionOf")
    fun Throwable.logException(tag: Any?, where: Any?) = write(Log.ERROR, this, tag, where)

    /** owner.logDebug(message): a trace tagged with the class of the owner (a view model). */
    @JvmStatic
    @JvmName("logDebugOf")
    fun Any.logDebug(message: Any?) = write(Log.DEBUG, null, javaClass.simpleName, message)

    @JvmStatic
    fun j(e: Any?, tag: Any?, message: Any?) = write(Log.ERROR, e, tag, message)

    @JvmStatic
    fun e(e: Any?, tag: Any?, message: Any?) = write(Log.ERROR, e, tag, message)

    @JvmStatic
    fun error(e: Any?, tag: Any?, message: Any?) = write(Log.ERROR, e, tag, message)

    @JvmStatic
    fun logException(e: Any?, tag: Any?, message: Any?) = write(Log.ERROR, e, tag, message)

    /** (exception, message, tag, extra): the form the chat screen builds its message in. */
    @JvmStatic
    fun logException(e: Any?, message: Any?, tag: Any?, extra: Any?) =
        write(Log.ERROR, e, tag, if (extra == null) message else "$message $extra")

    @JvmStatic
    fun log(tag: Any?, message: Any?) = write(Log.DEBUG, null, tag, message)

    @JvmStatic
    fun log(e: Any?, tag: Any?, message: Any?) = write(if (e == null) Log.DEBUG else Log.ERROR, e, tag, message)

    @JvmStatic
    fun logDebug(tag: Any?, message: Any?) = write(Log.DEBUG, null, tag, message)

    @JvmStatic
    fun debug(tag: Any?, message: Any?) = write(Log.DEBUG, null, tag, message)

    @JvmStatic
    fun info(tag: Any?, message: Any?) = write(Log.INFO, null, tag, message)

    @JvmStatic
    fun logInfo(tag: Any?, message: Any?) = write(Log.INFO, null, tag, message)

    /** A Resource or response as received, with where it was seen. */
    @JvmStatic
    fun logResource(resource: Any?, tag: Any?, message: Any?) = write(Log.DEBUG, null, tag, "$message$resource")

    /** (message, tag): a server message worth keeping. */
    @JvmStatic
    fun logMessage(message: Any?, tag: Any?) = write(Log.INFO, null, tag, message)

    @JvmStatic
    fun logResponse(response: Any?, tag: Any?) = write(Log.DEBUG, null, tag, response)

    @JvmStatic
    fun logValue(value: Any?, tag: Any?, message: Any?) = write(Log.DEBUG, null, tag, "$message$value")

    private fun write(priority: Int, e: Any?, tag: Any?, message: Any?) {
        val t = tag?.toString().takeUnless { it.isNullOrEmpty() } ?: "ErrorLogger"
        val text = message?.toString() ?: ""
        when (e) {
            is Throwable -> Log.println(priority, t, text + "\n" + Log.getStackTraceString(e))
            null -> Log.println(priority, t, text)
            else -> Log.println(priority, t, "$text: $e")
        }
    }
}
