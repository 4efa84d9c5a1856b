/*
 * Stateless helpers that turn small integer ids into names, build strings from a prefix and
 * values, inflate views, wrap cache formats in maps, show bottom sheets and write debug or error
 * logs. The id mappers handle unknown ids in two ways: checkRange and getPlatformName throw
 * NullPointerException, while tokenTypeName and cacheStrategyName return the text "null". Several
 * log helpers append to the StringBuilder the caller passes, so that builder keeps the added text
 * afterwards. Debug output goes through Log.d, and errors go through ErrorLogger.
 */
package app.util2

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.auth.BuyerBaseActivity
import app.auth.parcel.Session
import app.auth.parcel.SessionConfig
import app.cache.CacheFormat
import app.logging.ErrorLogger
import app.network.Resource
import app.regex.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.util.Collections
import java.util.HashMap

object AppUtils {

    /**
     * Returns the value unchanged for 1 to 4 and throws NullPointerException for anything else,
     * for example 0 or 5.
     */
    fun checkRange(value: Int): Int {
        return when (value) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    /**
     * Only ids 1 and 2 are accepted; any other id throws instead of returning a default name.
     */
    fun getPlatformName(id: Int): String {
        return when (id) {
            1 -> "facebook"
            2 -> "instagram"
            else -> throw NullPointerException()
        }
    }

    fun inflateView(
        parent: ViewGroup,
        layoutRes: Int,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): View? {
        // Inflates with the parent's context; when attachToRoot is true and container is non-null,
        // the result is container itself, otherwise it is the new view.
        return LayoutInflater.from(parent.context)
            .inflate(layoutRes, container, attachToRoot)
    }

    /**
     * Calls m and then q on the object from session.m(), and returns that same object.
     */
    fun configureSession(session: Session): SessionConfig {
        val config = session.m()
        config.m()
        config.q()
        return config
    }

    fun concatWithInt(value: Int, prefix: String): String {
        // The prefix comes first, so concatWithInt(7, "id=") gives "id=7".
        return StringBuilder(prefix).append(value).toString()
    }

    fun concatWithBuilder(prefix: String, builder: StringBuilder): String {
        return StringBuilder(prefix).append(builder).toString()
    }

    fun appendIntAndStrings(value: Int, middle: String, end: String): StringBuilder {
        // The int sits between the two strings, so appendIntAndStrings(3, "a", "b") gives a
        // builder holding "a3b" that the caller can keep extending.
        return StringBuilder(middle).append(value).append(end)
    }

    fun appendStrings(start: String, middle: String, end: String): StringBuilder {
        return StringBuilder(start).append(middle).append(end)
    }

    fun createMap(key: Class<*>, value: CacheFormat): HashMap<Class<*>, CacheFormat> {
        // Returns a new mutable map holding exactly one entry, from key to value.
        val map = HashMap<Class<*>, CacheFormat>()
        map[key] = value
        return map
    }

    fun unmodifiableCopy(map: HashMap<Class<*>, CacheFormat>): MutableMap<Class<*>, CacheFormat> {
        // Copies the map before wrapping it, so later changes to the argument do not show through,
        // and any write to the result throws UnsupportedOperationException.
        return Collections.unmodifiableMap(HashMap(map))
    }


    fun showColoredDialog(color: Int, window: Window, dialog: BottomSheetDialog) {
        window.setBackgroundDrawable(ColorDrawable(color))
        dialog.show()
    }

    fun throwIfZero(value: Int, message: String) {
        // Only zero triggers the throw, and the message travels with the NullPointerException.
        if (value == 0) throw NullPointerException(message)
    }

    fun logDebug(value: Int, prefix: String, tag: String) {
        // For example, value 5 and prefix "count=" log "count=5" under tag.
        val message = StringBuilder(prefix).append(value).toString()
        Log.d(tag, message)
    }

    fun logDebugWithTag(value: Int, prefix: String, middle: String, tag: String) {
        val message = StringBuilder(prefix).append(value).toString()
        Log.d(tag, message)
    }

    fun logJson(obj: Any?, builder: StringBuilder, moreInfo: String, tag: String) {
        // A new Gson serialises obj on each call; a null obj becomes the text "null".
        val json = Gson().toJson(obj)
        // The JSON is appended to the caller's builder, so its earlier contents form the log
        // prefix and the builder keeps the JSON afterwards.
        builder.append(json)
        Log.d(tag, builder.toString())
    }

    @JvmStatic
    fun logException(e: Exception, builder: StringBuilder, extra: String, exception: Exception?) {
        // A null message is appended as the text "null", and the builder passed in is changed in
        // place.
        builder.append(e.message)
        // ErrorLogger.j receives the separate exception argument, while e only supplies the
        // message text.
        ErrorLogger.j(exception, extra, builder.toString())
    }

    fun logErrorMessage(e: Exception, builder: StringBuilder, moreInfo: String, tag: String) {
        // Handles the builder as logException does, but writes to Log.d instead of ErrorLogger.
        builder.append(e.message)
        Log.d(tag, builder.toString())
    }

    fun logConcat(str1: String, str2: String, moreInfo: String, tag: String) {
        // Joins the two strings with no separator, so "a" and "b" log as "ab".
        val result = str1 + str2
        Log.d(tag, result)
    }

    fun logMap(
        map: Map<*, *>,
        builder: StringBuilder,
        extra: String,
        tag: String
    ) {
        // Works like logJson, with Gson writing the map as a JSON object.
        val json = Gson().toJson(map)
        builder.append(json)
        Log.d(tag, builder.toString())
    }

    fun logError(helper: BuyerBaseActivity.Companion, message: String, e: Exception) {
        // The tag always comes from BuyerBaseActivity.TAG, so the helper argument only selects
        // this overload.
        ErrorLogger.j(e, BuyerBaseActivity.TAG, message)
    }

    fun isBlankTrimmed(text: String?): Boolean {
        // True when the text that StringUtils.b0 returns for the input is empty.
        return TextUtils.isEmpty(StringUtils.b0(text).toString())
    }

    fun equalsTrimmed(text: String?, check: String?): Boolean {
        // Compares that same b0 result with check; the left side is never null because toString
        // always yields a string.
        return TextUtils.equals(StringUtils.b0(text).toString(), check)
    }

    fun tokenTypeName(id: Int): String {
        // Any id outside 1 to 10 gives the four-letter text "null", not a null reference.
        return when (id) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

    fun cacheStrategyName(id: Int): String {
        // Uses the same "null" text fallback for ids outside 1 to 5.
        return when (id) {
            1 -> "LOCAL"
            2 -> "REMOTE"
            3 -> "DATA_DISK_CACHE"
            4 -> "RESOURCE_DISK_CACHE"
            5 -> "MEMORY_CACHE"
            else -> "null"
        }
    }

    /**
     * Gives the screen a white status bar; the caller has already switched the bar to dark icons,
     * which are readable on it.
     */
    @JvmStatic
    fun makeStatusBar(activity: android.app.Activity) {
        // Sets the colour on the activity's current window, where it stays until something else
        // sets statusBarColor.
        activity.window.statusBarColor = android.graphics.Color.WHITE
    }

    /** Shows a bottom sheet on a window background of the given colour, as showColoredDialog. */
    fun showBottomDialog(color: Int, window: Window, dialog: BottomSheetDialog) {
        showColoredDialog(color, window, dialog)
    }

    /** Logs a screen's failure under the base activity's tag, naming the method it happened in. */
    fun showError(owner: BuyerBaseActivity.Companion, where: String, e: Exception) {
        ErrorLogger.logError(e, owner.TAG, where)
    }

    /** The same, for callers that name their log tag instead of passing a second exception. */
    @JvmName("logExceptionWithTag")
    fun logException(e: Exception, builder: StringBuilder, extra: String, tag: String) {
        builder.append(e.message)
        // Passes e itself to ErrorLogger.logException, unlike the other logException overload,
        // which forwards its separate exception argument.
        ErrorLogger.logException(e, tag, builder.toString())
    }

    /** Inflates a row layout with the parent's inflater (LayoutInflater never returns null here). */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutRes: Int, container: ViewGroup?, attachToRoot: Boolean): View {
        // The !! turns a null result from inflateView into a NullPointerException.
        return inflateView(parent, layoutRes, container, attachToRoot)!!
    }

    /** The stories list logs its request map under this name; same as logMap. */
    fun logRequestMap(map: Map<*, *>, builder: StringBuilder, extra: String, tag: String) =
        logMap(map, builder, extra, tag)
}
