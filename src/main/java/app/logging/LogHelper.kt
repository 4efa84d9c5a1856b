package app.logging

import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Small string-building and trace helpers. The four-argument log forms take a prefix and a value
 * (in either order: the text part is the prefix), the name of the message ("message") and the tag,
 * and write prefix + value to logcat.
 */
object LogHelper {

    private fun joined(a: Any?, b: Any?): String =
        if (a is CharSequence || b !is CharSequence) "$a$b" else "$b$a"

    private fun write(tag: String?, a: Any?, b: Any?): String {
        val text = joined(a, b)
        Log.d(tag ?: "LogHelper", text)
        return text
    }

    @JvmStatic
    fun appendAndLog(prefix: Any?, value: Any?, name: String?, tag: String?) { write(tag, prefix, value) }

    @JvmStatic
    fun appendLog(prefix: Any?, value: Any?, name: String?, tag: String?) { write(tag, prefix, value) }

    @JvmStatic
    fun log(prefix: Any?, value: Any?, name: String?, tag: String?) { write(tag, prefix, value) }

    @JvmStatic
    fun logAppended(prefix: Any?, value: Any?, name: String?, tag: String?) { write(tag, prefix, value) }

    @JvmStatic
    fun logDebugWithTag(value: Any?, prefix: Any?, name: String?, tag: String?) { write(tag, prefix, value) }

    @JvmStatic
    fun logError(prefix: Any?, value: Any?, name: String?, tag: String?) {
        Log.e(tag ?: "LogHelper", joined(prefix, value))
    }

    @JvmStatic
    fun logInfo(prefix: Any?, value: Any?, name: String?, tag: String?) {
        Log.i(tag ?: "LogHelper", joined(prefix, value))
    }

    @JvmStatic
    fun logJoined(prefix: Any?, value: Any?, name: String?, tag: String?) { write(tag, prefix, value) }

    @JvmStatic
    fun logMessage(value: Any?, prefix: Any?, name: String?, tag: String?) { write(tag, prefix, value) }

    @JvmStatic
    fun logJson(value: Any?, prefix: Any?, name: String?, tag: String?) { write(tag, prefix, value) }

    @JvmStatic
    fun logWithPrefix(value: Any?, prefix: Any?, name: String?, tag: String?) { write(tag, prefix, value) }

    @JvmStatic
    fun warning(message: String?) {
        Log.w("LogHelper", message ?: "")
    }

    /** builder + value + suffix, as a String (the toString of small records). */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendWithChar(builder: StringBuilder, value: Any?, end: Char): String =
        builder.append(value).append(end).toString()

    /** A transaction on the manager (the second argument repeats the first). */
    @JvmStatic
    fun beginTransaction(manager: FragmentManager, same: FragmentManager?): FragmentTransaction = manager.beginTransaction()

    @JvmStatic
    fun newTransaction(manager: FragmentManager, same: FragmentManager?): FragmentTransaction = manager.beginTransaction()

    /** Request code of a login callback: the base the login SDK uses by default (0xface) plus the offset. */
    @JvmStatic
    fun toRequestCode(offset: Int): Int = 0xface + offset
}
